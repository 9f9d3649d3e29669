package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.os.Bundle;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.WebUrlUtils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.TypefaceCache;

import java.util.Map;

/**
 * Lets the user search the project codes (getProjectList, with "searchString" and "empId") and
 * returns the choice in the "projectId" extra, on the launching intent so "isAdvoc" comes back
 * too, as SelfRosterFragment2 expects. Search, list and menu work as in WbsNumberListActivity.
 */
public class ProjectListActivity extends WbsNumberListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TypefaceCache.getActionBarSpannableText("Project"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected String getListUrl() {
        return WebUrlUtils.INSTANCE.projectListURL(0);
    }

    /**
     * Only the search string and employee id are sent.
     */
    @Override
    protected void putRequestParams(Map<String, String> nameValuePairs) {
    }

    @Override
    protected String getListKey() {
        return "projectList";
    }

    @Override
    protected String getResultKey() {
        return "projectId";
    }

    @Override
    protected String getItemName() {
        return "Project";
    }
}
