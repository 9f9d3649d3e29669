/*
 * Lists addresses as booking_list_item rows, each showing the name followed by address1, and
 * reports a chosen row to the OnItemClickListener by its position. A row is chosen by tapping its
 * llRouteOne layout, or through onItemSelected when the adapter is also registered as a spinner's
 * selection listener. Records arrive only through updateList, which copies them and redraws.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;

import java.util.ArrayList;
import java.util.List;

public class OfficeRouteAdapter extends RecyclerView.Adapter<OfficeRouteAdapter.ViewHolder>
        implements AdapterView.OnItemSelectedListener{

    private Context mContext;
    private  ArrayList<AnyAddress> mBookingList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public OfficeRouteAdapter(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View itemView) {

            super(itemView);

            mView = itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.booking_list_item, parent, false);

        mContext = parent.getContext();

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AnyAddress route = mBookingList.get(position);

        ((TextView)holder.mView.findViewById(R.id.textViewLoc)).setText(route.name+" "+route.address1);
        LinearLayout llRouteOne = (LinearLayout) holder.mView.findViewById(R.id.llRouteOne);

        // The listener receives the position captured at bind time.
        llRouteOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookingList.size();
    }

    /**
     * A null or empty list is ignored without a redraw, so this method cannot clear the adapter;
     * otherwise the list is copied before the redraw.
     */
    public void updateList(List<AnyAddress> routeList) {

        if (routeList != null && routeList.size() > 0) {
            this.mBookingList = new ArrayList<AnyAddress>(routeList);
            notifyDataSetChanged();
        }
    }

    /**
     * Spinner selections reuse the same callback as row taps and pass the spinner's position.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mOnItemClickListener.onItemClick(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
