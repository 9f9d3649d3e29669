/*
 * Lists today's bookable commute trips for the signed-in employee, lets them book one, and keeps
 * the local booking table in step with the server. onCreate loads the trip list through
 * getBookingTrips, and the options menu switches between pickup and drop mode, swaps the shown
 * addresses and loads the list again. Tapping a trip calls onItemClick, which looks in the local
 * booking table through isTodaysTripBooked and then either warns or calls makeBooking. A
 * successful booking leads to getEmpAllTrips, which writes the server's bookings into the table.
 * The isPickUp flag and the progress bar are shared by all these steps.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.AppBaseActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.adapters.BookNowAdapter;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.FlipAnimation;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.JsonParser;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcBookingDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.BookNowVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookNowActivity extends AppBaseActivity implements BookNowAdapter.OnItemClickListener {

    /**
     * Sets the mode used by every step: true means home to office and sends tripType pickup, false
     * means office to home and sends drop.
     */
    boolean isPickUp = true;
    private BookNowAdapter mTripsAdapter;
    CustomProgresBar customProgresBar;
    TextView mAddressFrom, mAddressTo;
    private String tripType = "pickup";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_now);
        customProgresBar = new CustomProgresBar(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_book_now);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        // The adapter must exist before getBookingTrips runs, because that method clears the
        // adapter's list first.
        mTripsAdapter = new BookNowAdapter(this);
        recyclerView.setAdapter(mTripsAdapter);

        // Starts the request before the address views are found; only the response callback uses
        // the adapter, so this order causes no problem.
        getBookingTrips();

        mAddressFrom = (TextView) findViewById(R.id.addressFrom);
        mAddressTo = (TextView) findViewById(R.id.addressTo);
        ImageView mFlip = (ImageView) findViewById(R.id.imageView);

        mFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // isPickUp starts true, so the first screen always shows the home address as the origin
        // and the office address as the destination.
        if (isPickUp) {
            mAddressFrom.setText(SessionManager.getInstance().getEmpProfile().getAddress());
            mAddressTo.setText("" + SessionManager.getInstance().getEmpProfile().getOfficeAddress());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.booking, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The item's current title decides the mode switch. When it reads Plan Drop Trip, the
        // screen moves to drop mode, the office becomes the origin, and the title changes to offer
        // the reverse. Any other title gives pickup mode.
        if (item.getTitle().equals("Plan Drop Trip")) {
            item.setTitle("Plan Pickup Trip");
            isPickUp = false;
            mAddressTo.setText(SessionManager.getInstance().getEmpProfile().getAddress());
            mAddressFrom.setText("" + SessionManager.getInstance().getEmpProfile().getOfficeAddress());
        } else {
            item.setTitle("Plan Drop Trip");
            isPickUp = true;
            mAddressFrom.setText(SessionManager.getInstance().getEmpProfile().getAddress());
            mAddressTo.setText("" + SessionManager.getInstance().getEmpProfile().getOfficeAddress());

        }
        // Reloads the trip list for the new mode after any menu item is selected, before the item
        // id is checked.
        getBookingTrips();
        // Only the action_name item also flips the trip card and consumes the event; other items
        // go on to the default handling.
        if (id == R.id.action_name) {

            onCardClick();


            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    public void onCardClick() {
        flipCard();
    }

    private void flipCard() {
        View rootLayout = this.findViewById(R.id.frameTrip);
        View cardFace = this.findViewById(R.id.llTrip);
        View cardBack = this.findViewById(R.id.llTrip);

        FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);

        // When the face is hidden the card is already flipped, so the animation runs in reverse to
        // turn it back.
        if (cardFace.getVisibility() == View.GONE) {
            flipAnimation.reverse();
        }
        rootLayout.startAnimation(flipAnimation);
    }

    /**
     * Returns the tripType of today's booking for this company code: 0 for pickup, 1 for
     * drop, or -1 if none exists. When both kinds exist, the type matching the current mode is
     * returned.
     */
    public int isTodaysTripBooked() {

        // Looks only at local rows; it reflects the server only as far as getEmpAllTrips last
        // synced the table.
        SvcBookingDao svcBookingDao = new SvcBookingDao(BookNowActivity.this);
        ArrayList<LookUpOrUpdateVO> lookUpVOCond = new ArrayList<LookUpOrUpdateVO>();
        // Filters by company code for the B2B and B2C employee types; for any other type no
        // company filter is added and rows of every company are read.
        EmployeeType employeeType = EmployeeType.getEmployeeType();
        if (employeeType == EmployeeType.B2B) {
            lookUpVOCond.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 0));
        } else if (employeeType == EmployeeType.B2C) {
            lookUpVOCond.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 0));
        }
        // Restricts the rows to those whose tripDate equals Utils.getDate(), which makes this a
        // check on today's bookings.
        lookUpVOCond.add(new LookUpOrUpdateVO(false, "tripDate", "=", Utils.getDate(), false, 2));
        List<SvcBooking> rosterObjList = svcBookingDao.fetch(lookUpVOCond, DBHelper.getInstance());

        // Stays -1 when no row has tripType 0 or 1, including an empty result.
        int isPickUpTrip = -1;

        for (int i = 0; i < rosterObjList.size(); i++) {
            SvcBooking commuteRequestDB = rosterObjList.get(i);
            SmartLogger.i("", commuteRequestDB.rosterId);

            // For example, rows [drop, pickup] in pickup mode: the first row sets 1 without
            // returning, and the second sets 0 and returns 0. In drop mode with only a pickup row,
            // the result is 0, which onItemClick does not treat as blocking a drop.
            if (rosterObjList.get(i).tripType == 0) {
                isPickUpTrip = 0;
                if (isPickUp) return isPickUpTrip;
            } else if (rosterObjList.get(i).tripType == 1) {
                isPickUpTrip = 1;
                if (!isPickUp) return isPickUpTrip;
            }

        }
        return isPickUpTrip;
    }

    @Override
    public void onItemClick(int position) {

        // A booking is blocked only when today's local booking matches the current mode; otherwise
        // the tapped trip's id is sent to makeBooking.
        if (isPickUp && isTodaysTripBooked() == 0) {
            AlertDialogManager.showAlertDialogWithOk(BookNowActivity.this, "", "Pickup trip already booked");
        } else if (!isPickUp && isTodaysTripBooked() == 1) {
            AlertDialogManager.showAlertDialogWithOk(BookNowActivity.this, "", "Drop trip already booked");
        } else {
            makeBooking(mTripsAdapter.getItem(position).tripId);
        }
    }


    private void getBookingTrips() {
        // Empties the list before the request so trips from the other mode are not shown while the
        // new ones load.
        mTripsAdapter.updateList(new ArrayList<BookNowVO>());
        customProgresBar.show();
        Map<String, String> params = new HashMap<>();

        params.put("employeeId", SessionManager.getInstance().getEmployeeId());

        // The server selects trips by this tripType value, which follows the current mode.
        if (isPickUp) {
            params.put("tripType", "pickup");
        } else {
            params.put("tripType", "drop");
        }
        new RestClient(params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SmartLogger.d("response", response);
                        ArrayList<BookNowVO> bookNowModel = new ArrayList<>();
                        try {
                            // The progress bar is dismissed before parsing, so a malformed
                            // response still leaves the screen usable; the catch only logs the
                            // error.
                            customProgresBar.dismiss();
                            JSONObject jsonRootObject = new JSONObject(response);
                            String status = jsonRootObject.get("status").toString();
                            if (status.equals("success")) {
                                JSONObject responseObject = jsonRootObject.getJSONObject("response");
                                JSONArray employeeTripList = responseObject.getJSONArray("employeeTripList");

                                // The first pass collects every trip's shiftTime so the number of
                                // trips in each shift can be counted.
                                ArrayList<String> mJsonArrayList = new ArrayList<>();
                                for (int i = 0; i < employeeTripList.length(); i++) {
                                    BookNowVO bookNowVO = new BookNowVO();
                                    JSONObject jsonObject = (JSONObject) employeeTripList.get(i);
                                    mJsonArrayList.add(jsonObject.getString("shiftTime"));
                                }

                                // number of trips per shift time
                                Map<String, Integer> map = new HashMap<String, Integer>();

                                // For example, shift times [09:00, 09:00, 18:00] give {09:00=2,
                                // 18:00=1}.
                                for (String shift : mJsonArrayList) {
                                    Integer curShift = map.get(shift);
                                    if (curShift == null) {
                                        curShift = 1;
                                    } else
                                        curShift = curShift + 1;
                                    map.put(shift, curShift);
                                }

                                // The second pass builds one row per trip and gives each row its
                                // shift's count, so both 09:00 trips above get count 2.
                                for (int i = 0; i < employeeTripList.length(); i++) {
                                    BookNowVO bookNowVO = new BookNowVO();
                                    JSONObject jsonObject = (JSONObject) employeeTripList.get(i);
                                    bookNowVO.shiftTime = jsonObject.getString("shiftTime");
                                    if (map.containsKey(jsonObject.getString("shiftTime"))) {
                                        int shiftCount = map.get(jsonObject.getString("shiftTime"));
                                        bookNowVO.tripId = jsonObject.getString("tripId");
                                        bookNowVO.routeName = jsonObject.getString("routeName");
                                        bookNowVO.tripType = jsonObject.getString("tripType");
                                        bookNowVO.count = shiftCount;
                                        bookNowModel.add(bookNowVO);
                                    }
                                }

                                // Replaces the adapter contents only on a success status; with any
                                // other status the list stays empty from the earlier clear.
                                mTripsAdapter.updateList(bookNowModel);
                            } else {
                                customProgresBar.dismiss();
                            }
                        } catch (Exception exc) {
                            customProgresBar.dismiss();
                            exc.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                // Only a 401 reply is passed to the application's token check; other status codes
                // and errors without a response just dismiss the progress bar.
                if (error != null) {
                    NetworkResponse cobj = error.networkResponse;
                    if (cobj != null && cobj.statusCode == 401) {
                        SCApplication.accessTokenValidation(cobj.statusCode);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getTodayCommuteTrips(1));
    }

    private void makeBooking(String tripId) {
        // The progress bar shown here stays up through the follow-up sync and is dismissed inside
        // getEmpAllTrips when the booking succeeds.
        customProgresBar.show();
        Map<String, String> params = new HashMap<>();
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        params.put("tripId", tripId);
        new RestClient(params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            String status = jsonRootObject.get("status").toString();
                            // On success the full trip list is fetched again, so the local table
                            // that isTodaysTripBooked reads includes the new booking.
                            if (status.equals("success")) {
                                getEmpAllTrips();
                            } else {
                                customProgresBar.dismiss();
                                AlertDialogManager.showAlertDialogWithOk(BookNowActivity.this, "", "Booking failed");
                            }
                        } catch (Exception exc) {
                            customProgresBar.dismiss();
                            AlertDialogManager.showAlertDialogWithOk(BookNowActivity.this, "", "Booking failed");
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                if (error != null) {
                    NetworkResponse cobj = error.networkResponse;
                    if (cobj != null && cobj.statusCode == 401) {
                        SCApplication.accessTokenValidation(cobj.statusCode);

                    }
                }
            }
        }, WebUrlUtils.INSTANCE.bookTodaysCommute(1));
    }

    private void getEmpAllTrips() {
        Map<String, String> params = new HashMap<>();
        // The name of the activation-key parameter comes from a string resource, not from a
        // literal.
        params.put(SCApplication.mContext.getString(R.string.registration_key), SessionManager.getInstance().getActivationKey());
        params.put("empId", SessionManager.getInstance().getEmployeeId());
        new RestClient(params, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SmartLogger.d("Output", response);
                // Ends the progress bar that makeBooking started.
                customProgresBar.dismiss();
                try {
                    String rosterIdList = "";
                    SvcBookingDao tripDBDao = new SvcBookingDao(SCApplication.mContext);
                    ArrayList<LookUpOrUpdateVO> conditionsVO = new ArrayList<LookUpOrUpdateVO>();

                    // Uses the same company-code filter as isTodaysTripBooked, so the sync and the
                    // later check see the same rows.
                    EmployeeType employeeType = EmployeeType.getEmployeeType();
                    if (employeeType == EmployeeType.B2B) {
                        conditionsVO.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2B", false, 0));
                    } else if (employeeType == EmployeeType.B2C) {
                        conditionsVO.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "SCB2C", false, 0));
                    }

                    ArrayList<SvcBooking> tripList = JsonParser.parseEmpAllTripResponse(response);
                    // A null or empty trip list leaves the local table unchanged, so no rows are
                    // removed when the server returns nothing.
                    if (tripList != null && tripList.size() > 0) {
                        for (int i = 0; i < tripList.size(); i++) {
                            SvcBooking tripBooking = tripList.get(i);
                            // Each ClientId is quoted as an SQL literal and joined with commas;
                            // for example, ids 7 and 9 give '7','9'.
                            rosterIdList += DatabaseUtils.sqlEscapeString(String.valueOf(tripBooking.ClientId));
                            if (i < tripList.size() - 1)
                                rosterIdList += ",";
                            // Stamps each trip with the company code used by the lookup filters,
                            // so the stored rows match later queries.
                            if (employeeType == EmployeeType.B2B) {
                                tripBooking.CompanyCode = "SCB2B";
                            } else if (employeeType == EmployeeType.B2C) {
                                tripBooking.CompanyCode = "SCB2C";
                            }
                            tripDBDao.add(tripBooking, DBHelper.getInstance());
                        }

                        // remove local bookings that are no longer returned by the server
                        conditionsVO.add(new LookUpOrUpdateVO(false, "ClientId", "NOT IN (", rosterIdList + ")", false, 2));

                        List<SvcBooking> tripListTemp = tripDBDao.fetch(conditionsVO, DBHelper.getInstance());

                        if (tripListTemp.size() > 0) {
                            for (int i = 0; i < tripListTemp.size(); i++) {
                            }
                        }
                        // Deletes the rows of this company whose ClientId was not in the server's
                        // reply, so only the server's current bookings stay in the table.
                        tripDBDao.delete(conditionsVO, DBHelper.getInstance());
                    }
                } catch (CabAppWebAPIException e) {
                    e.getMessage();
                    customProgresBar.dismiss();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customProgresBar.dismiss();
                if (error != null) {
                    NetworkResponse cobj = error.networkResponse;
                    if (cobj != null && cobj.statusCode == 401) {
                        SCApplication.accessTokenValidation(cobj.statusCode);

                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getAllTripUrl(1));
    }

}
