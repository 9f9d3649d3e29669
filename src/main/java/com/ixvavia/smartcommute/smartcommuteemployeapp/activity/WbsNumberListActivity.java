/*
 * Offers a searchable list of server-supplied entries and returns the chosen or typed text to the
 * caller as an activity result. onCreate loads the full list with an empty search string; typing
 * exactly two characters fetches a new list from the server, and longer input filters the last
 * fetched list locally. Tapping a row copies it into the search field; the done menu item checks
 * the field and returns it under the result key with RESULT_OK, while the up arrow and the cancel
 * button return RESULT_CANCELED. The layout, URL, extra request parameter, response array key,
 * result key and label come from overridable methods.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WbsNumberListActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener {

    private ProgressBar pbProgress;
    private Button btnCancelProject;
    private EditText etProjectList;
    private SearchAdapter mAdapter = new SearchAdapter();
    /**
     * Last list from the server; each successful response replaces it, and local filtering for
     * three or more characters runs against it.
     */
    private ArrayList<String> mSuggetionList = new ArrayList<>();
    private String projectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Precondition: the launching intent must carry extras; projectId is sent with every list
        // request.
        projectId = getIntent().getExtras().getString("projectId");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        etProjectList = findViewById(R.id.etProjectList);
        RecyclerView rvList = findViewById(R.id.rvProjectList);
        pbProgress = (ProgressBar) findViewById(R.id.pbProgress);
        btnCancelProject = (Button) findViewById(R.id.btnCancelProject);
        btnCancelProject.setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(mAdapter);
        // An empty search string asks for the unfiltered list when the screen opens.
        requestProjectList("");
        etProjectList.addTextChangedListener(this);
    }

    /**
     * What differs between this list and ProjectListActivity, which overrides these: the layout,
     * the request, the response array and the result extra.
     */
    protected int getLayoutId() {
        return R.layout.activity_wbs_number_list;
    }

    protected String getListUrl() {
        return WebUrlUtils.INSTANCE.wbsNumberURL(0);
    }

    protected void putRequestParams(Map<String, String> nameValuePairs) {
        nameValuePairs.put("projectId", projectId);
    }

    protected String getListKey() {
        return "wbsNoList";
    }

    protected String getResultKey() {
        return "wbsNumber";
    }

    protected String getItemName() {
        return "WBS No.";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_project_list, menu);
        return true;
    }

    /**
     * Done returns the field text through sendSearchResult; the up arrow returns an empty result
     * with RESULT_CANCELED. Both then fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mun_done:
                sendSearchResult(etProjectList.getText());
                break;
            case android.R.id.home:
                Intent fillInIntent = getIntent();
                fillInIntent.putExtra(getResultKey(), "");
                setResult(Activity.RESULT_CANCELED, fillInIntent);
                finish();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String filterText = s.toString().toLowerCase();
        if (filterText.length() > 1) {
            if (filterText.length() == 2) {
                requestProjectList(filterText);
            } else {

                // With nothing cached, the displayed list is left as it is.
                if (mSuggetionList != null && mSuggetionList.size() > 0) {
                    ArrayList<String> tempSuggetionList = new ArrayList<String>();
                    for (String projectSuggetion : mSuggetionList) {
                        if (projectSuggetion.toLowerCase().contains(filterText)||projectSuggetion.toLowerCase().contains(" "+filterText)) {
                            tempSuggetionList.add(projectSuggetion);
                        }
                    }
                    mAdapter.updateSuggetionList(tempSuggetionList);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called by the adapter when a row is tapped; setText fires onTextChanged, so a picked name of
     * three or more characters also narrows the list to the entries containing it.
     */
    public void updateSelection(CharSequence projectName) {
        etProjectList.setText(projectName);

    }

    /**
     * The request carries the search string, employee id and project id. The progress bar is
     * hidden once a response arrives, even if it cannot be read.
     */
    private void requestProjectList(CharSequence filterText) {
        pbProgress.setVisibility(View.VISIBLE);
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("searchString", filterText.toString());
        nameValuePairs.put("empId", SessionManager.getInstance().getEmployeeId());
        putRequestParams(nameValuePairs);
        new RestClient(nameValuePairs, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SmartLogger.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    pbProgress.setVisibility(View.INVISIBLE);
                    // The list is replaced only when status is "success"; an empty array leaves
                    // the adapter showing its previous rows. The array key comes from getListKey,
                    // so a subclass reads its own array.
                    if (jsonObject.get("status").equals("success")) {

                        JSONArray projectSuggetion = jsonObject.getJSONObject("response").getJSONArray(getListKey());
                        mSuggetionList = new ArrayList<String>();
                        for (int i = 0; i < projectSuggetion.length(); i++) {
                            String projectName = projectSuggetion.get(i).toString();
                            mSuggetionList.add(projectName);
                        }
                        if (mSuggetionList.size() > 0) {
                            mAdapter.updateSuggetionList(mSuggetionList);
                        }
                    }
                } catch (Exception e) {
                    pbProgress.setVisibility(View.INVISIBLE);
                    SmartLogger.e("response", String.valueOf(e));
                    Toast.makeText(WbsNumberListActivity.this, "Unable to load " + getItemName() + " list", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HTTP 401 is passed to SCApplication.accessTokenValidation with no alert; any
                // other error is turned into a message by Utils.onErrorResponse and shown in an
                // alert.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    SCApplication.accessTokenValidation(error.networkResponse.statusCode);
                    return;
                }
                String msg = Utils.onErrorResponse(error);
                AlertDialogManager.showAlertDialogWithOk(WbsNumberListActivity.this, "", msg);
            }
        }, getListUrl());
    }

    /**
     * Cancel returns RESULT_CANCELED with the launching intent unchanged, so no result extra is
     * added.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancelProject:
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
                break;
        }
    }

    /**
     * Empty text and text that Utils.hasHTMLTag flags are rejected with a toast and the screen
     * stays open; otherwise the text goes back under getResultKey() with RESULT_OK. Typed text
     * that is not in the list is accepted as well.
     */
    public void sendSearchResult(CharSequence wbsNo) {
        if (TextUtils.isEmpty(wbsNo)) {
            Toast.makeText(this, "Please select " + getItemName(), Toast.LENGTH_LONG).show();
            return;
        }
        if(Utils.hasHTMLTag(wbsNo)){
            Toast.makeText(this, "Invalid " + getItemName(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent fillInIntent = getIntent();
        fillInIntent.putExtra(getResultKey(), wbsNo.toString());
        setResult(Activity.RESULT_OK, fillInIntent);
        finish();
    }

    /**
     * Keeps its own copy of each list it is given, so later changes to mSuggetionList do not alter
     * the rows until the next update; every row's text view uses this adapter as its click
     * listener.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements View.OnClickListener {
        private ArrayList<String> mDataSuggetionList = new ArrayList<>();

        public void updateSuggetionList(ArrayList<String> dataSuggetionList) {
            mDataSuggetionList = new ArrayList<String>(dataSuggetionList);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_1line, parent, false);
            ViewHolder vh = new ViewHolder(rootView);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            TextView textViewProjectList = (TextView) holder.mRootHolder.findViewById(R.id.tvProjectId);
            textViewProjectList.setText(mDataSuggetionList.get(position));
            textViewProjectList.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDataSuggetionList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View mRootHolder;

            public ViewHolder(View itemView) {
                super(itemView);
                mRootHolder = itemView;
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvProjectId:
                    updateSelection(((TextView) view).getText());
                    break;
            }
        }
    }
}
