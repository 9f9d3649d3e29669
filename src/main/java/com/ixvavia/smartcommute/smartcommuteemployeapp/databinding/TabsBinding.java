/*
 * Wraps the inflated tabs layout, exposing its LinearLayout root and two FrameLayout children as
 * typed fields. The inflate overloads build the view tree and pass it to bind. bind finds each
 * child by id, then either constructs the binding or throws naming the first id that is absent.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

public final class TabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout activeTripFrame;

    @NonNull
    public final FrameLayout contentFrame;

    private TabsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout activeTripFrame,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.activeTripFrame = activeTripFrame;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the inflater the parent while passing false lets it build matching layout params
        // without adding the view. The view is added below only when asked, and the parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup leaves its id in id and jumps past the return, so the code after the
        // block reports exactly that id.
        missingId: {
            id = R.id.activeTripFrame;
            FrameLayout activeTripFrame = ViewBindings.findChildViewById(rootView, id);
            if (activeTripFrame == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new TabsBinding((LinearLayout) rootView, activeTripFrame, contentFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
