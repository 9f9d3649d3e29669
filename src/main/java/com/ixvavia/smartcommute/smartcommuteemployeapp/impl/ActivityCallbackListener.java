/*
 * Callback contract for item clicks, fragment switching by screen name or tag, and map actions.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

import android.view.View;

public interface ActivityCallbackListener {
    void onClick(View view, int position, String value);
    void updateFragment(String screenName);
    void changeFrag(String tagName);
    void zoomToMarker(Object location);
    void loadMap();
}
