/*
 * Renders a trip's stop points as rows. updateList sorts the points by integer commute order and
 * stores a copy in a static list that all adapter instances share. onBindViewHolder fills each
 * row's name, location, pickup time and status text. Unless a point was removed from the trip, it
 * shows a green or grey marker with the commute order painted on by drawTextToBitmap, and the
 * signed-in employee's row gets an orange name. Taps on removed points are ignored; other taps go
 * to the listener set through setOnItemClickListener.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.BeanComparator;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.activeTrip.TripPoints;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActiveTripAdapter extends RecyclerView.Adapter<ActiveTripAdapter.ViewHolder> {

    private RecyclerViewItemClickListener mItemClickListener;
    /**
     * Static, so every adapter instance reads and replaces the same list; it starts empty so
     * getItemCount works before the first update.
     */
    private static List<TripPoints> mTripPointsList = new ArrayList<>();

    public void setOnItemClickListener(RecyclerViewItemClickListener l) {
        this.mItemClickListener = l;
    }

    /**
     * Sorts the caller's list in place before copying it, so the caller sees the new order too. A
     * null or empty list keeps the previous points but still triggers a full refresh.
     */
    public void updateList(List<TripPoints> tripPointsList) {
        if (tripPointsList != null && tripPointsList.size() > 0) {
            Collections.sort(tripPointsList, new BeanComparator(TripPoints.class, "getCommuteOrderInInt"));
            mTripPointsList = new ArrayList<>(tripPointsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.my_text_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TripPoints point = mTripPointsList.get(position);
        String name = point.getEmp_name();
        // Rows other than commute order 0 show only the first four characters of the name, so
        // Employee becomes Empl. A shorter name or a null commute order throws, and the catch
        // falls back to the full name.
        try {
            if (!point.getCommute_order().equalsIgnoreCase("0"))
                name = point.getEmp_name().substring(0, 4);
        } catch (Exception ex) {
            name = point.getEmp_name();
        }
        // Sets the name, then resets its colour to the default captured in the ViewHolder, since a
        // reused row may still carry the orange applied below for the signed-in employee.
        setText(holder.mView, R.id.textName, name);
        ((TextView) holder.mView.findViewById(R.id.textName)).setTextColor(holder.mDefaultNameColors);
        setText(holder.mView, R.id.textLocation, point.getLocation_name());
        setText(holder.mView, R.id.textPickupTime, point.getPickUptime());
        ImageView imageView = (ImageView) holder.mView.findViewById(R.id.imageView);

        if (point.getStatus().equalsIgnoreCase("removedfromtrip")){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            // Both branches draw the same icon, green when onboard and grey otherwise, labelled
            // with the commute order; only the signed-in employee's row also turns its name
            // orange.
            if (point.getEmpId().equalsIgnoreCase(SessionManager.getInstance().getEmployeeId())) {
                int iconId = (point.getStatus().equalsIgnoreCase("onboard")) ? R.drawable.ic_marker_green : R.drawable.ic_marker_grey;
                Bitmap iconWithText = drawTextToBitmap(holder.mView.getContext(), iconId, point.getCommute_order());
                imageView.setImageBitmap(iconWithText);
                TextView name_textview = (TextView) holder.mView.findViewById(R.id.textName);
                name_textview.setTextColor(Color.parseColor("#F57E20"));
            } else {
                int iconId = (point.getStatus().equalsIgnoreCase("onboard")) ? R.drawable.ic_marker_green : R.drawable.ic_marker_grey;
                Bitmap iconWithText = drawTextToBitmap(holder.mView.getContext(), iconId, point.getCommute_order());
                imageView.setImageBitmap(iconWithText);
            }
        }

        // Maps raw status codes to display text in sequence; once a code is rewritten, the later
        // checks no longer match it. Unknown codes are shown unchanged.
        String status = point.getStatus();
        if (!TextUtils.isEmpty(status)) {
            if (status.equalsIgnoreCase("empnoshow") || status.equalsIgnoreCase("noshow_dyanamic"))
                status = "No Show";
            if(status.equalsIgnoreCase("alight")) {
                status = "  Alighted";
            }
            if (status.equalsIgnoreCase("onboard"))
                status = "Onboard";
            if (status.equalsIgnoreCase("removedfromtrip")){
                imageView.setVisibility(View.GONE);
                status = "Removed From Trip";
            }

        }


        setText(holder.mView, R.id.textStatus, status);
        // The listener captures the point and position from this bind.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null && !point.getStatus().equalsIgnoreCase("removedfromtrip"))
                    mItemClickListener.onItemClick(view, point, position);
            }
        });

    }

    private void setText(View root, int viewId, String text) {
        TextView textView = (TextView) root.findViewById(viewId);
        textView.setText(text);
    }

    @Override
    public int getItemCount() {
        if (mTripPointsList.isEmpty()) {
            return 0;
        }

        // When the last point has no commute order, it is left out of the count and never bound;
        // for example, five points with an empty order on the fifth yield four rows.
        if (TextUtils.isEmpty(mTripPointsList.get(mTripPointsList.size() - 1).getCommute_order())) {
            return mTripPointsList.size() - 1;
        }

        return mTripPointsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private final ColorStateList mDefaultNameColors;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Captured once per holder so onBindViewHolder can restore the layout's own name
            // colours.
            mDefaultNameColors = ((TextView) view.findViewById(R.id.textName)).getTextColors();
        }
    }

    /**
     * Decodes the drawable, copies it into a mutable bitmap and paints gText in white at 13 dp,
     * converted to pixels with the display density. At density 2 the size is 26 px. On a 60 by 80
     * bitmap with text bounds of 20 by 18, the centred point is x 20, y 49, drawn at 18, 42 after
     * the fixed offsets.
     */
    private static Bitmap drawTextToBitmap(Context gContext,
                                           int gResId,
                                           final String gText) {
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap =
                BitmapFactory.decodeResource(resources, gResId);

        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new dithered Paint
        Paint paint = new Paint(Paint.DITHER_FLAG);
        // text color - white
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize((int) (13 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        // draw text to the Canvas center
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2;
        canvas.drawText(gText, x - 2, y - 7, paint);

        return bitmap;
    }
}
