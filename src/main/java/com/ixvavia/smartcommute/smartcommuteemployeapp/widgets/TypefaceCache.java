package com.ixvavia.smartcommute.smartcommuteemployeapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;

import java.util.HashMap;

/**
 * Loads the app's asset fonts once and hands out the same Typeface afterwards. Used by the WB
 * widgets and for action bar titles.
 */
public class TypefaceCache {
    public static final String REGULAR = "fonts/OpenSans-Regular.ttf";
    public static final String BOLD = "fonts/OpenSans-Bold.ttf";

    private static final HashMap<String, Typeface> mCache = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = mCache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            mCache.put(assetPath, typeface);
        }
        return typeface;
    }

    /**
     * The font chosen by a WB widget's fontVariation attribute: 1 is bold, anything else (or no
     * attribute) regular.
     */
    static Typeface getTypeface(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WBTypeface);
        int variation = a.getInt(R.styleable.WBTypeface_fontVariation, 0);
        a.recycle();
        return getTypeface(context, variation == 1 ? BOLD : REGULAR);
    }

    /**
     * The title in the regular app font, for ActionBar and Toolbar setTitle.
     */
    public static CharSequence getActionBarSpannableText(String title) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new TypefaceSpan(getTypeface(SCApplication.mContext, REGULAR)), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * android.text.style.TypefaceSpan takes a Typeface only from API 28, so this span sets it
     * directly.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        TypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(mTypeface);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.setTypeface(mTypeface);
        }
    }
}
