/*
 * Shows AnyAddress items in a spinner, labelling each row with the values of a chosen set of
 * public fields, read by reflection. The constructor stores the field names, and getView and
 * getDropDownView both build their row text through getText. Each call inflates a new row instead
 * of reusing convertView. The adapter's context must be an Activity, because both view methods
 * cast it to one to get a LayoutInflater.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;

import java.lang.reflect.Field;
import java.util.List;

public class AnyAddressAdapter extends ArrayAdapter<AnyAddress> {

    /**
     * Names of public AnyAddress fields; their order sets the order of the values in each row's
     * label.
     */
    private String[] mfields;

    public AnyAddressAdapter(Context context, List<AnyAddress> cities, String[] fields) {
        super(context, R.layout.simple_spinner_item, cities);
        try {
            mfields = fields;
        } catch (Exception e) {
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Sits outside the try, so a non-Activity context throws ClassCastException to the caller.
        LayoutInflater layoutInflater = ((Activity) getContext()).getLayoutInflater();
        View view = null;
        try {
            view = layoutInflater.inflate(R.layout.simple_spinner_item, null);
            TextView view1 = (TextView) view.findViewById(R.id.text1);
            view1.setText(getText(getItem(position)));
            // Only the first item is grayed; because rows are never reused, other rows need no
            // colour reset.
            if (position == 0) {
                view1.setTextColor(Color.GRAY);
            }
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = ((Activity) getContext()).getLayoutInflater();
        View view = null;
        try {
            view = layoutInflater.inflate(R.layout.simple_spinner_item, null);
            TextView view1 = (TextView) view.findViewById(R.id.text1);
            // Same label and first-row gray as the dropdown row, so the closed spinner matches its
            // list.
            view1.setText(getText(getItem(position)));
            if (position == 0) {
                view1.setTextColor(Color.GRAY);
            }
        } catch (Exception e) {

        }
        return view;
    }

    // Joins the values of the configured public fields, read by reflection, with "- ".
    private String getText(AnyAddress addr) {
        // Example: fields {"city","pin"} with values Pune and 411 give "Pune- 411- ", which is
        // trimmed to "Pune- 411". A null value prints as "null".
        String text = "";
        try {
            for (String name : mfields) {
                Field field = addr.getClass().getField(name);
                Object obj = field.get(addr);
                text += obj + "- ";
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(text)) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }
}
