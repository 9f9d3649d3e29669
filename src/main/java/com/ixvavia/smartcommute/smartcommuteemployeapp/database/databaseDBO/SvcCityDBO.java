/*
 * Reads and writes rows of the SvcCity table through a DBHelper, opening it before each operation
 * and closing it in a finally block. fetch builds a SELECT with numbered column aliases, adds a
 * WHERE clause built from lookup entries and maps each row to a SvcCityVO in cityId order. add
 * works as an upsert: it calls checkIfExist, which runs fetch, and then either updates the
 * matching row or inserts a new one. Each operation sets RET_CODE to -1 first, then leaves it at 0
 * on success or 10 after a caught exception, so callers read it after the call returns.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SvcCityDBO extends BaseEntity {
    private static String mClassName = "SvcCityDBO";
    /**
     * Status of the last call on this instance: -1 while a call runs, 0 after success and 10 after
     * a caught exception. For add, fetch and update it is the only way to tell success from
     * failure, because they return the same object or list either way.
     */
    public int RET_CODE = 0;


    public SvcCityDBO(Context context) {
        super(context);

        // Each lookup field name maps to a comma-joined table-qualified column and a type word.
        // For example, cityId maps to SvcCity.cityId with type long.
        voLookUp = new HashMap<>();
        voLookUp.put("parentId", "SvcCity.parentId,int");
        voLookUp.put("locationType", "SvcCity.locationType,int");
        voLookUp.put("cityId", "SvcCity.cityId,long");
        voLookUp.put("clientId", "SvcCity.clientId,long");
        voLookUp.put("companyCode", "SvcCity.companyCode,String");
        voLookUp.put("status", "SvcCity.status,int");

    }

    /**
     * Returns 0 on success and 1 after a caught exception, matching RET_CODE 0 and 10. A negative
     * cityId acts as a wildcard: delete(-1, 5, db) removes every SvcCity row whose clientId is 5,
     * while delete(12, 5, db) removes only the row with cityId 12 for that client.
     */
    public long delete(long cityId, long clientId, DBHelper db) {
        @SuppressWarnings("unused")
        ContentValues args = new ContentValues();
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();
        RET_CODE = -1;
        try {
            db.open();
            if (cityId < 0) {
                db.db.delete("SvcCity",
                        "clientId=" + clientId, null);
            } else {
                db.db.delete(
                        "SvcCity",
                        "cityId = " + cityId + " AND "
                                + "clientId=" + clientId, null);
            }
        } catch (Exception ex) {
            SmartLogger.e("Delete SvcCity",
                    "error in Delete :" + ex.toString());
            RET_CODE = 10;
            // The finally block still runs after this return, so the helper is closed on the error
            // path too.
            return 1;
        } finally {
            db.close();
        }

        RET_CODE = 0;
        return 0;
    }


    /**
     * Always returns a list and never null. An empty list can mean either no match or a failed
     * query, and only RET_CODE distinguishes the two.
     */
    public ArrayList<SvcCityVO> fetch(ArrayList<LookUpOrUpdateVO> lookup,
                                      DBHelper db) {
        ArrayList<SvcCityVO> voList = new ArrayList<>();
        String query = new String();
        RET_CODE = -1;

        // Each alias ends in a position number, and rows are read back by alias name below.
        // Renaming an alias means changing the matching getColumnIndex call as well.
        String SELECT_CAUSE = "SELECT SvcCity.cityId"
                + " as CityId0, " + "SvcCity.clientId"
                + " as ClientId1," + "SvcCity.name"
                + " as Name2," + "SvcCity.companyCode"
                + " as CompanyCode3," + "SvcCity.latitude"
                + " as Latitude4," + "SvcCity.longitude"
                + " as Longitude5," + "SvcCity.status"
                + " as Status6," + "SvcCity.parentId"
                + " as ParentId7," + "SvcCity.locationType"
                + " as LocationType8" + " ";

        String FROM_CAUSE = " FROM SvcCity  ";

        String WHERE_CAUSE = "";
        String lookupQueryWhereClause = "";
        query = SELECT_CAUSE + FROM_CAUSE;
        Cursor cursor = null;
        try {


            // A null or empty lookup list, or a generated clause that is empty, leaves the query
            // with no WHERE clause, so every SvcCity row is returned.
            if (lookup != null && lookup.size() > 0) {

                lookupQueryWhereClause = generateLookUpQuery(lookup);
                if (!lookupQueryWhereClause.isEmpty()) {
                    WHERE_CAUSE = " WHERE " + lookupQueryWhereClause;
                    query = SELECT_CAUSE + FROM_CAUSE + WHERE_CAUSE;
                }
            }

            // ORDER BY has to follow any WHERE clause, which is why it is appended only after the
            // filter is settled.
            String ORDER_BY_CAUSE = " ORDER BY cityId ";
            query = query + ORDER_BY_CAUSE;

            db.open();
            cursor = db.db.rawQuery(query, null);
            // moveToFirst returns false on an empty result, which skips the loop and leaves voList
            // empty.
            if (cursor.moveToFirst()) {
                do {
                    SvcCityVO vo = new SvcCityVO();
                    vo.cityId = cursor.getInt(cursor.getColumnIndex("CityId0"));
                    vo.clientId = cursor
                            .getInt(cursor.getColumnIndex("ClientId1"));
                    vo.name = cursor.getString(cursor.getColumnIndex("Name2"));
                    vo.companyCode = cursor.getString(cursor.getColumnIndex("CompanyCode3"));
                    vo.latitude = cursor
                            .getString(cursor.getColumnIndex("Latitude4"));
                    vo.longitude = cursor.getString(cursor
                            .getColumnIndex("Longitude5"));
                    vo.status = cursor.getInt(cursor.getColumnIndex("Status6"));
                    vo.parentId = cursor.getInt(cursor
                            .getColumnIndex("ParentId7"));
                    vo.locationType = cursor.getInt(cursor.getColumnIndex("LocationType8"));

                    voList.add(vo);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

            SmartLogger.e(mClassName + " : FETCH SvcCityVO",
                    " error in FETCH :" + ex);
            RET_CODE = 10;
            return voList;
        } finally {
            // The cursor is closed before the helper, and the isClosed check keeps a cursor that
            // was never created or is already closed from being touched.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        RET_CODE = 0;
        return voList;
    }


    /**
     * Overload that runs the check against the DBHelper singleton.
     */
    public boolean checkIfExist(SvcCityVO vo) {
        DBHelper db = DBHelper.getInstance();

        return checkIfExist(vo, db);
    }

    /**
     * A row counts as existing only when cityId, clientId and companyCode all equal vo's values.
     * Each value becomes text through "" + concatenation, so a null companyCode is compared as the
     * text null.
     */
    public boolean checkIfExist(SvcCityVO vo, DBHelper db) {

        ArrayList<LookUpOrUpdateVO> lookup = new ArrayList<>();
        LookUpOrUpdateVO lookupVO1 = new LookUpOrUpdateVO(false,
                "cityId", "=", ("" + vo.cityId), false, 0);
        LookUpOrUpdateVO lookupVO2 = new LookUpOrUpdateVO(false,
                "clientId", "=", ("" + vo.clientId), false, 0);


        LookUpOrUpdateVO lookupVO4 = new LookUpOrUpdateVO(false,
                "companyCode", "=", ("" + vo.companyCode), false, 2);

        lookup.add(lookupVO1);
        lookup.add(lookupVO2);
        lookup.add(lookupVO4);


        // fetch opens and closes the helper itself, so the helper is already closed when this
        // method returns.
        ArrayList<SvcCityVO> col = fetch(lookup, db);

        if (col != null && col.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Uses the DBHelper singleton and returns the same vo on the insert, update and failure paths.
     */
    public SvcCityVO add(SvcCityVO vo) {


        boolean dbIsOpen = false;
        ContentValues values = new ContentValues();
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();
        RET_CODE = -1;
        DBHelper db = DBHelper.getInstance();

        try {
            // On the update path dbIsOpen stays false, so the finally block does not close the
            // helper again after update has closed it. RET_CODE then keeps the value update set.
            if (checkIfExist(vo, db)) {
                return update(vo, false, db);
            } else {


                db.open();
                dbIsOpen = true;

                values.put("cityId", vo.cityId);
                values.put("name", vo.name);
                values.put("clientId", vo.clientId);
                values.put("companyCode", vo.companyCode);
                values.put("latitude", vo.latitude);
                values.put("longitude", vo.longitude);
                values.put("parentId", vo.parentId);
                values.put("locationType", vo.locationType);
                values.put("status", vo.status);

                // Only a thrown exception moves RET_CODE to 10 here. The row id returned by insert
                // is not read.
                db.db.insert("SvcCity", null, values);

            }

        } catch (Exception ex) {
            SmartLogger.e("ADD SvcCityVO"," error in ADD :" + ex.toString());
            RET_CODE = 10;
            return vo;
        } finally {
            if (dbIsOpen) {
                db.close();
            }
        }

        RET_CODE = 0;
        return vo;
    }


    /**
     * Overload that runs the update against the DBHelper singleton.
     */
    public SvcCityVO update(SvcCityVO vo, boolean u) {
        DBHelper db = DBHelper.getInstance();
        return update(vo, u, db);
    }

    /**
     * Writes every column from vo into the rows matching vo.cityId and vo.clientId. companyCode is
     * written but not used to pick the row, whereas checkIfExist also filters on it.
     */
    public SvcCityVO update(SvcCityVO vo, boolean u, DBHelper db) {
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        ContentValues values = new ContentValues();
        String query = new String();
        RET_CODE = -1;
        try {
            db.open();

            values.put("cityId", vo.cityId);
            values.put("name", vo.name);
            values.put("clientId", vo.clientId);
            values.put("companyCode", vo.companyCode);
            values.put("latitude", vo.latitude);
            values.put("longitude", vo.longitude);
            values.put("parentId", vo.parentId);
            values.put("locationType", vo.locationType);
            values.put("status", vo.status);


            db.db.update("SvcCity", values, "cityId = "
                    + vo.cityId + " AND " + "clientId =" + vo.clientId, null);
        } catch (Exception ex) {

            SmartLogger.e("Update SvcCityVO",
                    " error in Update :" + ex.toString());
            RET_CODE = 10;
            return vo;
        } finally {
            db.close();
        }

        RET_CODE = 0;
        return vo;

    }


}
