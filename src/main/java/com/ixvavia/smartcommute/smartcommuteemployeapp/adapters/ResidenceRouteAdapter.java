/*
 * Shows addresses as booking_list_item rows that display only each address's name. Records arrive
 * through updateList, which copies them and redraws. The spinner selection callbacks are both
 * empty and rows get no click handling, so no choice is reported back from here.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;

import java.util.ArrayList;
import java.util.List;

public class ResidenceRouteAdapter extends RecyclerView.Adapter<ResidenceRouteAdapter.ViewHolder>
        implements AdapterView.OnItemSelectedListener{

    private Context mContext;
    private  ArrayList<AnyAddress> mBookingList = new ArrayList<>();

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
        // Unlike the office list, only the name is shown, without address1.
        final AnyAddress route = mBookingList.get(position);

        ((TextView)holder.mView.findViewById(R.id.textViewLoc)).setText(route.name);
    }

    @Override
    public int getItemCount() {
        return mBookingList.size();
    }

    /**
     * Null or empty input is ignored with no redraw, so the earlier rows stay on screen; otherwise
     * the list is copied before the redraw.
     */
    public void updateList(List<AnyAddress> routeList) {

        if (routeList != null && routeList.size() > 0) {
            this.mBookingList = new ArrayList<AnyAddress>(routeList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
