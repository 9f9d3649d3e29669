package com.ixvavia.smartcommute.smartcommuteemployeapp.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in the app font (see TypefaceCache). The layout attribute fontVariation picks the
 * bold face; a textStyle set in the layout is kept.
 */
public class WBButton extends AppCompatButton {

    public WBButton(Context context) {
        super(context);
        init(context, null);
    }

    public WBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Typeface current = getTypeface();
        setTypeface(TypefaceCache.getTypeface(context, attrs), current == null ? Typeface.NORMAL : current.getStyle());
    }
}
