/*
 * Builds the trip history list: each row shows the trip date, from and to addresses with estimated
 * times, and safe drop, cancel and track controls that depend on the employee type and trip state.
 * B2C rows take addresses from the trip and compute times from the shift time and commute duration
 * through getPickupTime and getDropTime. Other rows use stored home and office address records and
 * show the trip's check-in and check-out times. Taps are reported by row position to the
 * constructor's OnItemClickListener, and confirming safe drop opens SafedropActivity through
 * showAlertDialogWithOk.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SafedropActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.TripModel;
import com.ixvavia.smartcommute.smartcommuteemployeapp.dom.b2cModels.BillingInfo;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllTripsAdapter extends RecyclerView.Adapter<AllTripsAdapter.ViewHolder> {

    /**
     * Null until updateList runs, so the adapter needs a list before it is asked for its item
     * count.
     */
    private List<TripModel> mDataset = null;
    WBTextView fromText, toText;
    /**
     * Used to inflate rows, load icons and open the safe drop dialog.
     */
    private Context mContext;
    private AllTripsAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    public AllTripsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View alltrip = LayoutInflater.from(mContext).inflate(R.layout.all_trip_list_item, parent, false);
        return new AllTripsAdapter.ViewHolder(alltrip);
    }

    public AllTripsAdapter(Context context, AllTripsAdapter.OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps a copy, so later changes to the caller's list appear only after another call; a null
     * argument throws from the ArrayList constructor.
     */
    public void updateList(List<TripModel> tripLists) {
        mDataset = new ArrayList<>(tripLists);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TripModel trip = mDataset.get(position);
        if(holder!=null){
            // Marks the holder non-recyclable so RecyclerView does not return it to its pool for
            // reuse at another position.
            holder.setIsRecyclable(false);
        }

        setText(holder.mRootView, R.id.tvHeader, Utils.convertToDisplayFormat(trip.tripDate));

        final EmployeeType employeeType = EmployeeType.getEmployeeType();
        // Rebuilds the address store on every bind and looks up the trip's home and office
        // records. When no record matches the trip's address id, the record stored under id -1 is
        // used instead.
        final EmpAddressDBO empAddressDBO = new EmpAddressDBO(SCApplication.getContext());
        empAddressDBO.generateAddresses("SCB2C", DBHelper.getInstance());
        AnyAddress anyAddress = empAddressDBO.getHomeAddress(trip.EmpAddressID);
        if (anyAddress == null)
            anyAddress = empAddressDBO.getHomeAddress(-1L);

        AnyAddress anyAddressOffice = empAddressDBO.getOfficeAddress(trip.EmpAddressID);
        if (anyAddressOffice == null)
            anyAddressOffice = empAddressDBO.getOfficeAddress(-1L);

        LinearLayout swapBackOne = (LinearLayout) holder.mRootView.findViewById(R.id.swapBackOne);
        LinearLayout swapBackTwo = (LinearLayout) holder.mRootView.findViewById(R.id.swapBackTwo);

        LinearLayout swapFrontOne = (LinearLayout) holder.mRootView.findViewById(R.id.swapFrontOne);
        LinearLayout swapFrontTwo = (LinearLayout) holder.mRootView.findViewById(R.id.swapFrontTwo);

        LinearLayout safeDropLayOut = (LinearLayout) holder.mRootView.findViewById(R.id.safeDropBtnLayout);
        WBTextView safeDropMeg = (WBTextView) holder.mRootView.findViewById(R.id.safeDropMsg);


        // B2C rows take both addresses straight from the trip. Pickup trips run home to office and
        // show the swapFront layouts; drop trips run office to home and show the swapBack ones.
        if (employeeType == EmployeeType.B2C) {
            String homeAddress = trip.homeAddress;
            String officeAddress = trip.officeAddress;
            if (trip.tripType.equals("pickup")) {
                setText(holder.mRootView, R.id.addressFrom, homeAddress);
                setText(holder.mRootView, R.id.addressTo, officeAddress);
                setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated home pickup");
                setText(holder.mRootView, R.id.txtCaptionTo, "Estimated office arrival");
                // Pickup: the from time is the shift time minus the commute duration, and the to
                // time is the shift time itself, trimmed to HH:mm and shown in 12-hour form.
                setText(holder.mRootView, R.id.textFromTime, getPickupTime(trip, employeeType.getEmployeeCode()));
                setText(holder.mRootView, R.id.textToTime, Utils.convertTo12Hours(trip.shiftTime.substring(0, 5)));
                swapBackOne.setVisibility(View.GONE);
                swapBackTwo.setVisibility(View.GONE);
                swapFrontOne.setVisibility(View.VISIBLE);
                swapFrontTwo.setVisibility(View.VISIBLE);
                // Airport trips swap both office icons for a plane.
                if (trip.boType.equals("Airport")) {
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_temp_plane));
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_temp_plane));
                } else {
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_office));
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_office));
                }
            } else {
                setText(holder.mRootView, R.id.addressFrom, officeAddress);
                setText(holder.mRootView, R.id.addressTo, homeAddress);
                setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated office departure");
                setText(holder.mRootView, R.id.txtCaptionTo, "Estimated home drop");
                // Drop: the from time is the shift time, and the to time adds the commute duration
                // to it.
                setText(holder.mRootView, R.id.textToTime, getDropTime(trip, employeeType.getEmployeeCode()));
                setText(holder.mRootView, R.id.textFromTime, Utils.convertTo12Hours(trip.shiftTime.substring(0, 5)));
                swapBackOne.setVisibility(View.VISIBLE);
                swapBackTwo.setVisibility(View.VISIBLE);
                swapFrontOne.setVisibility(View.GONE);
                swapFrontTwo.setVisibility(View.GONE);
                if (trip.boType.equals("Airport")) {
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_temp_plane));
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_temp_plane));
                } else {
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_office));
                    ((ImageView) holder.mRootView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_office));
                }
            }
        } else {
            // Spot trips relabel the ends as source and destination and use the trip's own office
            // address instead of the stored office record.
            if(trip.getIsSpot()==1){
                setWBText(holder.mRootView, R.id.textOne, "Source");
                setWBText(holder.mRootView, R.id.textTo,  "Destination");
            }
            String home, office;
            // Home prefers the trip's address, then the stored record, then an empty string;
            // office comes only from the stored record unless this is a spot trip.
            home = trip.homeAddress != null ? trip.homeAddress : anyAddress != null ? anyAddress.address1 : "";
            office = anyAddressOffice != null ? anyAddressOffice.address1 : "";
            if(trip.getIsSpot()==1){
                office = trip.officeAddress;
            }
            if (trip.tripType.equals("pickup")) {
                setText(holder.mRootView, R.id.addressFrom, home);
                setText(holder.mRootView, R.id.addressTo, office);
                setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated home pickup");
                setText(holder.mRootView, R.id.txtCaptionTo, "Estimated office arrival");
                if(trip.getIsSpot()==1){
                    setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated source pickup");
                    setText(holder.mRootView, R.id.txtCaptionTo, "Estimated destination arrival");
                }
                // Non-B2C rows show the trip's check-in and check-out times as given, for both
                // trip directions.
                setText(holder.mRootView, R.id.textFromTime, trip.getCheckInTime());
                setText(holder.mRootView, R.id.textToTime, trip.getCheckOutTime());
                swapBackOne.setVisibility(View.GONE);
                swapBackTwo.setVisibility(View.GONE);
                swapFrontOne.setVisibility(View.VISIBLE);
                swapFrontTwo.setVisibility(View.VISIBLE);
            } else {
                setText(holder.mRootView, R.id.addressFrom, office);
                setText(holder.mRootView, R.id.addressTo, home);
                setText(holder.mRootView, R.id.txtCaptionFrom, "Estimated office departure");
                setText(holder.mRootView, R.id.txtCaptionTo, "Estimated home drop");
                setText(holder.mRootView, R.id.textToTime, trip.getCheckOutTime());
                setText(holder.mRootView, R.id.textFromTime, trip.getCheckInTime());
                swapBackOne.setVisibility(View.VISIBLE);
                swapBackTwo.setVisibility(View.VISIBLE);
                swapFrontOne.setVisibility(View.GONE);
                swapFrontTwo.setVisibility(View.GONE);

                try {
                    // The safe drop control appears only on running drop trips that allow it, and
                    // is tappable only once the employee is onboard. A manual verification shows
                    // an admin confirmation and lets the user confirm again. An app verification
                    // is final and not tappable. No verification shows Pending with a prompt to
                    // confirm.
                    if (trip.getIsSafeDropAllowed() == 1 && trip.statusCode != null && trip.statusCode.equalsIgnoreCase("running")) {
                        safeDropLayOut.setVisibility(View.VISIBLE);
                        safeDropLayOut.setClickable(false);

                        if (trip.empStatus != null && trip.empStatus.equalsIgnoreCase("onboard")) {
                            safeDropLayOut.setClickable(true);
                            if (trip.getVerificationType() != null && !trip.getVerificationType().equalsIgnoreCase("")) {
                                if (trip.getVerificationType().equalsIgnoreCase("manual")) {

                                    safeDropMeg.setText("confirmed (Admin)");

                                    safeDropLayOut.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showAlertDialogWithOk(mContext, trip.tripId, "Safe drop is confirmed by transport admin. If you want to confirm safe drop again please press OK to continue");
                                        }
                                    });

                                } else if (trip.getVerificationType().equalsIgnoreCase("app")) {
                                    safeDropLayOut.setClickable(false);
                                    safeDropMeg.setText("Confirmed (You)");
                                }

                            } else {
                                safeDropMeg.setText("Pending");
                                safeDropLayOut.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAlertDialogWithOk(mContext, trip.tripId, "Press this after checkout. However, if you have already checked out please press OK to continue");
                                    }
                                });
                            }
                        }

                    }

                } catch (Exception e) {

                }
            }
        }


        LinearLayout mTripDetailLayout = (LinearLayout) holder.mRootView.findViewById(R.id.llTripDetail);
        // Tapping either trip detail area reports this row's position, captured at bind time.
        mTripDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        LinearLayout mTripDetailLayoutB2C = (LinearLayout) holder.mRootView.findViewById(R.id.llTripDetailB2C);
        mTripDetailLayoutB2C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        LinearLayout mCancelB2BTrip = (LinearLayout) holder.mRootView.findViewById(R.id.cancelB2BTrip);
        LinearLayout mTripDetailLayoutB2C1 = (LinearLayout) holder.mRootView.findViewById(R.id.b2cLayout);
        LinearLayout mTripDetailLayoutB2B = (LinearLayout) holder.mRootView.findViewById(R.id.b2bLayout);

        // For B2B employees the cancel button is hidden once the employee is onboard. The check
        // below then hides a visible cancel button for any employee type when the trip's
        // canShowCancelButton is 0.
        if (employeeType == EmployeeType.B2B) {
            if (trip.empStatus.equals("onboard")) {
                mCancelB2BTrip.setVisibility(View.GONE);
            } else {
                mCancelB2BTrip.setVisibility(View.VISIBLE);
            }

            mCancelB2BTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onB2BTripCancel(position);
                }
            });
        }

        if (mCancelB2BTrip.getVisibility() == View.VISIBLE) {
            if (trip.canShowCancelButton == 0) {
                mCancelB2BTrip.setVisibility(View.GONE);
            }
        }


        // B2C rows switch to the B2C layout; other rows keep the layouts' default visibility.
        if (employeeType == EmployeeType.B2C) {
            mTripDetailLayoutB2C1.setVisibility(View.VISIBLE);
            mTripDetailLayoutB2B.setVisibility(View.GONE);
        }

        LinearLayout trackLayout = (LinearLayout) holder.mRootView.findViewById(R.id.track);
        // Both track buttons start hidden and are shown only for trips whose status is active or
        // running; a tap reports this position.
        trackLayout.setVisibility(View.GONE);
        if (trip.statusCode.equals("active") || trip.statusCode.equals("running")) {
            trackLayout.setVisibility(View.VISIBLE);
            trackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemTrack(position);
                }
            });
        }

        LinearLayout trackLayoutB2C = (LinearLayout) holder.mRootView.findViewById(R.id.trackB2C);
        trackLayoutB2C.setVisibility(View.GONE);
        if (trip.statusCode.equals("active") || trip.statusCode.equals("running")) {
            trackLayoutB2C.setVisibility(View.VISIBLE);
            trackLayoutB2C.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemTrack(position);
                }
            });
        }


    }


    /**
     * Returns the trip behind a position, for listeners that receive only the index.
     */
    public TripModel getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;

        }
    }

    private void setWBText(View root, int viewId, String text) {
        WBTextView textView = (WBTextView) root.findViewById(viewId);
        textView.setText(text);
    }

    private void setText(View root, int viewId, String text) {
        TextView textView = (TextView) root.findViewById(viewId);
        textView.setText(text);
    }

    /**
     * Callbacks receive only the adapter position; getItem maps it back to the trip.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemTrack(int position);

        void onB2BEmpCheckIn(int position);

        void onB2BTripCancel(int position);
    }

    /**
     * Adds the commute duration to the shift time. A nonzero commuteTime is taken as minutes and
     * turned into seconds; otherwise the restored billing values are used, travelling time for the
     * b2b code and drop time for others. For example, shift 18:30 with commuteTime 45 gives 2700
     * seconds and the result 07:15 PM.
     */
    public String getDropTime(TripModel tripVo, String employeeType) {
        long cTime;

        if(tripVo.commuteTime == 0) {
            BillingInfo billingInfo = new BillingInfo();
            billingInfo.restoreBillingInfo();
            if (employeeType.equalsIgnoreCase("b2b")) {
                cTime = billingInfo.getTravellingTime();
            } else {
                cTime = billingInfo.getDropTime();
            }
        } else {
            cTime = (long) tripVo.commuteTime * 60;
        }


        // A zero duration from every source means no estimate, shown as NA.
        if (cTime == 0)
            return "NA";

        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat physicalDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);

        Date date = null;
        String timeString="NA";
        try {
            // Parsing reads only the leading HH:mm, so trailing seconds are ignored; a failed
            // parse leaves the result as NA.
            date = inputFormat.parse(tripVo.shiftTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar is lenient, so a seconds value past 59 rolls forward into minutes and
            // hours. A wrap past midnight changes only the date, which is not printed.
            c.set(Calendar.SECOND, (int) (c.get(Calendar.SECOND) + cTime));
            date = c.getTime();

            timeString = physicalDateFormat.format(c.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;
    }

    /**
     * Mirrors getDropTime but subtracts the duration, using the billing pickup time as the non-b2b
     * fallback. For example, shift 09:00 with commuteTime 30 gives -1800 seconds and 08:30 AM.
     */
    public String getPickupTime(TripModel tripVo, String employeeType)
    {

        long cTime;

        if(tripVo.commuteTime == 0) {
            BillingInfo billingInfo = new BillingInfo();
            billingInfo.restoreBillingInfo();
            if (employeeType.equalsIgnoreCase("b2b")) {
                cTime = billingInfo.getTravellingTime();
            } else {
                cTime = billingInfo.getPickUpTime();
            }
        } else {
            cTime = (long) tripVo.commuteTime * 60;
        }


        if (cTime == 0)
            return "NA";

        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat physicalDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        Date date = null;
        String timeString="NA";
        try {
            date = inputFormat.parse(tripVo.shiftTime);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // A negative seconds value rolls back through minutes and hours, and before midnight
            // onto the previous day, whose date is not shown.
            c.set(Calendar.SECOND, (int) (c.get(Calendar.SECOND) - cTime));
            date = c.getTime();

            timeString = physicalDateFormat.format(c.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;
    }

    /**
     * Shows a full-screen translucent confirmation with the given message, and does nothing when
     * the message is empty or the context is null.
     */
    public static void showAlertDialogWithOk(Context context, String tripId, String alertMsg) {

        if (TextUtils.isEmpty(alertMsg)) return;
        if (context == null) return;

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);

        TextView messageView = (TextView) dialog.findViewById(R.id.messageView);
        messageView.setText(alertMsg);

        Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
        Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonYes.setClickable(true);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK closes the dialog and opens SafedropActivity for this trip; the new-task flag
                // lets it start from a context that is not an activity.
                dialog.dismiss();
                Intent intent = new Intent(context, SafedropActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("trip_id", tripId);
                context.startActivity(intent);
            }
        });

        dialog.show();

    }
}
