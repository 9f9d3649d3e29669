/*
 * An Intent subclass that only adds action names for this app's broadcasts. Each constructor
 * forwards unchanged to the matching Intent constructor, so an EmpIntent behaves exactly like a
 * plain Intent.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EmpIntent extends Intent {

    /**
     * Receivers must register these exact strings. The misspelling "PEROIDIC" is part of the
     * action value.
     */
    public static final String ACTION_PEROIDIC_UPDATE = "com.ixvavia.smartcommute.smartcommuteemployeapp.ACTION_PEROIDIC_UPDATE";
    public static final String ACTION_TRIP_COMPLETE = "com.ixvavia.smartcommute.smartcommuteemployeapp.TRIP_COMPLETE";
    public static final String ACTION_TRIP_UPDATED = "com.ixvavia.smartcommute.smartcommuteemployeapp.TRIP_UPDATED";
    public static final String ACTION_SAFE_DROP_CONFIRMATION = "com.ixvavia.smartcommute.smartcommuteemployeapp.SAFE_DROP_CONFIRMATION";

    public EmpIntent() {
        super();
    }

    public EmpIntent(Intent o) {
        super(o);
    }

    public EmpIntent(String action) {
        super(action);
    }

    public EmpIntent(String action, Uri uri) {
        super(action, uri);
    }

    public EmpIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    public EmpIntent(String action, Uri uri, Context packageContext, Class<?> cls) {
        super(action, uri, packageContext, cls);
    }


}
