/*
 * Callback contract reporting a clicked View, its bound object and its list position.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onItemClick(View view, Object object, int position);
}
