/*
 * Stores and reads Holiday rows (ID, Name, HolidayOn, ClientID, CompanyCode) in the local SQLite
 * database through a DBHelper, which each method opens and closes itself. Fetch builds a SELECT,
 * appends a WHERE from LookUpOrUpdateVO conditions via the inherited generateLookUpQuery, and maps
 * each cursor row to a HolidayVO. checkIfExist goes through Fetch, and Add hands over to Update
 * when a row with the same ClientID and CompanyCode already exists. Dates go to and from text with
 * the pattern yyyy-MM-dd HH:mm:ss. Each public method except checkIfExist sets RET_CODE to -1 on
 * entry, then to 0 on success or 10 after a caught exception, so callers read it right after a
 * call.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.HolidayVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HolidayDBO extends BaseEntity {
    private static String mClassName = HolidayDBO.class.getSimpleName();
    /**
     * Status of the last call on this instance: -1 while running, 0 on success, 10 after a caught
     * exception. It is shared across methods, so Add sees the value left by the Fetch inside
     * checkIfExist.
     */
    public int RET_CODE = 0;


    public HolidayDBO(Context context) {
        super(context);
        // Maps each field name a LookUpOrUpdateVO may use to "Table.Column,type", here for all
        // five Holiday columns.
        voLookUp = new HashMap<>();
        voLookUp.put("ID", "Holiday.ID,long");
        voLookUp.put("Name", "Holiday.Name,String");


        voLookUp.put("HolidayOn", "Holiday.HolidayOn,Date");


        voLookUp.put("ClientID", "Holiday.ClientID,long");
        voLookUp.put("CompanyCode", "Holiday.CompanyCode,String");
    }

    /**
     * Deletes rows matching the ID and company code. It returns 0L on success and 1L if the delete
     * throws, with RET_CODE set to 0 or 10 to match; a delete that matches no rows still counts as
     * success.
     */
    public long delete(long ID, String CompanyCode, DBHelper dbHelper) {
        ContentValues __sqlCVO = new ContentValues();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE = -1;


        try {
            dbHelper.open();
            // ID is a long, so it is concatenated into the clause, while CompanyCode is passed as
            // a bound argument.
            dbHelper.db.delete("Holiday", "ID = " + ID + " AND CompanyCode=?", new String[]{CompanyCode});
        } catch (Exception e) {
            SmartLogger.e("Delete Holiday","error in Delete :"+e.toString());
            RET_CODE = 10;
            return 1L;
        } finally {
            // Runs on both paths, including the early return from the catch.
            dbHelper.close();
        }
        RET_CODE = 0;

        return 0L;
    }

    /**
     * Deletes the rows selected by lookupConditions, with the same 0L/1L and RET_CODE contract as
     * the ID overload.
     */
    public long delete(ArrayList<LookUpOrUpdateVO> lookupConditions, DBHelper dbHelper) {
        ContentValues __sqlCVO = new ContentValues();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE = -1;

        try {
            // With null or empty conditions, or an empty generated query, whereClause stays "",
            // and SQLiteDatabase.delete with an empty clause removes every row in Holiday.
            if (lookupConditions != null) {
                if (lookupConditions.size() > 0) {
                    String lookupQuery = generateLookUpQuery(lookupConditions);
                    if (!lookupQuery.isEmpty()) {
                        whereClause += lookupQuery;
                        SmartLogger.e("", whereClause);
                    }
                }
            }

            dbHelper.open();
            dbHelper.db.delete("Holiday", whereClause, null);
        } catch (Exception e) {
            SmartLogger.e("Delete Holiday","error in Delete :"+e.toString());
            RET_CODE = 10;
            return 1L;
        } finally {
            dbHelper.close();
        }

        RET_CODE = 0;
        return 0L;
    }

    /**
     * Reports whether any row has the same ClientID and CompanyCode as holidayVO; HolidayOn and
     * Name play no part. The conditions chain as "ClientID = x AND CompanyCode = y", with NONE on
     * the last one. A failed Fetch returns an empty list, so the result is false and RET_CODE is
     * left at 10.
     */
    public boolean checkIfExist(HolidayVO holidayVO, DBHelper dbHelper) {
        ArrayList<LookUpOrUpdateVO> mLookUp = new ArrayList<LookUpOrUpdateVO>();
        ArrayList<HolidayVO> results;
        LookUpOrUpdateVO lookupCode = new LookUpOrUpdateVO(
                false, "ClientID", "=", holidayVO.ClientID + "", false, LookUpOrUpdateVO.Operand.AND.ordinal());
        LookUpOrUpdateVO companyCode = new LookUpOrUpdateVO(
                false, "CompanyCode", "=", holidayVO.CompanyCode + "", false, LookUpOrUpdateVO.Operand.NONE.ordinal());

        mLookUp.add(lookupCode);
        mLookUp.add(companyCode);
        results = Fetch(mLookUp, dbHelper);
        if (results != null) {
            if (results.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns all matching holidays, or all rows when searchKey is null or empty. On an exception
     * the rows read so far are returned and RET_CODE is 10, so only RET_CODE tells a partial list
     * from a full one.
     */
    public ArrayList<HolidayVO> Fetch(ArrayList<LookUpOrUpdateVO> searchKey, DBHelper dbHelper) {
        ArrayList<HolidayVO> Holiday = new ArrayList<HolidayVO>();

        String fetchQuery = new String();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        RET_CODE = -1;
        Cursor cur = null;

        try {

            // Each column gets a numbered alias, and the loop reads columns by those aliases, so
            // renaming one means changing both places.
            fetchQuery = "" +
                    "  SELECT Holiday.ID as ID1," +
                    "Holiday.Name as Name2," +
                    "Holiday.HolidayOn as HolidayOn3," +
                    "Holiday.ClientID as ClientID4," +
                    "Holiday.CompanyCode as CompanyCode5" +
                    " FROM Holiday  ";
            if (searchKey != null) {
                if (searchKey.size() > 0) {
                    String lookupQuery = generateLookUpQuery(searchKey);
                    if (!lookupQuery.isEmpty()) {
                        fetchQuery += " WHERE " + lookupQuery;
                        SmartLogger.e("", fetchQuery);
                    }
                }
            }
            dbHelper.open();
            cur = dbHelper.db.rawQuery(fetchQuery, null);

            if (cur.moveToFirst()) {
                do {
                    HolidayVO holidayVO = new HolidayVO();


                    holidayVO.ID = cur.getLong(cur.getColumnIndex("ID1"));
                    holidayVO.Name = cur.getString(cur.getColumnIndex("Name2"));
                    // HolidayOn must be stored exactly as yyyy-MM-dd HH:mm:ss; a value without the
                    // time part fails to parse and ends the loop through the catch.
                    holidayVO.HolidayOn = mSDF.parse(cur.getString(cur.getColumnIndex("HolidayOn3")));
                    holidayVO.ClientID = cur.getLong(cur.getColumnIndex("ClientID4"));
                    holidayVO.CompanyCode = cur.getString(cur.getColumnIndex("CompanyCode5"));

                    Holiday.add(holidayVO);
                }
                while (cur.moveToNext());
            }
        } catch (Exception e) {
            SmartLogger.e("Fetch Holiday","error in Fetch :"+e.toString());
            RET_CODE = 10;
            return Holiday;
        } finally {
            // The cursor is closed before the helper, on the success path and the failure path
            // alike.
            if (cur != null) {
                if (!cur.isClosed()) {
                    cur.close();
                }
            }
            dbHelper.close();
        }

        RET_CODE = 0;

        return Holiday;
    }

    /**
     * Inserts holidayVO, or updates instead when checkIfExist finds its ClientID and CompanyCode.
     * It returns the same object, possibly with HolidayOn filled in.
     */
    public HolidayVO Add(HolidayVO holidayVO, DBHelper dbHelper) {

        ContentValues __sqlCVO = new ContentValues();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE = -1;
        boolean isDBOpen = false;
        try {
            // checkIfExist opens and closes the helper itself, so this method opens the helper
            // only after the check.
            if (checkIfExist(holidayVO, dbHelper)) {
                return Update(holidayVO, dbHelper);
            }
            // checkIfExist returned false here, and a RET_CODE other than 0 means its Fetch
            // failed. An existing row cannot be ruled out, so nothing is inserted.
            if (RET_CODE != 0) {
                return holidayVO;
            }


            dbHelper.open();
            // Marks the helper as opened by this method so that finally closes it only then; the
            // early returns above leave nothing open.
            isDBOpen = true;

            SmartLogger.e("***********----",holidayVO.ID+"");

            // A null Name throws here and goes to the catch, so nothing is inserted and RET_CODE
            // ends at 10; the same holds for CompanyCode below.
            if (holidayVO.Name.isEmpty()) {
                holidayVO.Name = "";
            }
            __sqlCVO.put("Name", holidayVO.Name);


            // A missing date is replaced by the current time on the object itself, so the caller
            // sees the value that was stored.
            if (holidayVO.HolidayOn == null) {
                holidayVO.HolidayOn = new Date();
            }
            __sqlCVO.put("HolidayOn", mSDF.format(holidayVO.HolidayOn));


            __sqlCVO.put("ClientID", holidayVO.ClientID);


            if (holidayVO.CompanyCode.isEmpty()) {
                holidayVO.CompanyCode = "";
            }
            __sqlCVO.put("CompanyCode", holidayVO.CompanyCode);

            // ID is not among the values, so the new row's ID is not taken from holidayVO.ID.
            dbHelper.db.insert("Holiday", null, __sqlCVO);
        } catch (Exception e) {
            SmartLogger.e("ADD HolidayVO"," error in ADD :"+e.toString());
            RET_CODE = 10;
            return holidayVO;
        } finally {
            if (isDBOpen) {
                dbHelper.close();
            }
        }

        RET_CODE = 0;
        return holidayVO;
    }

    /**
     * Overwrites the stored Name, HolidayOn, ClientID and CompanyCode with holidayVO's values,
     * using the same null and date rules as Add.
     */
    public HolidayVO Update(HolidayVO holidayVO, DBHelper dbHelper) {

        ContentValues __sqlCVO = new ContentValues();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE = -1;
        try {

            dbHelper.open();

            if (holidayVO.Name.isEmpty()) {
                holidayVO.Name = "";
            }
            __sqlCVO.put("Name", holidayVO.Name);


            if (holidayVO.HolidayOn == null) {
                holidayVO.HolidayOn = new Date();
            }
            __sqlCVO.put("HolidayOn", mSDF.format(holidayVO.HolidayOn));


            __sqlCVO.put("ClientID", holidayVO.ClientID);


            if (holidayVO.CompanyCode.isEmpty()) {
                holidayVO.CompanyCode = "";
            }
            __sqlCVO.put("CompanyCode", holidayVO.CompanyCode);


            // The row is chosen by ClientID alone, so every Holiday row of that client gets this
            // name, date and company code, whereas checkIfExist also matched on CompanyCode.
            dbHelper.db.update("Holiday", __sqlCVO, "ClientID = " + holidayVO.ClientID, null);
        } catch (Exception e) {
            SmartLogger.e("ADD HolidayVO"," error in ADD :"+e.toString());
            RET_CODE = 10;
            return holidayVO;
        } finally {

            dbHelper.close();
        }

        RET_CODE = 0;
        return holidayVO;
    }
}
