/*
 * Keeps the local SvcBooking table in step with SvcBooking objects. add() inserts a row or, when
 * checkIfExist() finds one with the same key, passes the object to update(). fetch() maps selected
 * rows back to objects, and three delete methods remove rows by roster id, by trip id or by a
 * generated lookup clause. A row's key is its rosterId, or its tripId when rosterId is empty,
 * paired with CompanyCode, and checkIfExist() and update() choose between them in the same order.
 * checkIfExist(), update(), fetch() and the deletes each open the supplied DBHelper and close it
 * in a finally block, which is why add() runs its existence check before opening the helper
 * itself.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcBooking;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SvcBookingDao extends BaseEntity {
    static private String mClassName = "SvcBookingDao";
    /**
     * Status of the latest call on this instance, read by callers after the call returns. Each
     * method except checkIfExist() sets it to -1 on entry, 10 when it catches an exception and 0
     * when it completes.
     */
    public int RET_CODE = 0;

    public SvcBookingDao(Context context) {
        super(context);
        // Fills the inherited lookup map with one entry per queryable field. Each value holds the
        // qualified column and a type name separated by a comma, e.g. "ClientId" maps to
        // "SvcBooking.ClientId,long".
        voLookUp = new HashMap<String, String>();
        voLookUp.put("rosterId", "SvcBooking.rosterId,String");
        voLookUp.put("tripStatus", "SvcBooking.tripStatus,String");
        voLookUp.put("tripDate", "SvcBooking.tripDate ,String");
        voLookUp.put("tripId", "SvcBooking.tripId ,String");
        voLookUp.put("CompanyCode", "SvcBooking.CompanyCode ,String");
        voLookUp.put("ClientId", "SvcBooking.ClientId,long");
        voLookUp.put("EmpAddressID", "SvcBooking.EmpAddressID,long");
        voLookUp.put("empStatus","SvcBooking.empStatus ,String");
        voLookUp.put("tripType", "SvcBooking.tripType ,INTEGER");
        voLookUp.put("pickUpShift", "SvcBooking.pickUpShift ,String");
        voLookUp.put("dropTime", "SvcBooking.dropTime ,String");
        voLookUp.put("boType", "SvcBooking.boType ,String");
    }


    /**
     * Deletes by the rosterId column, despite the parameter name. It returns 0 on success or 1
     * when an exception was caught, not the number of rows removed, so matching no rows also gives
     * 0.
     */
    public long delete(String tripId, String company, DBHelper dbHelper) {
        long return_id = 0;
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();

        RET_CODE = -1;
        try {
            dbHelper.open();

            // The branch test ignores case, but the SQL compares CompanyCode with company exactly
            // as passed. For "SCB2C", only that company's rows with the roster id go. For any
            // other value, such as "SCB2B", the rows with that roster id whose CompanyCode differs
            // from it are removed, and that company's own rows stay.
            if (company.toLowerCase().equals("scb2c")) {
                whereClause = "rosterId = ? and CompanyCode=?";
                dbHelper.db.delete("SvcBooking", whereClause, new String[]{String.valueOf(tripId), company});
            } else {
                whereClause = "rosterId = ? and CompanyCode !=?";
                dbHelper.db.delete("SvcBooking", whereClause, new String[]{String.valueOf(tripId), company});
            }

        } catch (Exception e) {
            // A null company or a database error lands here: RET_CODE becomes 10 and 1 is
            // returned, and the finally block still closes the helper opened above.
            SmartLogger.e("Delete SvcBooking", "error in Delete :" + e.toString());
            RET_CODE = 10;
            return_id = 1;
        } finally {
            dbHelper.close();
        }
        // RET_CODE is moved to 0 only when no exception was caught, so a 10 set in the catch
        // survives.
        if (return_id == 0)
            RET_CODE = 0;
        return return_id;
    }


    /**
     * Same rules as delete(String, String, DBHelper), but matching on the tripId column. "scb2c"
     * in any case removes that company's rows with the trip id, while any other company removes
     * the rows with that trip id under every other CompanyCode.
     */
    public long deleteByTripIs(String tripId, String company, DBHelper dbHelper) {
        long return_id = 0;
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();

        RET_CODE = -1;
        try {
            dbHelper.open();

            if (company.toLowerCase().equals("scb2c")) {
                whereClause = "tripId = ? and CompanyCode=?";
                dbHelper.db.delete("SvcBooking", whereClause, new String[]{String.valueOf(tripId), company});
            } else {
                whereClause = "tripId = ? and CompanyCode !=?";
                dbHelper.db.delete("SvcBooking", whereClause, new String[]{String.valueOf(tripId), company});
            }

        } catch (Exception e) {
            SmartLogger.e("Delete SvcBooking", "error in Delete :" + e.toString());
            RET_CODE = 10;
            return_id = 1;
        } finally {
            dbHelper.close();
        }
        if (return_id == 0)
            RET_CODE = 0;
        return return_id;
    }


    /**
     * Deletes the rows that match the clause generateLookUpQuery() builds from the given entries.
     * No whereArgs are bound, so the generated clause has to carry its values in its own text.
     */
    public long delete(ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVO, DBHelper dbHelper) {
        long return_id = 0;
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        String ret_whereClause = new String();

        RET_CODE = -1;
        try {
            // A null or empty list, or an empty generated clause, leaves whereClause empty.
            // SQLiteDatabase.delete() then adds no WHERE, and every SvcBooking row is removed.
            if (lookUpOrUpdateVO != null)
                if (lookUpOrUpdateVO.size() > 0) {
                    ret_whereClause = generateLookUpQuery(lookUpOrUpdateVO);
                    if (!ret_whereClause.isEmpty())
                        whereClause = whereClause + ret_whereClause;
                }
            dbHelper.open();
            dbHelper.db.delete("SvcBooking", whereClause, null);

        } catch (Exception e) {
            SmartLogger.e("Delete SvcBooking", "error in Delete :" + e.toString());
            RET_CODE = 10;
            return_id = 1;
        } finally {
            dbHelper.close();
        }
        if (return_id == 0)
            RET_CODE = 0;
        return return_id;
    }

    /**
     * Reads SvcBooking rows into new objects, reading all rows when the lookup list is null, empty
     * or yields an empty clause. The returned list is never null: it is empty with RET_CODE 0 when
     * nothing matches, and after an exception it holds whatever was read so far, with RET_CODE 10.
     */
    public List<SvcBooking> fetch(ArrayList<LookUpOrUpdateVO> lookUpOrUpdateVO, DBHelper dbHelper) {
        Cursor cur = null;
        String sql_query = new String();
        List<SvcBooking> lst = new ArrayList<SvcBooking>();
        RET_CODE = -1;
        try {
            // Each column gets an alias, and the loop below looks columns up by these exact names,
            // e.g. SvcBooking.id is read back as "Id00". Renaming an alias on one side only makes
            // getColumnIndex() return -1 for it, and reading that column then fails into the
            // catch.
            sql_query = "SELECT SvcBooking.id as Id00"
                    + ", SvcBooking.tripDate as tripDate0"
                    + ", SvcBooking.tripId as tripId1"
                    + ", SvcBooking.tripStatus as tripStatus2"
                    + ", SvcBooking.pickUpShift as pickUpShift4"
                    + ", SvcBooking.tripType as tripType6"
                    + ", SvcBooking.roundTripCost as roundTripCost7"
                    + ", SvcBooking.oneWayCost as oneWayCost8"
                    + ", SvcBooking.estimatedCost as estimatedCost9"
                    + ", SvcBooking.bookingStatus as bookingStatus10"
                    + ", SvcBooking.dropTime as dropTime11"
                    + ", SvcBooking.officeAddress as officeAddress12"
                    + ", SvcBooking.homeAddress as homeAddress13"
                    + ", SvcBooking.driverName as driverName14"
                    + ", SvcBooking.vendorName as vendorName15"
                    + ", SvcBooking.driverMobileNo as driverMobileNo16"
                    + ", SvcBooking.vendorMobileNo as vendorMobileNo17"
                    + ", SvcBooking.helpLineNo as helpLineNo"
                    + ", SvcBooking.empStatus as empStatus18"
                    + ", SvcBooking.vehicleType as vehicleType19"
                    + ", SvcBooking.vehicleNo as vehicleNo20"
                    + ", SvcBooking.rosterId as rosterId21"
                    + ", SvcBooking.tripPlanId as tripPlanId22"
                    + ", SvcBooking.ClientId as ClientId"
                    + ", SvcBooking.CompanyCode as CompanyCode"
                    + ", rosterOrTripType"
                    + ", empTripDataType"
                    + ", OTP"
                    + ",EmpAddressID"
                    + ",isCheckInEmpAppEnabled"
                    + ",isCheckOutEmpAppEnabled"
                    + ",isCheckInAllow"
                    + ",isCheckOutAllow"
                    + ",isShowCancel"
                    + ",boType"
                    + ",commuteTime"
                    + ",vehicleCode"
                    + ",vehicleRegNo"
                    + ",checkInRouteCode"
                    + ",SvcBooking.checkInTime as checkInTime"
                    + ",SvcBooking.checkOutTime as checkOutTime"
                    + ",SvcBooking.isSafeDropAllowed as isSafeDropAllowed"
                    + ",SvcBooking.isSpot as isSpot"
                    + ",SvcBooking.isSafeDropconfirmed as isSafeDropconfirmed"
                    + ",SvcBooking.verificationType as verificationType"
                    + ",SvcBooking.isCallPatchingEnabled as isCallPatchingEnabled  from SvcBooking ";


            // The WHERE keyword is added here, so generateLookUpQuery() is expected to return only
            // the condition itself.
            if (lookUpOrUpdateVO != null)
                if (lookUpOrUpdateVO.size() > 0) {
                    String ret_whereClause = generateLookUpQuery(lookUpOrUpdateVO);
                    if (!ret_whereClause.isEmpty())
                        sql_query = sql_query + " WHERE " + ret_whereClause;
                }
            dbHelper.open();
            cur = dbHelper.db.rawQuery(sql_query, null);
            // moveToFirst() is false on an empty result, which skips the loop and leaves the list
            // empty.
            if (cur.moveToFirst()) {
                do {
                    SvcBooking vo = new SvcBooking();
                    vo.id = cur.getInt(cur.getColumnIndex("Id00"));
                    vo.tripDate = cur.getString(cur.getColumnIndex("tripDate0"));
                    vo.tripId = cur.getString(cur.getColumnIndex("tripId1"));
                    vo.tripStatus = cur.getString(cur.getColumnIndex("tripStatus2"));
                    vo.pickUpShift = cur.getString(cur.getColumnIndex("pickUpShift4"));
                    vo.tripType = cur.getInt(cur.getColumnIndex("tripType6"));
                    vo.roundTripCost = cur.getString(cur.getColumnIndex("roundTripCost7"));
                    vo.oneWayCost = cur.getString(cur.getColumnIndex("oneWayCost8"));
                    vo.estimatedCost = cur.getString(cur.getColumnIndex("estimatedCost9"));
                    vo.bookingStatus = cur.getString(cur.getColumnIndex("bookingStatus10"));
                    vo.dropTime = cur.getString(cur.getColumnIndex("dropTime11"));
                    vo.homeAddress = cur.getString(cur.getColumnIndex("homeAddress13"));
                    vo.officeAddress = cur.getString(cur.getColumnIndex("officeAddress12"));
                    vo.driverName = cur.getString(cur.getColumnIndex("driverName14"));
                    vo.vendorName = cur.getString(cur.getColumnIndex("vendorName15"));
                    vo.driverMobileNo = cur.getString(cur.getColumnIndex("driverMobileNo16"));
                    vo.vendorMobileNo = cur.getString(cur.getColumnIndex("vendorMobileNo17"));
                    vo.helpLineNo = cur.getString(cur.getColumnIndex("helpLineNo"));
                    vo.empStatus = cur.getString(cur.getColumnIndex("empStatus18"));
                    vo.vehicleType = cur.getString(cur.getColumnIndex("vehicleType19"));
                    vo.vehicleRegNo = cur.getString(cur.getColumnIndex("vehicleRegNo"));
                    vo.vehicleNo = cur.getString(cur.getColumnIndex("vehicleNo20"));
                    vo.rosterId = cur.getString(cur.getColumnIndex("rosterId21"));
                    vo.tripPlanId = cur.getString(cur.getColumnIndex("tripPlanId22"));

                    vo.CompanyCode = cur.getString(cur.getColumnIndex("CompanyCode"));
                    vo.ClientId = cur.getLong(cur.getColumnIndex("ClientId"));
                    vo.empTripDataType = cur.getString(cur.getColumnIndex("empTripDataType"));
                    vo.rosterOrTripType = cur.getString(cur.getColumnIndex("rosterOrTripType"));
                    vo.empOTP = cur.getString(cur.getColumnIndex("OTP"));
                    vo.EmpAddressID = cur.getLong(cur.getColumnIndex("EmpAddressID"));
                    vo.isCheckInEmpAppEnabled = cur.getInt(cur.getColumnIndex("isCheckInEmpAppEnabled"));
                    vo.isCheckOutEmpAppEnabled = cur.getInt(cur.getColumnIndex("isCheckOutEmpAppEnabled"));
                    vo.isCheckInAllow = cur.getInt(cur.getColumnIndex("isCheckInAllow"));
                    vo.isCheckOutAllow = cur.getInt(cur.getColumnIndex("isCheckOutAllow"));
                    vo.isShowCancelButton = cur.getInt(cur.getColumnIndex("isShowCancel"));
                    vo.checkInRouteCode = cur.getString(cur.getColumnIndex("checkInRouteCode"));
                    vo.vehicleCode = cur.getString(cur.getColumnIndex("vehicleCode"));
                    vo.boType = cur.getString(cur.getColumnIndex("boType"));
                    vo.commuteTime = cur.getLong(cur.getColumnIndex("commuteTime"));
                    vo.setCheckInTime(cur.getString(cur.getColumnIndex("checkInTime")));
                    vo.setCheckOutTime(cur.getString(cur.getColumnIndex("checkOutTime")));
                    vo.setIsSafeDropconfirmed(cur.getInt(cur.getColumnIndex("isSafeDropconfirmed")));
                    vo.setIsSafeDropAllowed(cur.getInt(cur.getColumnIndex("isSafeDropAllowed")));
                    vo.setVerificationType(cur.getString(cur.getColumnIndex("verificationType")));
                    vo.setIsCallPatchingEnabled(cur.getString(cur.getColumnIndex("isCallPatchingEnabled")));
                    vo.setIsSpot(cur.getInt(cur.getColumnIndex("isSpot")));
                    lst.add(vo);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            // Rows added before the failure stay in lst and are returned to the caller.
            SmartLogger.e(mClassName + " : FETCH SvcBooking", " error in FETCH :" + e);
            RET_CODE = 10;
            return lst;
        } finally {
            // The cursor is closed before the helper, on both the success and the failure path.
            if (cur != null && cur.isClosed() == false) {
                cur.close();
            }
            dbHelper.close();
        }
        RET_CODE = 0;
        return lst;
    }


    /**
     * Reports whether a row with the same key exists by querying only the id column and testing
     * for a first row. It leaves RET_CODE alone and opens and closes the helper itself, so add()
     * has to call it before opening the helper.
     */
    public boolean checkIfExist(SvcBooking vo, DBHelper dbHelper) {
        String whereClause;
        String[] whereArgs;

        // Key precedence, shared with update(): a non-empty rosterId wins, then a non-empty
        // tripId, and with both empty only CompanyCode is compared. For rosterId "", tripId "T1"
        // and CompanyCode "SCB2B" the clause is tripId = ? and CompanyCode = ? with {"T1",
        // "SCB2B"}. This runs before the try, so a null rosterId throws to the caller instead of
        // returning false.
        if (vo.rosterId.equals("") || vo.rosterId.isEmpty()) {
            if (!vo.tripId.equals("") && !vo.tripId.isEmpty()) {
                whereClause = "tripId = ? and CompanyCode = ?";
                // Concatenating with "" turns a null CompanyCode into the text "null" rather than
                // throwing.
                whereArgs = new String[]{"" + vo.tripId, "" + vo.CompanyCode};
            } else {
                // With both ids empty, any row of that company counts as existing, and add() then
                // goes to update(), which runs no statement for such a key.
                whereClause = "CompanyCode = ?";
                whereArgs = new String[]{"" + vo.CompanyCode};
            }
        } else {
            whereClause = "rosterId = ? and CompanyCode = ?";
            whereArgs = new String[]{"" + vo.rosterId, "" + vo.CompanyCode};
        }

        Cursor cur = null;
        try {
            dbHelper.open();
            cur = dbHelper.db.query("SvcBooking", new String[]{"id"}, whereClause, whereArgs,
                    null, null, null);
            return cur.moveToFirst();
        } catch (Exception e) {
            SmartLogger.e(mClassName + " : FETCH SvcBooking", " error in FETCH :" + e);
            // A query failure reads as not existing, so add() goes on to insert.
            return false;
        } finally {
            if (cur != null && cur.isClosed() == false) {
                cur.close();
            }
            dbHelper.close();
        }
    }


    /**
     * Inserts the booking or, when a row with the same key exists, updates that row instead. In
     * both cases it returns the same vo it was given, and the new row id is not written into it.
     */
    public SvcBooking add(SvcBooking vo, DBHelper dbHelper) {
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();

        RET_CODE = -1;
        // The helper is only closed here once it has been opened by this method
        boolean opened = false;

        try {
            // The default is written back into the caller's object, and the existence check and
            // update below match the row by it. An empty CompanyCode with an employee type other
            // than B2B or B2C is stored as "".
            EmployeeType mEmployeeType = EmployeeType.getEmployeeType();
            if( vo.CompanyCode.isEmpty()){
                if( mEmployeeType == EmployeeType.B2B){
                    vo.CompanyCode = "SCB2B";
                }
                else if( mEmployeeType == EmployeeType.B2C){
                    vo.CompanyCode = "SCB2C";
                }
            }
            // A null CompanyCode fails at isEmpty() above, which is caught and leaves RET_CODE
            // at 10 with nothing inserted.
            // This must run before this method opens the helper. checkIfExist() and update() each
            // open and close the helper themselves, which is also why `opened` stays false on the
            // update path.
            if (checkIfExist(vo, dbHelper)) {
                 // Returning from inside the try still runs the finally block, where opened is
                 // false. RET_CODE is left at whatever update() set, 0 or 10.
                 return update(vo, false, dbHelper);
            }else{
                dbHelper.open();
                opened = true;
                initialValues.put("tripDate", vo.tripDate);
                initialValues.put("tripId", vo.tripId);
                initialValues.put("tripStatus", vo.tripStatus);
                initialValues.put("pickUpShift", vo.pickUpShift);
                initialValues.put("tripType", vo.tripType);
                initialValues.put("roundTripCost", vo.roundTripCost);
                initialValues.put("oneWayCost", vo.oneWayCost);
                initialValues.put("estimatedCost", vo.estimatedCost);
                initialValues.put("bookingStatus", vo.bookingStatus);
                initialValues.put("dropTime", vo.dropTime);
                initialValues.put("homeAddress", vo.homeAddress);
                initialValues.put("officeAddress", vo.officeAddress);
                initialValues.put("driverName", vo.driverName);
                initialValues.put("vendorName", vo.vendorName);
                initialValues.put("driverMobileNo", vo.driverMobileNo);
                initialValues.put("vendorMobileNo", vo.vendorMobileNo);
                initialValues.put("helpLineNo", vo.helpLineNo);
                initialValues.put("empStatus", vo.empStatus);
                initialValues.put("vehicleType", vo.vehicleType);
                initialValues.put("vehicleNo", vo.vehicleNo);
                initialValues.put("rosterId", vo.rosterId);
                initialValues.put("tripPlanId", vo.tripPlanId);
                initialValues.put("rosterOrTripType", vo.rosterOrTripType);
                initialValues.put("empTripDataType", vo.empTripDataType);
                // SQLite ignores case in column names, so ClientID here and ClientId in update()
                // and fetch() name the same column.
                initialValues.put("ClientID", vo.ClientId);
                initialValues.put("EmpAddressID", vo.EmpAddressID);
                initialValues.put("isCheckInEmpAppEnabled", vo.isCheckInEmpAppEnabled);
                initialValues.put("isCheckOutEmpAppEnabled", vo.isCheckOutEmpAppEnabled);
                initialValues.put("isCheckInAllow", vo.isCheckInAllow);
                initialValues.put("isCheckOutAllow", vo.isCheckOutAllow);
                initialValues.put("checkInRouteCode", vo.checkInRouteCode);
                initialValues.put("vehicleCode", vo.vehicleCode);
                initialValues.put("boType", vo.boType);
                initialValues.put("commuteTime", vo.commuteTime);
                initialValues.put("isShowCancel", vo.isShowCancelButton);
                initialValues.put("vehicleRegNo", vo.vehicleRegNo);
                initialValues.put("checkInTime", vo.getCheckInTime());
                initialValues.put("checkOutTime", vo.getCheckOutTime());
                initialValues.put("isSafeDropAllowed", vo.getIsSafeDropAllowed());
                initialValues.put("isSafeDropconfirmed", vo.getIsSafeDropconfirmed());
                initialValues.put("verificationType", vo.getVerificationType());
                initialValues.put("isCallPatchingEnabled", vo.getIsCallPatchingEnabled());
                initialValues.put("OTP", vo.empOTP);
                initialValues.put("isSpot", vo.getIsSpot());

                // CompanyCode holds the default set above when the caller left it empty.
                initialValues.put("CompanyCode", vo.CompanyCode);

                // The row id returned by insert() is not used. Only thrown exceptions reach the
                // catch and set RET_CODE to 10.
                dbHelper.db.insert("SvcBooking", null, initialValues);
            }
        } catch (Exception e) {
            SmartLogger.e("ADD SvcBooking", " error in ADD :" + e.toString());
            RET_CODE = 10;
            return vo;
        } finally {
            if (opened)
                dbHelper.close();
        }
        RET_CODE = 0;
        return vo;
    }

    /**
     * Writes every field of vo over the row that has the same key and returns vo. The key columns
     * are in args too and are rewritten with their current values, while CompanyCode is left out,
     * so an update does not move a row to another company.
     */
    public SvcBooking update(SvcBooking vo, boolean verifyParent, DBHelper dbHelper) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ContentValues args = new ContentValues();
        String whereClause = new String();

        RET_CODE = -1;

        try {
            // The helper is opened before args is filled, so an exception while reading vo is
            // still followed by close() in the finally block.
            dbHelper.open();

            args.put("tripDate", vo.tripDate);
            args.put("tripId", vo.tripId);
            args.put("tripStatus", vo.tripStatus);
            args.put("pickUpShift", vo.pickUpShift);
            args.put("tripType", vo.tripType);
            args.put("roundTripCost", vo.roundTripCost);
            args.put("oneWayCost", vo.oneWayCost);
            args.put("estimatedCost", vo.estimatedCost);
            args.put("bookingStatus", vo.bookingStatus);
            args.put("dropTime", vo.dropTime);
            args.put("homeAddress", vo.homeAddress);
            args.put("officeAddress", vo.officeAddress);
            args.put("driverName", vo.driverName);
            args.put("vendorName", vo.vendorName);
            args.put("driverMobileNo", vo.driverMobileNo);
            args.put("vendorMobileNo", vo.vendorMobileNo);
            args.put("helpLineNo", vo.helpLineNo);
            args.put("empStatus", vo.empStatus);
            args.put("vehicleType", vo.vehicleType);
            args.put("vehicleNo", vo.vehicleNo);
            args.put("rosterId", vo.rosterId);
            args.put("tripPlanId", vo.tripPlanId);
            args.put("rosterOrTripType", vo.rosterOrTripType);
            args.put("empTripDataType", vo.empTripDataType);
            args.put("OTP", vo.empOTP);
            args.put("EmpAddressID", vo.EmpAddressID);
            args.put("ClientId", vo.ClientId);
            args.put("isCheckInEmpAppEnabled", vo.isCheckInEmpAppEnabled);
            args.put("isCheckOutEmpAppEnabled", vo.isCheckOutEmpAppEnabled);
            args.put("isCheckInAllow", vo.isCheckInAllow);
            args.put("isCheckOutAllow", vo.isCheckOutAllow);
            args.put("checkInRouteCode", vo.checkInRouteCode);
            args.put("vehicleCode", vo.vehicleCode);
            args.put("boType", vo.boType);
            args.put("commuteTime", vo.commuteTime);
            args.put("isShowCancel", vo.isShowCancelButton);
            args.put("vehicleRegNo", vo.vehicleRegNo);
            args.put("isSafeDropAllowed", vo.getIsSafeDropAllowed());
            args.put("isSafeDropconfirmed", vo.getIsSafeDropconfirmed());
            args.put("verificationType", vo.getVerificationType());
            args.put("isCallPatchingEnabled", vo.getIsCallPatchingEnabled());
            args.put("checkInTime", vo.getCheckInTime());
            args.put("checkOutTime", vo.getCheckOutTime());
            args.put("isSpot", vo.getIsSpot());

            // Same precedence as checkIfExist(): a non-empty rosterId selects by roster, otherwise
            // a non-empty tripId selects by trip. When both are empty no statement runs and
            // RET_CODE still ends at 0. A null rosterId throws here and is caught, giving RET_CODE
            // 10.
            if (vo.rosterId.equals("") && vo.rosterId.isEmpty()) {
                if (!vo.tripId.equals("") && !vo.tripId.isEmpty()) {
                    whereClause = "tripId = ? and CompanyCode=?";
                    dbHelper.db.update("SvcBooking", args, whereClause,
                            new String[]{vo.tripId, String.valueOf(vo.CompanyCode)});
                }
            } else {
                whereClause = "rosterId = ? and CompanyCode=?";
                dbHelper.db.update("SvcBooking", args, whereClause,
                        new String[]{vo.rosterId, String.valueOf(vo.CompanyCode)});
            }
        } catch (Exception e) {
            SmartLogger.e("Update SvcBooking", " error in Update :" + e.toString());
            RET_CODE = 10;
            return vo;
        } finally {
            dbHelper.close();
        }
        // The number of updated rows is not checked, so a key that matches nothing also ends with
        // RET_CODE 0.
        RET_CODE = 0;
        return vo;
    }
}
