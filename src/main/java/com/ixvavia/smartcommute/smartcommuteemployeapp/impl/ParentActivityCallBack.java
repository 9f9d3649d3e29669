/*
 * Callback contract that hands an AndroidX Fragment to its implementer through changeFragment.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

import androidx.fragment.app.Fragment;

public interface ParentActivityCallBack {
    void changeFragment(Fragment fragment);
}
