/*
 * Lists bookable trips from BookNowVO records in a RecyclerView and passes a tap on a row's book
 * button to the OnItemClickListener. updateList replaces the data and refreshes every row.
 * onBindViewHolder fills the rates, then picks captions and times by tripType, using Wallet for
 * the estimated time, and sets the booking buttons by seat count.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.BookNowVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;

import java.util.ArrayList;
import java.util.List;

public class BookNowAdapter extends RecyclerView.Adapter<BookNowAdapter.ViewHolder> {

    /**
     * Replaced as a whole by updateList; getItem and getItemCount read it.
     */
    private List<BookNowVO> mDataset;
    private OnItemClickListener mOnItemClickListener;
    int tripCount = 0;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mRootView;

        public ViewHolder(View v) {
            super(v);
            this.mRootView = v;
        }
    }

    public BookNowAdapter(OnItemClickListener clickListener) {
        mDataset = new ArrayList<>();
        mOnItemClickListener = clickListener;
    }

    public void updateList(List<BookNowVO> list) {
        // Copies the list, so later changes to the caller's list show only after the next
        // updateList.
        mDataset = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    private void setText(View view, int resId, String text) {
        TextView txtView = (TextView) view.findViewById(resId);
        txtView.setText(text);
    }

    @Override
    public BookNowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_now_list, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BookNowVO data = mDataset.get(position);

        // Both time fields set here are overwritten by the tripType branch below.
        setText(holder.mRootView, R.id.textFromTime, data.tripType + " ");
        setText(holder.mRootView, R.id.textToTime, data.shiftTime);
        setText(holder.mRootView, R.id.discountedRate, "" + data.discountedRate);
        setText(holder.mRootView, R.id.originalRate, "" + data.actualRate);

        // Holders are recycled, so both branches set the strike-through and colour explicitly;
        // otherwise a row could keep another trip's styling.
        TextView view = (TextView) holder.mRootView.findViewById(R.id.originalRate);


        // A non-empty discounted rate strikes out the original rate in red; discountedRate must
        // not be null.
        if (!(data.discountedRate.isEmpty())) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.setTextColor(Color.RED);

        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            view.setTextColor(Color.BLACK);
        }

        // Only the exact string "pickup" counts as a pickup; any other value is handled as a drop.
        // substring(0,5) keeps "HH:mm", so "09:30:00" becomes "09:30", and shiftTime needs at
        // least five characters. Pickup rows show Wallet's estimated home pickup time, then the
        // shift time in 12-hour form.
        if (data.tripType.equals("pickup")) {
            setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated home pickup");
            setText(holder.mRootView, R.id.txtCaptionTo, "Estimated office arrival");
            setText(holder.mRootView, R.id.textFromTime, new Wallet().calculateEPTForTripB2C(data.shiftTime.substring(0,5), data.commuteTime));
            setText(holder.mRootView, R.id.textToTime, Utils.convertTo12Hours(data.shiftTime.substring(0, 5)));

        } else {
            // For drops the shift time comes first, and Wallet's estimated home drop time second.
            setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated office leave");
            setText(holder.mRootView, R.id.txtCaptionTo, "Estimated home drop");
            setText(holder.mRootView, R.id.textToTime, new Wallet().calculateEDForTripB2C(data.shiftTime.substring(0,5), data.commuteTime));
            setText(holder.mRootView, R.id.textFromTime,Utils.convertTo12Hours(data.shiftTime.substring(0, 5)));

        }

        LinearLayout btnBookToday = (LinearLayout) holder.mRootView.findViewById(R.id.btnBookToday);
        LinearLayout btnNoBooking = (LinearLayout) holder.mRootView.findViewById(R.id.btnNoBooking);

        // Example: count 0 shows only the no-booking view; 7 shows an orange "Few seats
        // available"; 25 shows a green "Seats available". A negative count matches no branch and
        // leaves visibility as it was.
        if (data.count == 0) {
            btnNoBooking.setVisibility(View.VISIBLE);
            btnBookToday.setVisibility(View.GONE);
        } else if (data.count > 0 && data.count <= 10) {
            setText(holder.mRootView, R.id.bookingTextDetail, "Few seats available");
            btnBookToday.setBackgroundColor(Color.parseColor("#F8A442"));
            btnNoBooking.setVisibility(View.GONE);
            btnBookToday.setVisibility(View.VISIBLE);
        } else if (data.count > 10) {
            setText(holder.mRootView, R.id.bookingTextDetail, "Seats available");
            btnBookToday.setBackgroundColor(Color.parseColor("#83C141"));
            btnNoBooking.setVisibility(View.GONE);
            btnBookToday.setVisibility(View.VISIBLE);
        }

        // Passes the position from bind time; updateList triggers a rebind of all rows, which
        // refreshes it.
        btnBookToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Lets the click listener look up the trip behind a reported position.
     */
    public BookNowVO getItem(int i) {
        return mDataset.get(i);
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // The constructor always sets mDataset, so zero is returned only for an empty list.
        if (mDataset != null) {
            size = mDataset.size();
        }
        return size;
    }


}
