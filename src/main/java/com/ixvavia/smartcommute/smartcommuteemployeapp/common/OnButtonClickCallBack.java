/*
 * Callback receiving a clicked button's text and an email id.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

public interface OnButtonClickCallBack {
    void onButtonClick(String buttonText, String emailId);
}
