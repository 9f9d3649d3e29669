/*
 * Stores an employee's profile in the local EmployeeDetails SQLite table through a DBHelper, and
 * uses companyCode as the key for upserts. add first calls checkIfExist, which runs fetch with a
 * single companyCode lookup. If a row matches, the record goes to update. Otherwise the
 * AddressDetailVO's fields are inserted as a new row. delete removes rows by empId and clientId.
 * Each method opens the helper and closes it in a finally block, and reports its outcome through
 * the shared RET_CODE field rather than by throwing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Data-access object for EmployeeDetails rows, mapped to and from AddressDetailVO, with the SQL
 * lookup support it inherits from BaseEntity.
 */
public class EmployeeDetailsDao extends BaseEntity {

    /**
     * Used only as the prefix of fetch's error log tag.
     */
    private static String mClassName = "SvcEmployeeDao";
    /**
     * Outcome of the most recent call on this instance. It is -1 while a call is running, 0 on
     * success and 10 when an exception was caught. add calls fetch and then possibly update, so
     * each inner call overwrites it, and the last one to run decides the value the caller sees.
     */
    public int RET_CODE = 0;

    public EmployeeDetailsDao(Context mParentCtx) {
        super(mParentCtx);

        // The entry pairs the lookup name "companyCode" with a table-qualified column and a type
        // tag, separated by a comma. checkIfExist filters on that same name.
        voLookUp = new HashMap();
        voLookUp.put("companyCode", "EmployeeDetails.companyCode,String");

    }

    /* delete row from table; returns 0 on success, 1 on error */
    public long delete(long wRowId, long wClientId, DBHelper pDbHelper) {

        ContentValues myCV = new ContentValues();
        final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String wClassName = new String();
        this.RET_CODE = -1;
        try {
            pDbHelper.open();

            // Both ids are longs, so they can be concatenated into the clause unquoted. A row is
            // deleted only when both empId and clientId match.
            String wWhereValues = "empId = " + wRowId + " AND clientId=" + wClientId;
            // The count of deleted rows is ignored, so a call that matches no row still returns 0
            // with RET_CODE 0.
            pDbHelper.db.delete("EmployeeDetails", wWhereValues, null);
        } catch (Exception e) {
            SmartLogger.e("Delete EmployeeDetails", "error in Delete :" + e.toString());
            this.RET_CODE = 10;
            // The finally block still runs after this return, so the helper is closed on the error
            // path too.
            return 1L;
        } finally {
            pDbHelper.close();
        }

        this.RET_CODE = 0;
        return 0L;

    }

