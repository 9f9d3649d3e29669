/*
 * Reads and writes rows of the TopUp_Transaction table as TopUp_TransactionVO objects through a
 * DBHelper, with the ClientID and CompanyCode pair used as the row key. Fetch selects every column
 * under numbered aliases, optionally filtered, and maps each row to a value object. checkIfExist
 * passes ClientID and CompanyCode filters to Fetch, and Add uses the result to either insert or
 * hand off to Update, which rewrites the rows matching that pair. Each operation opens the helper
 * and calls helper.close in a finally block. The public RET_CODE field reports -1 while running, 0
 * on success and 10 after a caught exception.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.TopUp_TransactionVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TopUp_TransactionDBO extends BaseEntity {

    public TopUp_TransactionDBO(Context context) {
        super(context);

        // Keys are field names, and values are the qualified column with a type name after the
        // comma. Cost is selected and written below but has no entry here.
        voLookUp = new HashMap<String, String>();

        voLookUp.put("ID", "TopUp_Transaction.ID,long");
        voLookUp.put("EmpID", "TopUp_Transaction.EmpID,long");
        voLookUp.put("PerformedBy_ID", "TopUp_Transaction.PerformedBy_ID,long");
        voLookUp.put("TxDate", "TopUp_Transaction.TxDate,Date");
        voLookUp.put("Rides", "TopUp_Transaction.Rides,int");
        voLookUp.put("FreeRides", "TopUp_Transaction.FreeRides,int");
        voLookUp.put("Action", "TopUp_Transaction.Action,int");
        voLookUp.put("Status", "TopUp_Transaction.Status,int");
        voLookUp.put("ClientID", "TopUp_Transaction.ClientID,long");
        voLookUp.put("CompanyCode", "TopUp_Transaction.CompanyCode,String");


    }


    /**
     * This field is shared by all calls on this instance, which lets Add read the value Fetch left
     * behind and detect a failed existence check.
     */
    public int RET_CODE = 0;
    private static String mClassName = "TopUp_TransactionDBO";


    public ArrayList<TopUp_TransactionVO> Fetch(ArrayList<LookUpOrUpdateVO> voList, DBHelper helper) {
        ArrayList<TopUp_TransactionVO> goList = new ArrayList<TopUp_TransactionVO>();

        String query = new String();

        // This is the same pattern and locale that Add and Update use to write TxDate, so the
        // stored strings parse back into Date values.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);

        RET_CODE = -1;

        Cursor cursor = null;
        try {
            // Each column gets an alias with a numbered suffix, and the loop reads each value by
            // that alias, not by position.
            query = "  SELECT TopUp_Transaction.ID as ID1," +
                            "TopUp_Transaction.EmpID as EmpID2," +
                            "TopUp_Transaction.PerformedBy_ID as PerformedBy_ID3," +
                            "TopUp_Transaction.Cost as Cost4," +
                            "TopUp_Transaction.TxDate as TxDate5," +
                            "TopUp_Transaction.Rides as Rides6," +
                            "TopUp_Transaction.FreeRides as FreeRides7," +
                            "TopUp_Transaction.Action as Action8," +
                            "TopUp_Transaction.Status as Status9," +
                            "TopUp_Transaction.ClientID as ClientID10," +
                            "TopUp_Transaction.CompanyCode as CompanyCode11" +
                            " FROM TopUp_Transaction  ";

            // With no filters, or when the generated clause is empty, every row of the table is
            // returned.
            if (voList != null && voList.size() > 0) {
                String lookUpStatment = generateLookUpQuery(voList);
                if (!lookUpStatment.isEmpty()) {
                    query += " WHERE " + lookUpStatment;
                }
            }

            helper.open();
            cursor = helper.db.rawQuery(query, null);
            // An empty result skips the loop, so the list stays empty and RET_CODE still ends at
            // 0.
            if (cursor.moveToFirst()) {
                do {
                    TopUp_TransactionVO objDBO = new TopUp_TransactionVO();
                    objDBO.ID = cursor.getLong(cursor.getColumnIndex("ID1"));
                    objDBO.EmpID = cursor.getString(cursor.getColumnIndex("EmpID2"));
                    objDBO.PerformedBy_ID = cursor.getString(cursor.getColumnIndex("PerformedBy_ID3"));
                    objDBO.Cost = cursor.getFloat(cursor.getColumnIndex("Cost4"));
                    // A null or malformed TxDate makes parse throw. The catch then returns only
                    // the rows mapped before this one.
                    objDBO.TxDate = dateFormat.parse(cursor.getString(cursor.getColumnIndex("TxDate5")));
                    objDBO.Rides = cursor.getInt(cursor.getColumnIndex("Rides6"));
                    objDBO.FreeRides = cursor.getInt(cursor.getColumnIndex("FreeRides7"));
                    objDBO.Action = cursor.getInt(cursor.getColumnIndex("Action8"));
                    objDBO.Status = cursor.getInt(cursor.getColumnIndex("Status9"));
                    objDBO.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID10"));
                    objDBO.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode11"));

                    goList.add(objDBO);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Any failure returns the partial list with RET_CODE 10. The finally block still
            // closes the cursor and the helper before that return completes.
            SmartLogger.e(mClassName, " error in Fetch :" + ex.toString());
            RET_CODE = 10;
            return goList;

        } finally {

            // The cursor is still null if open or rawQuery threw first.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            helper.close();
        }


        RET_CODE = 0;

        return goList;
    }

    /**
     * Passes two filters to Fetch: ClientID, converted to its decimal string, and CompanyCode,
     * with null sent as "". Any returned row counts as a match. For example, ClientID 7 with a
     * null code becomes filter values "7" and "".
     */
    public boolean checkIfExist(TopUp_TransactionVO objDBO, DBHelper helper) {
        boolean isExist = false;

        ArrayList<LookUpOrUpdateVO> voList = new ArrayList<LookUpOrUpdateVO>();
        LookUpOrUpdateVO order2 = new LookUpOrUpdateVO(false, "ClientID", "=", "" + objDBO.ClientID + "", false, 0);
        LookUpOrUpdateVO order3 = new LookUpOrUpdateVO(false, "CompanyCode", "=", objDBO.CompanyCode == null ? "" : objDBO.CompanyCode, false, 2);
        voList.add(order2);
        voList.add(order3);


        ArrayList<TopUp_TransactionVO> goList = Fetch(voList, helper);
        if (goList != null && goList.size() > 0) {
            isExist = true;
        }

        return isExist;
    }


    /**
     * Inserts objDBO unless a row with the same ClientID and CompanyCode exists, in which case
     * Update's result is returned. The passed object is changed: a null TxDate becomes the current
     * time and a null code becomes "". The same object is returned in every case, so success is
     * read from RET_CODE.
     */
    public TopUp_TransactionVO Add(TopUp_TransactionVO objDBO, DBHelper helper) {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);

        String query = new String();

        RET_CODE = -1;

        // An existing row for the client and company code is updated instead of inserting a new one
        try {
            // Fetch inside this check opens the helper and calls helper.close itself, so the
            // helper is opened for the insert only afterwards.
            if (checkIfExist(objDBO, helper)) {
                return Update(objDBO, helper);
            }
            // checkIfExist returns false both when no row matches and when Fetch failed. Fetch's
            // RET_CODE of 10 separates the two cases, so a failed lookup returns here without
            // inserting.
            if (RET_CODE == 10) {
                return objDBO;
            }
            helper.open();
        } catch (Exception ex) {
            SmartLogger.e("ADD TopUp_TransactionVO", " error in ADD :" + ex.toString());
            RET_CODE = 10;
            return objDBO;
        }

        try {
            values.put("EmpID", objDBO.EmpID);
            values.put("PerformedBy_ID", objDBO.PerformedBy_ID);
            values.put("Cost", objDBO.Cost);
            // The default is written back into objDBO, so the caller sees the stored TxDate.
            if (objDBO.TxDate == null)
                objDBO.TxDate = new Date();
            values.put("TxDate", dateFormat.format(objDBO.TxDate));
            values.put("Rides", objDBO.Rides);
            values.put("FreeRides", objDBO.FreeRides);
            values.put("Action", objDBO.Action);
            values.put("Status", objDBO.Status);
            values.put("ClientID", objDBO.ClientID);
            // Only null is replaced. An empty code is stored as it is, which is the same "" value.
            if (objDBO.CompanyCode == null)
                objDBO.CompanyCode = "";
            values.put("CompanyCode", objDBO.CompanyCode);

            // The row id returned by insert is not read, so objDBO.ID keeps whatever the caller
            // set.
            helper.db.insert("TopUp_Transaction", null, values);

        } catch (Exception ex) {
            // If the insert fails, objDBO is returned with RET_CODE 10 and with any defaults
            // already applied. The finally block still closes the helper.
            SmartLogger.e("ADD TopUp_TransactionVO", " error in ADD :" + ex.toString());
            RET_CODE = 10;
            return objDBO;

        } finally {
            helper.close();
        }

        RET_CODE = 0;
        return objDBO;


    }


    /**
     * Rewrites every column of the rows matching objDBO's ClientID and CompanyCode, applying Add's
     * defaults first. If no row matches, nothing changes and RET_CODE still ends at 0.
     */
    public TopUp_TransactionVO Update(TopUp_TransactionVO objDBO, DBHelper helper) {
        ContentValues values = new ContentValues();
        String query = new String();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        RET_CODE = -1;

        try {
            helper.open();
            values.put("EmpID", objDBO.EmpID);
            values.put("PerformedBy_ID", objDBO.PerformedBy_ID);
            values.put("Cost", objDBO.Cost);
            if (objDBO.TxDate == null)
                objDBO.TxDate = new Date();
            values.put("TxDate", dateFormat.format(objDBO.TxDate));
            values.put("Rides", objDBO.Rides);
            values.put("FreeRides", objDBO.FreeRides);
            values.put("Action", objDBO.Action);
            values.put("Status", objDBO.Status);
            values.put("ClientID", objDBO.ClientID);
            if (objDBO.CompanyCode == null)
                objDBO.CompanyCode = "";
            values.put("CompanyCode", objDBO.CompanyCode);
            // ClientID is concatenated into the clause as text, while CompanyCode is bound after
            // its null has become "". For example, ClientID 7 with a null code gives "ClientID = 7
            // and CompanyCode=?" with the argument "".
            String whereClause = "ClientID = " + objDBO.ClientID + " and CompanyCode=?";

            helper.db.update("TopUp_Transaction", values, whereClause, new String[]{objDBO.CompanyCode});
        } catch (Exception ex) {
            SmartLogger.e("ADD TopUp_TransactionVO", " error in ADD :" + ex.toString());
            // If the update fails, objDBO is returned with RET_CODE 10, and the finally block
            // still closes the helper.
            RET_CODE = 10;
            return objDBO;

        } finally {
            helper.close();
        }

        RET_CODE = 0;
        return objDBO;

    }
}
