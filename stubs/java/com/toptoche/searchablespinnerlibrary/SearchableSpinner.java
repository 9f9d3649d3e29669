/*
 * Stand-in for com.toptoche.searchablespinner:searchablespinnerlibrary, which no Maven registry
 * serves. Written from the app's callers (AdhocDialog, SelfRosterFragment2 and their view
 * bindings): a plain Spinner plus setTitle(String). The title becomes the spinner's prompt; there
 * is no search dialog.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }
}