    /* fetch row from table */
    public AddressDetailVO fetch(ArrayList<LookUpOrUpdateVO> wLookUp,
                                 DBHelper pDbHelper) {

        AddressDetailVO wEmpVO = null;
        String wClassName = new String();
        this.RET_CODE = -1;

        Cursor mCursor = null;
        try {
            String mQuery = "SELECT " + "id,empId,name,mobile,email,address,gender,pickUpDistance,pickUpTime," +
                    "dropDistance,dropTime,clientId,cityId,cityName,wayPointId,wayPointName,wayPointLat,wayPointLong,localityId," +
                    "localityName,areaId,areaName,companyId,companyName,branchOfficeId,branchOfficeName,branchOfficeLat," +
                    "branchOfficeLong,itParkId,itParkName,addressChangeRadius,rate,discount,walletBalance," +
                    "freeRides,pickupLat,pickupLng,companyCode,airportBOId,airportBOName,airportBOLat,airportBOLong," +
                    "airportBOWaypointId,airportBOWaypointLat,airportBOWaypointLng,airportBOWaypointName," +
                    "airportAreaId,airportAreaName,airportLocalityId,airportLocalityName,helplineNumber" +
                    " FROM EmployeeDetails";

            // A null or empty lookup list, or a filter that generates as an empty string, leaves
            // the query without a WHERE clause, so it reads the whole table.
            if (wLookUp != null && wLookUp.size() > 0) {
                String wFilter = EmployeeDetailsDao.this.generateLookUpQuery(wLookUp);
                if (!wFilter.isEmpty())
                    mQuery += " WHERE " + wFilter;
            }

            // The helper is opened only after the query string is built, so a failure while
            // building the filter happens before any database work. The finally block still calls
            // close in that case.
            pDbHelper.open();
            mCursor = pDbHelper.db.rawQuery(mQuery, null);

            // If moveToFirst returns false the query matched no rows, and the method returns null
            // with RET_CODE 0. checkIfExist treats that null as "not found".
            if (mCursor.moveToFirst()) {
                do {
                    // A fresh VO is created for each row, so when several rows match, the returned
                    // object holds the last row read and the earlier ones are discarded.
                    wEmpVO = new AddressDetailVO();
                    {
                        wEmpVO.empId = mCursor.getString(mCursor.getColumnIndex("empId"));
                        wEmpVO.name = mCursor.getString(mCursor.getColumnIndex("name"));
                        wEmpVO.mobile = mCursor.getString(mCursor.getColumnIndex("mobile"));
                        wEmpVO.email = mCursor.getString(mCursor.getColumnIndex("email"));
                        wEmpVO.address = mCursor.getString(mCursor.getColumnIndex("address"));
                        wEmpVO.gender = mCursor.getString(mCursor.getColumnIndex("gender"));
                        wEmpVO.dropTime = mCursor.getLong(mCursor.getColumnIndex("dropTime"));
                        wEmpVO.clientId = mCursor.getLong(mCursor.getColumnIndex("clientId"));
                        wEmpVO.dropTime = mCursor.getLong(mCursor.getColumnIndex("dropTime"));
                        wEmpVO.branchOfficeId = mCursor.getLong(mCursor.getColumnIndex("branchOfficeId"));
                        wEmpVO.cityId = mCursor.getLong(mCursor.getColumnIndex("cityId"));
                        wEmpVO.cityName = mCursor.getString(mCursor.getColumnIndex("cityName"));
                        wEmpVO.companyId = mCursor.getLong(mCursor.getColumnIndex("companyId"));
                        wEmpVO.companyName = mCursor.getString(mCursor.getColumnIndex("companyName"));
                        wEmpVO.areaId = mCursor.getLong(mCursor.getColumnIndex("areaId"));
                        wEmpVO.areaName = mCursor.getString(mCursor.getColumnIndex("areaName"));
                        wEmpVO.localityId = mCursor.getLong(mCursor.getColumnIndex("localityId"));
                        wEmpVO.localityName = mCursor.getString(mCursor.getColumnIndex("localityName"));
                        wEmpVO.wayPointId = mCursor.getLong(mCursor.getColumnIndex("wayPointId"));
                        wEmpVO.wayPointName = mCursor.getString(mCursor.getColumnIndex("wayPointName"));
                        wEmpVO.wayPointLat = mCursor.getDouble(mCursor.getColumnIndex("wayPointLat"));
                        wEmpVO.wayPointLong = mCursor.getDouble(mCursor.getColumnIndex("wayPointLong"));
                        wEmpVO.pickupLat = mCursor.getDouble(mCursor.getColumnIndex("pickupLat"));
                        wEmpVO.pickupLng = mCursor.getDouble(mCursor.getColumnIndex("pickupLng"));
                        wEmpVO.companyCode = mCursor.getString(mCursor.getColumnIndex("companyCode"));
                        wEmpVO.pickUpDistance = mCursor.getLong(mCursor.getColumnIndex("pickUpDistance"));
                        wEmpVO.pickUpTime = mCursor.getLong(mCursor.getColumnIndex("pickUpTime"));
                        wEmpVO.dropDistance = mCursor.getLong(mCursor.getColumnIndex("dropDistance"));
                        wEmpVO.branchOfficeName = mCursor.getString(mCursor.getColumnIndex("branchOfficeName"));
                        wEmpVO.branchOfficeLat = mCursor.getDouble(mCursor.getColumnIndex("branchOfficeLat"));
                        wEmpVO.branchOfficeLong = mCursor.getDouble(mCursor.getColumnIndex("branchOfficeLong"));
                        wEmpVO.itParkId = mCursor.getLong(mCursor.getColumnIndex("itParkId"));
                        wEmpVO.itParkName = mCursor.getString(mCursor.getColumnIndex("itParkName"));
                        wEmpVO.addressChangeRadius = mCursor.getString(mCursor.getColumnIndex("addressChangeRadius"));
                        wEmpVO.rate = mCursor.getLong(mCursor.getColumnIndex("rate"));
                        wEmpVO.discount = mCursor.getLong(mCursor.getColumnIndex("discount"));
                        wEmpVO.walletBalance = mCursor.getLong(mCursor.getColumnIndex("walletBalance"));
                        wEmpVO.freeRides = mCursor.getLong(mCursor.getColumnIndex("freeRides"));
                        wEmpVO.airportBOId = mCursor.getLong(mCursor.getColumnIndex("airportBOId"));
                        wEmpVO.airportBOName = mCursor.getString(mCursor.getColumnIndex("airportBOName"));
                        wEmpVO.airportBOLat = mCursor.getDouble(mCursor.getColumnIndex("airportBOLat"));
                        wEmpVO.airportBOLong = mCursor.getDouble(mCursor.getColumnIndex("airportBOLong"));
                        wEmpVO.airportBOWaypointId = mCursor.getLong(mCursor.getColumnIndex("airportBOWaypointId"));
                        wEmpVO.airportBOWaypointLat = mCursor.getDouble(mCursor.getColumnIndex("airportBOWaypointLat"));
                        wEmpVO.airportBOWaypointLng = mCursor.getDouble(mCursor.getColumnIndex("airportBOWaypointLng"));
                        wEmpVO.airportBOWaypointName = mCursor.getString(mCursor.getColumnIndex("airportBOWaypointName"));
                        wEmpVO.airportAreaId = mCursor.getLong(mCursor.getColumnIndex("airportAreaId"));
                        wEmpVO.airportAreaName = mCursor.getString(mCursor.getColumnIndex("airportAreaName"));
                        wEmpVO.airportLocalityId = mCursor.getLong(mCursor.getColumnIndex("airportLocalityId"));
                        wEmpVO.airportLocalityName = mCursor.getString(mCursor.getColumnIndex("airportLocalityName"));
                        wEmpVO.helplineNumber = mCursor.getString(mCursor.getColumnIndex("helplineNumber"));
                    }
                } while (mCursor.moveToNext());
            }

        } catch (Exception e) {
            SmartLogger.e(mClassName + " : FETCH EmployeeDetails", " error in FETCH :" + e);
            this.RET_CODE = 10;
            // On error the method returns whatever was built before the exception. That can be
            // null, or a VO only partly filled from the row being read, so callers must check
            // RET_CODE before trusting the result.
            return wEmpVO;

        } finally {
            // The cursor is closed before the helper is closed, so no open cursor is left on a
            // closed database.
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
            pDbHelper.close();

        }
        this.RET_CODE = 0;
        return wEmpVO;

    }

