/*
 * Binds a list of HolidayVO records to RecyclerView rows from the fragment_holiday layout, each
 * showing the holiday date as day, short month name and year, plus the holiday name. updateList
 * swaps in a copy of a new list and redraws every row. Row clicks are passed on only when a
 * listener is present.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * {@link RecyclerView.Adapter} that can display a {@link HolidayVO}.
 */
public class MyHolidayRecyclerViewAdapter extends RecyclerView.Adapter<MyHolidayRecyclerViewAdapter.ViewHolder> {

    private ArrayList<HolidayVO> holidays = new ArrayList<>();
    private final HolidayFragment.OnListFragmentInteractionListener mListener;

    public MyHolidayRecyclerViewAdapter(ArrayList<HolidayVO> items) {
        // Keeps the caller's list itself, so changes made to it later show up here after a notify
        // call; updateList instead takes a copy.
        holidays = items;
        mListener = null;
    }

    public void updateList(ArrayList<HolidayVO> list) {
        // Copying means later edits to the passed list do not affect the rows until updateList is
        // called again.
        holidays = new ArrayList<HolidayVO>(list);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_holiday, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = holidays.get(position);
        // Locale.US keeps month abbreviations in English whatever the device language; the pattern
        // gives two-digit day, three-letter month and four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String currentDateandTime = sdf.format(holidays.get(position).HolidayOn);
        holder.mIdView.setText(currentDateandTime);
        holder.mContentView.setText(holidays.get(position).Name);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while no listener is present.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    /**
     * Caches the row's views: the date goes in tvTitle and the holiday name in tvDetail.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public HolidayVO mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.tvTitle);
            mContentView = view.findViewById(R.id.tvDetail);
        }

        @Override
        public String toString() {
            // Adds the shown name to the default text for debugging output.
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
