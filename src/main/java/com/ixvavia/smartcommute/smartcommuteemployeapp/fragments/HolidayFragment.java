/*
 * Lists the company's holidays in a RecyclerView, sorted by date, and keeps a local database table
 * in step with the server. onCreate sends the request at once. The response handler saves each
 * holiday, deletes stored rows whose ids the server no longer lists, sorts the list and passes it
 * to the adapter that onCreateView created. A 401 error is handed to SCApplication for
 * access-token handling.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.HolidayDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fragment representing a list of holidays.
 */
public class HolidayFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Empty until a successful response arrives. Each response replaces it with a new list, which
     * is then passed to the adapter.
     */
    private ArrayList<HolidayVO> holidays = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyHolidayRecyclerViewAdapter mAdapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HolidayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The request starts before any view exists. The response handler relies on mAdapter,
        // which onCreateView sets only when the inflated root is a RecyclerView. If mAdapter is
        // null there, the exception is caught and only printed.
        getHolidayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holiday_list, container, false);
        setHasOptionsMenu(true);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new MyHolidayRecyclerViewAdapter(this.holidays);
            recyclerView.setAdapter(mAdapter);
        }
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        // Hides the refresh and trash items that other screens add to the shared options menu.
        MenuItem item = menu.findItem(R.id.refresh_trips);
        if (item != null)
            item.setVisible(false);

        item = menu.findItem(R.id.trash_history);
        if (item != null)
            item.setVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(HolidayVO item);
    }

    /**
     * Builds a RestClient with no parameters against the holiday-list URL from WebUrlUtils. It
     * passes one handler for success and one for errors.
     */
    public void getHolidayList() {
        final HashMap<String, String> params = new HashMap<String, String>();
        RestClient restClient = new RestClient(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    HolidayDBO holidayDBO = new HolidayDBO(SCApplication.mContext);
                    JSONObject holidayData = new JSONObject(response);
                    // Acts only when "status" equals "success". Any other status leaves both the
                    // list and the database unchanged.
                    if (holidayData.get("status").equals("success")){
                        JSONObject jsongetprofile = holidayData.getJSONObject("response");
                        JSONArray holidayList = jsongetprofile.getJSONArray("holidayList");

                        // Collects the server ids as a comma-separated list. For ids 4, 7 and 9 it
                        // becomes "4,7,9", with no trailing comma, because the comma is skipped
                        // for the last index.
                        String ids = "";
                        holidays = new ArrayList<>();
                        for (int index = 0; index < holidayList.length(); index++) {
                            HolidayVO holidayVO = new HolidayVO();
                            JSONObject jsonObject = (JSONObject) holidayList.get(index);
                            holidayVO.ClientID = jsonObject.getLong("id");
                            // The company code comes from the enclosing response object, so every
                            // holiday in one response gets the same value.
                            holidayVO.CompanyCode = jsongetprofile.getString("companyCode");
                            ids = ids + holidayVO.ClientID;
                            if (index < holidayList.length() - 1)
                                ids = ids + ",";

                            String holidayDate = jsonObject.getString("holidayon");

                            SimpleDateFormat sdf =  new SimpleDateFormat("dd/MM/yyyy",Locale.US);
                            // A date that doesn't match dd/MM/yyyy throws and ends the handler.
                            // Rows saved before that point stay in the database, but the delete
                            // and the adapter update are skipped.
                            Date createDateTime = sdf.parse(holidayDate);

                            holidayVO.HolidayOn = createDateTime;
                            holidayVO.Name = jsonObject.getString("name");
                            // Each holiday is written to the database as soon as it is parsed,
                            // before the list is complete.
                            holidayDBO.Add(holidayVO, DBHelper.getInstance());
                            holidays.add(holidayVO);
                        }
                        // Remove stored holidays that are no longer in the server list
                        ArrayList<LookUpOrUpdateVO> lookUps = new ArrayList<>();
                        // Builds the condition ClientID NOT IN (4,7,9) for the example above,
                        // which removes every stored holiday the server no longer returns.
                        lookUps.add(new LookUpOrUpdateVO(false,"ClientID", "NOT IN (",ids + ")",false,2));
                        holidayDBO.delete(lookUps, DBHelper.getInstance());

                        // Sorts in ascending date order, so the earliest holiday appears first.
                        Collections.sort(holidays, new Comparator<HolidayVO>() {
                            @Override
                            public int compare(HolidayVO lhs, HolidayVO rhs) {
                                return lhs.HolidayOn.compareTo(rhs.HolidayOn);
                            }
                        });

                        mAdapter.updateList(holidays);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 401 status is acted on. Other errors, and errors with no network
                // response, are ignored and leave the current list as it is.
                if (error != null && error.networkResponse != null) {
                    NetworkResponse response = error.networkResponse;
                    if (response.statusCode == 401){
                        SCApplication.accessTokenValidation(response.statusCode);
                    }
                }
            }
        }, WebUrlUtils.INSTANCE.getHolidayList(1));
    }
}