    /**
     * Returns true when fetch finds at least one row with the same companyCode. A fetch error that
     * occurs before any row is built also yields null, which reads as "does not exist".
     */
    public boolean checkIfExist(AddressDetailVO aEmployeeDetailsVO, DBHelper pDbHelper) {
        ArrayList<LookUpOrUpdateVO> rLookupvo = new ArrayList<>();
        // Concatenating with an empty string turns the code into text, so a null companyCode
        // becomes the literal "null" and is compared as that text.
        rLookupvo.add(new LookUpOrUpdateVO(false, "companyCode", "=", aEmployeeDetailsVO.companyCode + "", false, 2));
        AddressDetailVO addressDetailVO = fetch(rLookupvo, pDbHelper);
        return (addressDetailVO != null);
    }

    /* add row to table, or update it if the company code already exists */
    public AddressDetailVO add(AddressDetailVO wEmpVO, DBHelper pDbHelper) {

        ContentValues myCV = new ContentValues();

        final SimpleDateFormat mSdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);

        String wClassName = new String();
        // From this point, RET_CODE is set by whichever of fetch, update or this method runs last.
        this.RET_CODE = -1;
        boolean isOpen = false;
        try {
            // The existence check runs before this method opens the helper, because fetch opens
            // and closes the helper itself. If a row with this companyCode exists, update writes
            // the record and closes the helper, and add returns its result directly.
            if (checkIfExist(wEmpVO, pDbHelper))
                return update(wEmpVO, pDbHelper);
            pDbHelper.open();
            // Records that this method opened the helper, so the finally block closes it only on
            // the insert path and not after the early return to update.
            isOpen = true;
            myCV.put("cityId", wEmpVO.cityId);
            myCV.put("cityName", wEmpVO.cityName);
            myCV.put("companyId", wEmpVO.companyId);
            myCV.put("companyName", wEmpVO.companyName);
            myCV.put("areaId", wEmpVO.areaId);
            myCV.put("areaName", wEmpVO.areaName);
            myCV.put("localityId", wEmpVO.localityId);
            myCV.put("localityName", wEmpVO.localityName);
            myCV.put("wayPointId", wEmpVO.wayPointId);
            myCV.put("wayPointName", wEmpVO.wayPointName);
            myCV.put("wayPointLat", wEmpVO.wayPointLat);
            myCV.put("wayPointLong", wEmpVO.wayPointLong);
            // Unlike update, insert always writes the pickup coordinates, including the -1.0 value
            // that update treats as "leave unchanged".
            myCV.put("pickupLat", wEmpVO.pickupLat);
            myCV.put("pickupLng", wEmpVO.pickupLng);
            myCV.put("companyCode", wEmpVO.companyCode);
            myCV.put("empId", wEmpVO.empId);
            myCV.put("name", wEmpVO.name);
            myCV.put("mobile", wEmpVO.mobile);
            myCV.put("email", wEmpVO.email);
            myCV.put("address", wEmpVO.address);
            myCV.put("gender", wEmpVO.gender);
            myCV.put("pickUpDistance", wEmpVO.pickUpDistance);
            myCV.put("pickUpTime", wEmpVO.pickUpTime);
            myCV.put("dropDistance", wEmpVO.dropDistance);
            myCV.put("dropTime", wEmpVO.dropTime);
            myCV.put("clientId", wEmpVO.clientId);
            myCV.put("branchOfficeId", wEmpVO.branchOfficeId);
            myCV.put("branchOfficeName", wEmpVO.branchOfficeName);
            myCV.put("branchOfficeLat", wEmpVO.branchOfficeLat);
            myCV.put("branchOfficeLong", wEmpVO.branchOfficeLong);
            myCV.put("itParkId", wEmpVO.itParkId);
            myCV.put("itParkName", wEmpVO.itParkName);
            myCV.put("addressChangeRadius", wEmpVO.addressChangeRadius);
            myCV.put("rate", wEmpVO.rate);
            myCV.put("discount", wEmpVO.discount);
            myCV.put("walletBalance", wEmpVO.walletBalance);
            myCV.put("freeRides", wEmpVO.freeRides);
            myCV.put("airportBOId", wEmpVO.airportBOId);
            myCV.put("airportBOName", wEmpVO.airportBOName);
            myCV.put("airportBOLat", wEmpVO.airportBOLat);
            myCV.put("airportBOLong", wEmpVO.airportBOLong);
            myCV.put("airportAreaId", wEmpVO.airportAreaId);
            myCV.put("airportAreaName", wEmpVO.airportAreaName);
            myCV.put("airportLocalityId", wEmpVO.airportLocalityId);
            myCV.put("airportLocalityName", wEmpVO.airportLocalityName);
            myCV.put("airportBOWaypointId", wEmpVO.airportBOWaypointId);
            myCV.put("airportBOWaypointLat", wEmpVO.airportBOWaypointLat);
            myCV.put("airportBOWaypointLng", wEmpVO.airportBOWaypointLng);
            myCV.put("airportBOWaypointName", wEmpVO.airportBOWaypointName);
            myCV.put("helplineNumber", wEmpVO.helplineNumber);
            // The row id returned by insert is ignored, so RET_CODE becomes 0 whenever insert
            // returns, whatever its result.
            pDbHelper.db.insert("EmployeeDetails", null, myCV);

            this.RET_CODE = 0;
        } catch (Exception e) {
            SmartLogger.e("ADD EmployeeDetails", " error in ADD :" + e.toString());
            this.RET_CODE = 10;
        } finally {
            if (isOpen)
                pDbHelper.close();
        }

