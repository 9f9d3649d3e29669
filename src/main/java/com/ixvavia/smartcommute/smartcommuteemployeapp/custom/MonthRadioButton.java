/*
 * Radio button that shows the select drawable as its background while checked and deselect
 * otherwise, for picking a month in booking.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;

/**
 * Monthly Radio Button for booking calender
 */
public class MonthRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    /**
     * Only the attribute constructor exists, so this view is made through XML inflation or with an
     * AttributeSet.
     */
    public MonthRadioButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * change background on selecting
     *
     * @param checked true on selection
     **/
    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            setBackgroundResource(R.drawable.select);
        } else
            setBackgroundResource(R.drawable.deselect);
        // CompoundButton's constructor applies the XML checked state through setChecked, so the
        // matching background is already set during inflation.
        super.setChecked(checked);
    }


}
