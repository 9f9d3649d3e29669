/*
 * Shows a list of past trips, one inflated row per TripHistory record, and turns each record's
 * fields into text, icons and visibility flags. The list is filled only through updateList, which
 * copies the given records and redraws. onCreateViewHolder stores the parent's Context, which
 * later binds use for drawables and messages. Each bind branches on trip type, employee type (B2B
 * or otherwise) and employee status to choose addresses, times, cancellation and refund lines,
 * star images and safe-drop state. Taps on the rating areas and the safe-drop button go back to
 * the OnItemClickListener as the row's adapter position.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.TripHistory;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.process.Wallet;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Set from the parent view in onCreateViewHolder, so it is non-null only once a row has been
     * created; binds, setRatingToCustomBar and getEmployee all read it.
     */
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until updateList supplies records; it is replaced
     * wholesale rather than edited in place.
     */
    private List<TripHistory> mTripFeedbackHistoryList = new ArrayList<TripHistory>();

    /**
     * Receives row positions for rating and safe-drop actions; it is called without a null check,
     * so the constructor must be given a real listener.
     */
    private OnItemClickListener mOnItemClickListener;

    public HistoryAdapter(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every callback takes the position the row had when it was bound, not a position looked up at
     * click time.
     */
    public interface OnItemClickListener {

        public void onItemClick(int position);

        public void onRatingChange(int position);

        public void onSafeDrop(int position);
    }

    /**
     * Keeps only the inflated root; every child view is looked up by id on each bind rather than
     * cached here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        View mView;

        public ViewHolder(View v) {
            super(v);

            mView = v;
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.history_list_item, parent, false);

        mContext = parent.getContext();

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The record and position are final so the click and touch listeners below can capture
        // them.
        final TripHistory feedback = mTripFeedbackHistoryList.get(position);
        if (holder != null) {
            // With recycling off, this row is not handed to another position, so the visibility,
            // clickable and listener settings made below never carry over to a different trip.
            holder.setIsRecyclable(false);
        }

        feedback.getShiftTime().substring(0, 5);
        setText(holder.mView, R.id.tvHeader, Utils.convertToDisplayFormatForHistory(feedback.getTripdate())
                + " ");
        // Read once per bind; B2B selects the recorded check-in and check-out times and the B2B
        // safe-drop flow, while any other type selects computed times and the refund lines.
        EmployeeType employeeType = EmployeeType.getEmployeeType();
        setText(holder.mView, R.id.textDriverDetail, "Driver: " + feedback.getDriverName());
        setText(holder.mView, R.id.textSupDetail, "Supervisor: " + feedback.getSupName());

        String emp_addr = feedback.getEmpAddress();
        String bo_addr = feedback.getBranchOffAddress();
        Button safeDropBtn = (Button) holder.mView.findViewById(R.id.btnSafeDrop);
        final LinearLayout backSwapOne = (LinearLayout) holder.mView.findViewById(R.id.swapBackOne);
        final LinearLayout backSwapTwo = (LinearLayout) holder.mView.findViewById(R.id.swapBackTwo);
        final LinearLayout frontSwapOne = (LinearLayout) holder.mView.findViewById(R.id.swapFrontOne);
        final LinearLayout frontSwapTwo = (LinearLayout) holder.mView.findViewById(R.id.swapFrontTwo);

        final LinearLayout b2bTripCancel = (LinearLayout) holder.mView.findViewById(R.id.b2bLayoutTripCancel);


        final LinearLayout b2cTripCancel = (LinearLayout) holder.mView.findViewById(R.id.b2CLayoutTripCancel);
        // For spot trips the captions change and the spot address replaces the office address
        // before the direction branch, so it appears on the "to" side of pickups and the "from"
        // side of drops.
        if (feedback.getIsSpot()) {

            setText(holder.mView, R.id.textOne, "Source");
            setText(holder.mView, R.id.WBTextTo, "Destination");

            bo_addr = feedback.getSpotOffAddress();
        }

        // Any trip type other than "pickup" is laid out as a drop, with the office first and home
        // second.
        if (feedback.getTriptype().equals("pickup")) {

            setText(holder.mView, R.id.addressFrom, emp_addr);
            setText(holder.mView, R.id.addressTo, bo_addr);

            setText(holder.mView, R.id.txtCaptionFrom, "Home pickup");
            setText(holder.mView, R.id.txtCaptionTo, "Office arrival");

            // For non-B2B rows the pickup time is computed by Wallet from the first five
            // characters of the shift time (for "09:30:00", "09:30") plus the commute time. Any
            // exception here is swallowed, and if it comes from the first time field the second
            // setText is skipped too, so that view keeps the layout's text.
            try {
                safeDropBtn.setVisibility(View.GONE);
                if (employeeType == EmployeeType.B2B) {
                    setText(holder.mView, R.id.textFromTime, feedback.getCheckInTime());
                } else {
                    setText(holder.mView, R.id.textFromTime, new Wallet().getETAForTrip(feedback.shiftTime.substring(0, 5), feedback.getCommuteTime()));
                }
                setText(holder.mView, R.id.textToTime, feedback.getCheckOutTime());

            } catch (Exception e) {

            }

            // Pickup rows show the front swap layouts and hide the back ones; the drop branch does
            // the opposite.
            backSwapOne.setVisibility(View.GONE);
            backSwapTwo.setVisibility(View.GONE);

            frontSwapOne.setVisibility(View.VISIBLE);
            frontSwapTwo.setVisibility(View.VISIBLE);
            // An "Airport" office type puts the plane icon on both office images; every other
            // value uses the office icon.
            if (feedback.getBoType().equals("Airport")) {
                ((ImageView) holder.mView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_plane_black));
                ((ImageView) holder.mView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_plane_black));

            } else {
                ((ImageView) holder.mView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ofc_black));
                ((ImageView) holder.mView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ofc_black));


            }
        } else {
            setText(holder.mView, R.id.addressFrom, bo_addr);
            setText(holder.mView, R.id.addressTo, emp_addr);

            setText(holder.mView, R.id.txtCaptionFrom, "Office departure");
            setText(holder.mView, R.id.txtCaptionTo, "Home drop");

            // Mirrors the pickup case: B2B shows the recorded check-out, others get the Wallet
            // estimate for arrival, and the same exception swallowing applies.
            try {
                if (employeeType == EmployeeType.B2B) {
                    setText(holder.mView, R.id.textToTime, feedback.getCheckOutTime());
                } else {
                    setText(holder.mView, R.id.textToTime, new Wallet().calculateEDForTripB2C(feedback.shiftTime.substring(0, 5), feedback.getCommuteTime()));
                }
                setText(holder.mView, R.id.textFromTime, feedback.getCheckInTime());

            } catch (Exception e) {

            }
            backSwapOne.setVisibility(View.VISIBLE);
            backSwapTwo.setVisibility(View.VISIBLE);

            frontSwapOne.setVisibility(View.GONE);
            frontSwapTwo.setVisibility(View.GONE);
            if (feedback.getBoType().equals("Airport")) {
                ((ImageView) holder.mView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_plane_black));
                ((ImageView) holder.mView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_plane_black));

            } else {
                ((ImageView) holder.mView.findViewById(R.id.imgOffice)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ofc_black));
                ((ImageView) holder.mView.findViewById(R.id.imgOffice1)).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ofc_black));


            }
        }

        // Tapping the custom star layout asks the listener for a rating only when none was given
        // yet; otherwise the thanks message is shown instead.
        LinearLayout ratingBarDriverCustom = (LinearLayout) holder.mView.findViewById(R.id.ratingBarDriverCustom);
        ratingBarDriverCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!feedback.isRatingGiven) {
                    mOnItemClickListener.onRatingChange(position);
                } else {
                    Utils.showNetworkError(mContext, "Feedback Already Given. Thanks you.");
                }
            }
        });
        // Only the three no-show statuses hide the custom bar; cancelled trips keep it visible,
        // but their click listener is removed further down.
        if (feedback.getEmpStatus().equals("no_show") || feedback.getEmpStatus().equals("empnoshow") || feedback.getEmpStatus().equals("noshow_dyanamic")) {
            ratingBarDriverCustom.setClickable(false);
            ratingBarDriverCustom.setVisibility(View.GONE);
        } else {
            ratingBarDriverCustom.setVisibility(View.VISIBLE);
        }
        // Parsing as a double first lets "4.0" or "4.7" become 4; the integer parse is a second
        // attempt, and anything unparseable yields 0, which means no stars.
        int driver_rating = 0;
        try {
            driver_rating = (int) Double.parseDouble(feedback.getRatingGiven());
        } catch (NumberFormatException ne) {
            try {
                driver_rating = Integer.parseInt(feedback.getRatingGiven());
            } catch (NumberFormatException ne1) {
                driver_rating = 0;
            }
        }

        setRatingToCustomBar(driver_rating, holder);

        final RatingBar ratingBar = (RatingBar) holder.mView.findViewById(R.id.ratingBarDriver);
        // Returning true consumes every touch, so the RatingBar never changes its own value. A
        // finger lift only forwards the row position to the listener while the bar is clickable.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && v.isClickable()) {
                    mOnItemClickListener.onRatingChange(position);
                }
                return true;
            }
        });

        // The listener is told only when the safe-drop status is 0; any other status shows the
        // already-intimated message.
        safeDropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (feedback.getSafedropStatus() == 0) {
                    mOnItemClickListener.onSafeDrop(position);
                } else {
                    Utils.showNetworkError(mContext, "Safe drop already intimated");
                }

            }
        });


        if (employeeType == EmployeeType.B2B) {
            if (SessionManager.getInstance().getEmpProfile() != null) {

                SessionManager.getInstance().getEmpProfile().getGender();
            }
        } else {
            // For non-B2B employees this runs a database lookup through getEmployee on every bind.
            AddressDetailVO addressDetailVO = getEmployee();
            String female_emp = addressDetailVO.gender;

            // Hidden here, but the non-cancelled branch below makes the B2B cancel layout visible
            // again for every employee type.
            b2bTripCancel.setVisibility(View.GONE);
        }


        ImageView tripCancelImg = (ImageView) holder.mView.findViewById(R.id.tripCancel);
        ImageView tripCancelImgNew = (ImageView) holder.mView.findViewById(R.id.tripCancelNew);

        // Status checks are case-sensitive apart from "cancelled", and a row counts as cancelled
        // only for "pickup" or "drop" trips.
        if ((feedback.getEmpStatus().equals("no_show") || feedback.getEmpStatus().equals("empnoshow") || feedback.getEmpStatus().equals("noshow_dyanamic") || feedback.getEmpStatus().equalsIgnoreCase("cancelled"))
                && (feedback.getTriptype().equals("pickup") || feedback.getTriptype().equals("drop"))) {
            // A reason code of "cancelled" in any case shows the newer cancel icon; any other
            // reason shows the older one.
            if (feedback.getReasonCode().equalsIgnoreCase("cancelled")) {
                tripCancelImgNew.setVisibility(View.VISIBLE);
                tripCancelImg.setVisibility(View.GONE);
            } else {
                tripCancelImg.setVisibility(View.VISIBLE);
                tripCancelImgNew.setVisibility(View.GONE);
            }
            // With the bar unclickable, the touch listener above stops forwarding lift events; the
            // custom layout also loses its listener and the safe-drop button is hidden.
            ratingBar.setClickable(false);
            ratingBarDriverCustom.setOnClickListener(null);
            safeDropBtn.setClickable(false);
            safeDropBtn.setVisibility(View.GONE);
            // For B2B rows the two cancel layouts keep whatever visibility the layout or earlier
            // steps gave them.
            if (employeeType == EmployeeType.B2C) {
                b2cTripCancel.setVisibility(View.VISIBLE);
                b2bTripCancel.setVisibility(View.GONE);
                // A free ride has no money to report, so both lines get fixed text.
                if (feedback.isFreeRide()) {

                    setText(holder.mView, R.id.textRefundCost, "Refunded: 1 free trip");
                    setText(holder.mView, R.id.textCancellationCharges, "Cancellation fee: NIL ");
                } else {
                    // The rupee sign prefixes the raw refund string; for example refund "75.0" and
                    // percent "50" give "Refunded: ₹75.0 (50%)".
                    setText(holder.mView, R.id.textRefundCost, "Refunded: \u20B9" + feedback.getRefundCost() + " (" + feedback.getRefudPercent() + "%)");
                    // The comparison is on the exact string "0.0", so "0" or "0.00" do not count
                    // as zero; when both are "0.0" the refund line is overwritten with NIL.
                    if (feedback.getCancellationCost().equals("0.0") && feedback.getRefundCost().equals("0.0")) {
                        setText(holder.mView, R.id.textCancellationCharges, "Cancellation fee: NIL ");
                        setText(holder.mView, R.id.textRefundCost, "Refunded: NIL");
                    }
                    if (feedback.getCancellationCost().equals("0.0")) {
                        // The stored cost stays "0.0", so a later bind of the same object takes
                        // the same path.
                        setText(holder.mView, R.id.textCancellationCharges, "Cancellation fee: NIL");
                    } else {
                        setText(holder.mView, R.id.textCancellationCharges, "Cancellation fee: \u20B9" + feedback.getCancellationCost());
                    }
                }

            }
        } else {
            // A normal trip hides the B2C cancel block and both cancel icons, shows the B2B block,
            // and makes the rating bar and safe-drop button clickable again.
            b2cTripCancel.setVisibility(View.GONE);
            b2bTripCancel.setVisibility(View.VISIBLE);
            tripCancelImg.setVisibility(View.GONE);
            tripCancelImgNew.setVisibility(View.GONE);
            ratingBar.setClickable(true);
            boolean safeDropAllowed = feedback.isSafeDropAllowed();
            safeDropBtn.setClickable(true);
            // Only B2B drop trips get a safe-drop message; B2C drop rows leave the button as the
            // layout shows it, and pickups already hid it.
            if (employeeType == EmployeeType.B2B && feedback.getTriptype().equalsIgnoreCase("drop")) {
                if (safeDropAllowed) {
                    String ivr_str = "";
                    String verfication_type = feedback.getIvrVerificationType();
                    // A confirmation counts only when the flag is set and a non-empty verification
                    // type is present; a type other than "app" or "manual" leaves the message
                    // empty.
                    if (feedback.isSafeDropConfirmed && verfication_type != null && !verfication_type.equalsIgnoreCase("")) {

                        if (verfication_type.equalsIgnoreCase("app")) {
                            ivr_str = "Safe drop Confirmed by you.";
                            // Once the employee has confirmed through the app, the button stays
                            // visible but is no longer clickable.
                            safeDropBtn.setClickable(false);
                        }
                        else if (verfication_type.equalsIgnoreCase("manual")) {
                            ivr_str = "Safe drop Confirmed by Admin.";
                        }

                    } else {
                        ivr_str = "Safe drop Not Confirmed.";
                    }
                    setText(holder.mView, R.id.safeDropMsg, ivr_str );
                } else {
                    safeDropBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The id must name a TextView inside the row, or the cast fails.
     */
    private void setText(View vi, int resId, String text) {
        TextView txt = (TextView) vi.findViewById(resId);
        txt.setText(text);
    }

    @Override
    public int getItemCount() {
        return mTripFeedbackHistoryList.size();
    }

    /**
     * A null list keeps the current records but still triggers a full redraw, while an empty list
     * clears the rows. Because the list is copied, later changes to the caller's list are not seen
     * until the next call.
     */
    public void updateList(List<TripHistory> historyList) {

        if (historyList != null) {
            this.mTripFeedbackHistoryList = new ArrayList<TripHistory>(historyList);
        }
        notifyDataSetChanged();
    }

    /**
     * Ratings 1 to 5 fill that many stars from the left and 0 clears all five; for example 3
     * selects stars 1–3 and resets 4 and 5. Any other value leaves the star images unchanged.
     */
    private void setRatingToCustomBar(int rating, ViewHolder holder) {

        ImageView star_1 = (ImageView) holder.mView.findViewById(R.id.star_1);
        ImageView star_2 = (ImageView) holder.mView.findViewById(R.id.star_2);
        ImageView star_3 = (ImageView) holder.mView.findViewById(R.id.star_3);
        ImageView star_4 = (ImageView) holder.mView.findViewById(R.id.star_4);
        ImageView star_5 = (ImageView) holder.mView.findViewById(R.id.star_5);

        if (rating == 1) {
            star_1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
        } else if (rating == 2) {
            star_1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
        } else if (rating == 3) {
            star_1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
        } else if (rating == 4) {
            star_1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
        } else if (rating == 5) {
            star_1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
            star_5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_selected)); // set selected star
        } else if (rating == 0) {
            star_1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
            star_5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_normal)); // set Normal star
        }
    }

    /**
     * Builds two companyCode conditions, one with the session's company code and one with the
     * literal "SCB2C", and hands them to EmployeeDetailsDao.fetch with the shared DBHelper
     * instance; how the flags and order numbers combine them is decided by the DAO.
     */
    private AddressDetailVO getEmployee() {
        EmployeeDetailsDao dao = new EmployeeDetailsDao(mContext);
        ArrayList<LookUpOrUpdateVO> whereStringList = new ArrayList<>();
        whereStringList.add(new LookUpOrUpdateVO(true, "companyCode", "=",
                SessionManager.getInstance().getCompanyCode(), false, 1));
        whereStringList.add(new LookUpOrUpdateVO(false, "companyCode", "=",
                "SCB2C", true, 2));

        return dao.fetch(whereStringList, DBHelper.getInstance());
    }
}
