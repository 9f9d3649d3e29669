/*
 * Result callback contract: onSuccess with an untyped body, onFail with a message, or onError.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.network;

public interface WebApiListner {
    void onSuccess(Object body);

    void onFail(String message);

    void onError();
}
