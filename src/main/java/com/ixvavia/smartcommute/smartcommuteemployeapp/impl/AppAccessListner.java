/*
 * One-method callback contract; onAccessRevoked takes no arguments and returns nothing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

public interface AppAccessListner {
    void onAccessRevoked();
}
