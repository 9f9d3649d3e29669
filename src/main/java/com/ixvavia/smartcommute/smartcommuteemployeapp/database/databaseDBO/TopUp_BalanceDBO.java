/*
 * Reads and writes rows of the topup_balance table as TopUp_BalanceVO objects through a DBHelper,
 * with CompanyCode used as the row key. Fetch selects every column, applies an optional WHERE
 * clause and maps each row to a value object. checkIfExist runs Fetch with one CompanyCode filter,
 * and Add uses its answer to either insert a row or hand off to Update. Each operation opens the
 * helper itself and calls helper.close in a finally block. The public RET_CODE field reports the
 * outcome: -1 while running, 0 on success and 10 after a caught exception.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.TopUp_BalanceVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TopUp_BalanceDBO extends BaseEntity {

    public TopUp_BalanceDBO(Context context) {
        super(context);

        // Each key is a field name, and each value is the qualified column with a type name after
        // the comma, for example CompanyCode maps to topup_balance.CompanyCode typed String.
        // CurrentTopUp is selected and written below but has no entry here.
        voLookUp = new HashMap<String, String>();

        voLookUp.put("ID", "topup_balance.ID,long");
        voLookUp.put("EmpID", "topup_balance.EmpID,long");
        voLookUp.put("LastModified", "topup_balance.LastModified,Date");
        voLookUp.put("EarnedRides", "topup_balance.EarnedRides,int");
        voLookUp.put("EarnedFreeRides", "topup_balance.EarnedFreeRides,int");
        voLookUp.put("NextCleanUpDate", "topup_balance.NextCleanUpDate,Date");
        voLookUp.put("Status", "topup_balance.Status,int");
        voLookUp.put("ClientID", "topup_balance.ClientID,long");
        voLookUp.put("CompanyCode", "topup_balance.CompanyCode,String");

    }

    /**
     * This is the status of the last call on this instance, because the methods return data rather
     * than a status. Add called on an existing code leaves whatever Update set.
     */
    public int RET_CODE = 0;
    private static String mClassName = "TopUp_BalanceDBO";


    public ArrayList<TopUp_BalanceVO> Fetch(ArrayList<LookUpOrUpdateVO> voList, DBHelper helper) {
        ArrayList<TopUp_BalanceVO> goList = new ArrayList<TopUp_BalanceVO>();

        String query = new String();

        // This is the same pattern and US locale that Add and Update use to write LastModified and
        // NextCleanUpDate, so the stored strings parse back into Date values.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);

        RET_CODE = -1;

        Cursor cursor = null;
        try {
            // Each column gets an alias with a numbered suffix, and the loop below reads each
            // value by that alias rather than by position.
            query = "  SELECT topup_balance.ID as ID1," +
                    "topup_balance.EmpID as EmpID2," +
                    "topup_balance.CurrentTopUp as CurrentTopUp3," +
                    "topup_balance.LastModified as LastModified4," +
                    "topup_balance.EarnedRides as EarnedRides5," +
                    "topup_balance.EarnedFreeRides as EarnedFreeRides6," +
                    "topup_balance.NextCleanUpDate as NextCleanUpDate7," +
                    "topup_balance.Status as Status8," +
                    "topup_balance.ClientID as ClientID9," +
                    "topup_balance.CompanyCode as CompanyCode10" +
                    " FROM topup_balance  ";

            // With no filters, or when the generated clause is empty, the query returns every row
            // of the table.
            if (voList != null && voList.size() > 0) {
                String lookUpStatment = generateLookUpQuery(voList);
                if (!lookUpStatment.isEmpty()) {
                    query += " WHERE " + lookUpStatment;
                }
            }

            helper.open();
            cursor = helper.db.rawQuery(query, null);
            // moveToFirst is false for an empty result, so goList stays empty and RET_CODE still
            // ends at 0.
            if (cursor.moveToFirst()) {
                do {
                    TopUp_BalanceVO objDBO = new TopUp_BalanceVO();
                    objDBO.ID = cursor.getLong(cursor.getColumnIndex("ID1"));
                    objDBO.EmpID = cursor.getString(cursor.getColumnIndex("EmpID2"));
                    objDBO.CurrentTopUp = cursor.getFloat(cursor.getColumnIndex("CurrentTopUp3"));
                    // parse throws on a null or malformed date string. That jumps to the catch,
                    // and only the rows mapped before this one are returned.
                    objDBO.LastModified = dateFormat.parse(cursor.getString(cursor.getColumnIndex("LastModified4")));
                    objDBO.EarnedRides = cursor.getInt(cursor.getColumnIndex("EarnedRides5"));
                    objDBO.EarnedFreeRides = cursor.getInt(cursor.getColumnIndex("EarnedFreeRides6"));
                    objDBO.NextCleanUpDate = dateFormat.parse(cursor.getString(cursor.getColumnIndex("NextCleanUpDate7")));
                    objDBO.Status = cursor.getInt(cursor.getColumnIndex("Status8"));
                    objDBO.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID9"));
                    objDBO.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode10"));

                    goList.add(objDBO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Any failure while opening, querying or mapping returns the partial list with
            // RET_CODE 10. The finally block still closes the cursor and the helper before that
            // return completes.
            SmartLogger.e("FETCH TopUp_BalanceVO", " error in FETCH :" + ex.toString());
            RET_CODE = 10;
            return goList;

        } finally {

            // The cursor is still null if rawQuery never ran, for example when helper.open threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            helper.close();
        }


        RET_CODE = 0;

        return goList;
    }

    /**
     * Returns true when Fetch finds at least one row with the same CompanyCode, with a null code
     * looked up as "". If Fetch fails before any row is read, the empty list gives false and
     * RET_CODE is left at 10.
     */
    public boolean checkIfExist(TopUp_BalanceVO objDBO, DBHelper helper) {
        boolean isExist = false;

        ArrayList<LookUpOrUpdateVO> voList = new ArrayList<LookUpOrUpdateVO>();
        LookUpOrUpdateVO order1 = new LookUpOrUpdateVO(false, "CompanyCode", "=", objDBO.CompanyCode == null ? "" : objDBO.CompanyCode, false, 2);
        voList.add(order1);
        ArrayList<TopUp_BalanceVO> goList = Fetch(voList, helper);
        if (goList != null && goList.size() > 0) {
            isExist = true;
        }

        return isExist;
    }


    /**
     * Inserts objDBO as a new row unless its CompanyCode already exists, in which case Update's
     * result and RET_CODE are returned. The passed object is changed: null dates become the
     * current time, and a null or empty code becomes "". The same object comes back in every case,
     * so callers must read RET_CODE to know whether the write succeeded.
     */
    public TopUp_BalanceVO Add(TopUp_BalanceVO objDBO, DBHelper helper) {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);

        String query = new String();

        RET_CODE = -1;

        // An existing row for the company code is updated instead of inserting a new one
        try {
            // Fetch inside this check opens the helper and calls helper.close on exit. For that
            // reason the helper is opened for the insert only after the check returns.
            if (checkIfExist(objDBO, helper)) {
                return Update(objDBO, helper);
            }
            helper.open();
        } catch (Exception ex) {
            SmartLogger.e("ADD TopUp_BalanceVO", " error in ADD :" + ex.toString());
            RET_CODE = 10;
            return objDBO;
        }

        try {
            values.put("EmpID", objDBO.EmpID);
            values.put("CurrentTopUp", objDBO.CurrentTopUp);
            // Defaults are written back into objDBO, so the caller holds the same timestamps that
            // were stored.
            if (objDBO.LastModified == null)
                objDBO.LastModified = new Date();
            values.put("LastModified", dateFormat.format(objDBO.LastModified));
            values.put("EarnedRides", objDBO.EarnedRides);
            values.put("EarnedFreeRides", objDBO.EarnedFreeRides);
            if (objDBO.NextCleanUpDate == null)
                objDBO.NextCleanUpDate = new Date();
            values.put("NextCleanUpDate", dateFormat.format(objDBO.NextCleanUpDate));
            values.put("Status", objDBO.Status);
            values.put("ClientID", objDBO.ClientID);
            // Null and empty codes are both stored as "", which is the value checkIfExist and
            // Update look up for a null code.
            if (objDBO.CompanyCode == null || objDBO.CompanyCode.isEmpty())
                objDBO.CompanyCode = "";
            values.put("CompanyCode", objDBO.CompanyCode);

            // The row id returned by insert is not read, so objDBO.ID keeps whatever the caller
            // set.
            helper.db.insert("topup_balance", null, values);

        } catch (Exception ex) {
            // If the insert fails, objDBO is returned with RET_CODE 10 and with any defaults
            // already applied. The finally block still closes the helper.
            SmartLogger.e("ADD TopUp_BalanceVO", " error in ADD :" + ex.toString());
            RET_CODE = 10;
            return objDBO;

        } finally {
            helper.close();
        }

        RET_CODE = 0;
        return objDBO;


    }


    /**
     * Overwrites every column of all topup_balance rows whose CompanyCode equals objDBO's,
     * applying the same defaults as Add. If no row matches, update changes nothing and RET_CODE
     * still ends at 0.
     */
    public TopUp_BalanceVO Update(TopUp_BalanceVO objDBO, DBHelper helper) {
        ContentValues values = new ContentValues();
        String query = new String();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        RET_CODE = -1;

        try {
            helper.open();
            values.put("EmpID", objDBO.EmpID);
            values.put("CurrentTopUp", objDBO.CurrentTopUp);
            if (objDBO.LastModified == null)
                objDBO.LastModified = new Date();
            values.put("LastModified", dateFormat.format(objDBO.LastModified));
            values.put("EarnedRides", objDBO.EarnedRides);
            values.put("EarnedFreeRides", objDBO.EarnedFreeRides);
            if (objDBO.NextCleanUpDate == null)
                objDBO.NextCleanUpDate = new Date();
            values.put("NextCleanUpDate", dateFormat.format(objDBO.NextCleanUpDate));
            values.put("Status", objDBO.Status);
            values.put("ClientID", objDBO.ClientID);
            if (objDBO.CompanyCode == null || objDBO.CompanyCode.isEmpty())
                objDBO.CompanyCode = "";
            values.put("CompanyCode", objDBO.CompanyCode);
            // The code is bound as a parameter after its null has been replaced, so a null code
            // matches rows stored with "".
            String whereClause = "CompanyCode=?";

            helper.db.update("topup_balance", values, whereClause, new String[]{objDBO.CompanyCode});
        } catch (Exception ex) {
            SmartLogger.e("ADD TopUp_BalanceVO", " error in ADD :" + ex.toString());
            RET_CODE = 10;
            return objDBO;

        } finally {
            helper.close();
        }

        RET_CODE = 0;
        return objDBO;

    }
}
