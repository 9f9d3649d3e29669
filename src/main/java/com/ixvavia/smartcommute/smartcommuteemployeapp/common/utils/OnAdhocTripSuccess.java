package com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils;

import android.content.Context;

/**
 * Callbacks from AdhocDialog to the screen that opened it. The boolean tells the project-code and
 * WBS-number pickers that the choice is for an adhoc request.
 */
public interface OnAdhocTripSuccess {
    void adhocSuccess();

    void chooseProjectCode(boolean isAdhoc, Context context);

    void chooseWbsNumber(boolean isAdhoc, Context context);
}
