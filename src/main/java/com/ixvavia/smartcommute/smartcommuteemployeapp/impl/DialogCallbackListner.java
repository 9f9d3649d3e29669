/*
 * One-method callback contract; onOkPressed takes no arguments and returns nothing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

public interface DialogCallbackListner {
    void onOkPressed();
}
