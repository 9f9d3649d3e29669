/*
 * One-method callback contract; showCabLocation takes no arguments and returns nothing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

public interface UpdateCabLocation {
    public void showCabLocation();
}