        // The same object that was passed in is returned on every path, unchanged, so it carries
        // no generated row id.
        return wEmpVO;

    }

    /**
     * Overwrites the stored columns of every row whose companyCode equals the VO's companyCode.
     * Pickup coordinates and the helpline number are the only fields that can be left untouched.
     */
    public AddressDetailVO update(AddressDetailVO wEmpVO, DBHelper pDbHelper) {

        final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        ContentValues myCV = new ContentValues();
        String wClassName = new String();
        this.RET_CODE = -1;

        try {
            pDbHelper.open();
            myCV.put("cityId", wEmpVO.cityId);
            myCV.put("cityName", wEmpVO.cityName);
            myCV.put("companyId", wEmpVO.companyId);
            myCV.put("companyName", wEmpVO.companyName);
            myCV.put("areaId", wEmpVO.areaId);
            myCV.put("areaName", wEmpVO.areaName);
            myCV.put("localityId", wEmpVO.localityId);
            myCV.put("localityName", wEmpVO.localityName);
            myCV.put("wayPointId", wEmpVO.wayPointId);
            myCV.put("wayPointName", wEmpVO.wayPointName);
            myCV.put("wayPointLat", wEmpVO.wayPointLat);
            myCV.put("wayPointLong", wEmpVO.wayPointLong);
            // A pickupLat of exactly -1.0 means no new pickup point, so neither pickupLat nor
            // pickupLng is written. For example, pickupLat -1.0 with pickupLng 77.5 leaves both
            // stored coordinates as they were. The check looks only at the latitude.
            if(wEmpVO.pickupLat != -1.0){
                myCV.put("pickupLat", wEmpVO.pickupLat);
                myCV.put("pickupLng", wEmpVO.pickupLng);
            }

            // The key column is rewritten with the same value it is matched on, so the row keeps
            // its key.
            myCV.put("companyCode", wEmpVO.companyCode);
            myCV.put("empId", wEmpVO.empId);
            myCV.put("name", wEmpVO.name);
            myCV.put("mobile", wEmpVO.mobile);
            myCV.put("email", wEmpVO.email);
            myCV.put("address", wEmpVO.address);
            myCV.put("gender", wEmpVO.gender);
            myCV.put("pickUpDistance", wEmpVO.pickUpDistance);
            myCV.put("pickUpTime", wEmpVO.pickUpTime);
            myCV.put("dropDistance", wEmpVO.dropDistance);
            myCV.put("dropTime", wEmpVO.dropTime);
            myCV.put("clientId", wEmpVO.clientId);
            myCV.put("branchOfficeId", wEmpVO.branchOfficeId);
            myCV.put("branchOfficeName", wEmpVO.branchOfficeName);
            myCV.put("branchOfficeLat", wEmpVO.branchOfficeLat);
            myCV.put("branchOfficeLong", wEmpVO.branchOfficeLong);
            myCV.put("itParkId", wEmpVO.itParkId);
            myCV.put("itParkName", wEmpVO.itParkName);
            myCV.put("addressChangeRadius", wEmpVO.addressChangeRadius);
            myCV.put("rate", wEmpVO.rate);
            myCV.put("discount", wEmpVO.discount);
            myCV.put("walletBalance", wEmpVO.walletBalance);
            myCV.put("freeRides", wEmpVO.freeRides);
            myCV.put("airportBOId", wEmpVO.airportBOId);
            myCV.put("airportBOName", wEmpVO.airportBOName);
            myCV.put("airportBOLat", wEmpVO.airportBOLat);
            myCV.put("airportBOLong", wEmpVO.airportBOLong);
            myCV.put("airportAreaId", wEmpVO.airportAreaId);
            myCV.put("airportAreaName", wEmpVO.airportAreaName);
            myCV.put("airportLocalityId", wEmpVO.airportLocalityId);
            myCV.put("airportLocalityName", wEmpVO.airportLocalityName);
            myCV.put("airportBOWaypointId", wEmpVO.airportBOWaypointId);
            myCV.put("airportBOWaypointLat", wEmpVO.airportBOWaypointLat);
            myCV.put("airportBOWaypointLng", wEmpVO.airportBOWaypointLng);
            myCV.put("airportBOWaypointName", wEmpVO.airportBOWaypointName);
            // A null helpline number (the caller did not set one) keeps the stored value.
            if (wEmpVO.helplineNumber != null)
                myCV.put("helplineNumber", wEmpVO.helplineNumber);

            // The code is passed as a bound argument instead of being concatenated into the
            // clause. String.valueOf turns a null code into "null", the same text that
            // checkIfExist searches for.
            String wWhereValues = "companyCode = ?";
            pDbHelper.db.update("EmployeeDetails", myCV, wWhereValues,
                    new String[]{String.valueOf(wEmpVO.companyCode)});

            // The count of updated rows is ignored, so a companyCode that matches no row still
            // counts as success.
            this.RET_CODE = 0;

        } catch (Exception e) {
            SmartLogger.e("Update EmployeeDetails", " error in Update :" + e.toString());
            this.RET_CODE = 10;
        } finally {
            // The helper is closed on both the success path and the error path. When add calls
            // this method, this close is the one that ends that session.
            pDbHelper.close();
        }

        // The input object is returned as given, not re-read from the table, so values that were
        // skipped above, such as a -1.0 pickup point or a null helpline number, still appear in
        // the result even though the stored values differ.
        return wEmpVO;

    }
}
