/*
 * Gives every subclass the session manager and database helper singletons, fetched in the
 * protected constructor and kept in protected fields.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.process;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;

public class BaseProcess {
    protected SessionManager mSessionManager;
    protected DBHelper mDbHelper;

    protected BaseProcess(){
        mSessionManager = SessionManager.getInstance();
        mDbHelper = DBHelper.getInstance();
    }

}
