/*
 * Keeps employee records in the SvcEmployee table through a DBHelper, opening it for each
 * operation and closing it in a finally block. fetch turns lookup entries into a WHERE clause and
 * reads the matching rows into a single SvcEmployee. checkIfExist and checkIfExistCompanyCode
 * reduce that result to true or false. add works as an upsert keyed on empId and companyCode: it
 * either inserts a full row or hands off to update, which rewrites every row sharing vo's
 * companyCode. RET_CODE is -1 during a call, 0 after success and 10 after a caught exception.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SvcEmployeeDao extends BaseEntity {
    private static String mClassName = "SvcEmployeeDao";
    /**
     * Status of the last call on this instance. add, fetch and update return an object on both
     * success and failure, so this field is how callers tell the outcome apart.
     */
    public int RET_CODE = 0;


    public SvcEmployeeDao(Context context) {
        super(context);
        // Each lookup field name maps to a comma-joined table-qualified column and a type word.
        // empId is typed String here, while cityId and clientId are typed long.
        voLookUp = new HashMap<>();

        voLookUp.put("empId", "SvcEmployee.empId,String");
        voLookUp.put("cityId", "SvcEmployee.cityId,long");
        voLookUp.put("clientId", "SvcEmployee.clientId,long");
        voLookUp.put("companyCode", "SvcEmployee.companyCode,String");
        voLookUp.put("SvcStatus", "SvcEmployee.SvcStatus,int");
    }

    /**
     * Always filters on both empId and clientId, so a single call removes at most that client's
     * rows for one empId. Returns 0 on success and 1 after a caught exception, mirroring RET_CODE
     * 0 and 10.
     */
    public long delete(long empId, long clientId, DBHelper db) {
        ContentValues args = new ContentValues();
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();
        RET_CODE = -1;
        try {
            db.open();
            db.db.delete("SvcEmployee",
                        "empId = " + empId + " AND "
                                + "clientId=" + clientId, null);

        } catch (Exception ex) {
            SmartLogger.e("Delete SvcEmployee",
                    "error in Delete :" + ex.toString());
            RET_CODE = 10;
            return 1;
        } finally {
            db.close();
        }

        RET_CODE = 0;
        return 0;
    }

    /**
     * Returns one SvcEmployee rather than a list. The loop replaces vo for every row, so with
     * several matches the result is the last row the cursor yields, and with no match it stays
     * null. The query has no ORDER BY, so it does not fix which row comes last.
     */
    public SvcEmployee fetch(ArrayList<LookUpOrUpdateVO> lookup,
                                                     DBHelper db) {
        SvcEmployee vo = null;
        String query = new String();
        RET_CODE = -1;
        Cursor cursor = null;
        try {
            // Aliases carry a position number that getColumnIndex reads below. The numbering skips
            // 5 and the companyCode alias is spelled CompamyCode12, so any rename must change both
            // the alias and its lookup together.
            String SELECT_CAUSE = "SELECT "
                    + "SvcEmployee.id"
                    + " as Id00,"

                    + "SvcEmployee.name"
                    + " as Name0, " + "SvcEmployee."
                    + "empId" + " as EmpId1, "
                    + "SvcEmployee.gender"
                    + " as Gender2, " + "SvcEmployee."
                    + "mobile" + " as Mobile3, "

                    + "SvcEmployee."
                    + "emergencyMobile" + " as EmergencyMobile4, "


                    + "SvcEmployee.officeAddress"
                    + " as OfficeAddress6, " + "SvcEmployee."
                    + "branchOfficeId" + " as BranchOfficeId7, "
                    + "SvcEmployee."
                    + "homeAddressId" + " as homeAddressId8, "
                    + "SvcEmployee.clientId"
                    + " as ClientId9, " + "SvcEmployee."
                    + "cityId" + " as CityId10, "
                    + "SvcEmployee."
                    + "SvcStatus" + " as Status11, "
                    + "SvcEmployee."
                    + "companyCode" + " as CompamyCode12, "


                    + "SvcEmployee.helplineNumber"
                    + " as helplineNumber13";

            String FROM_CAUSE = " FROM SvcEmployee ";
            String WHERE_CAUSE = "";
            String lookupQueryWhereClause = "";
            query = SELECT_CAUSE + FROM_CAUSE;
            // A null or empty lookup list, or an empty generated clause, leaves the query
            // unfiltered, so fetch then returns the last row of the whole table.
            if (lookup != null && lookup.size() > 0) {
                lookupQueryWhereClause = generateLookUpQuery(lookup);
                if (!lookupQueryWhereClause.isEmpty()) {
                    WHERE_CAUSE = " WHERE " + lookupQueryWhereClause;
                    query = SELECT_CAUSE + FROM_CAUSE + WHERE_CAUSE;
                }
            }

            db.open();
            cursor = db.db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // A fresh object is made for each row, so no field from an earlier row carries
                    // over into the returned one.
                    vo = new SvcEmployee();


                    vo.id = cursor.getInt(cursor.getColumnIndex("Id00"));
                    vo.name = cursor.getString(cursor.getColumnIndex("Name0"));
                    vo.empId = cursor.getString(cursor.getColumnIndex("EmpId1"));
                    vo.gender = cursor.getString(cursor.getColumnIndex("Gender2"));
                    vo.mobile = cursor.getString(cursor.getColumnIndex("Mobile3"));

                    vo.emergencyContact  = cursor.getString(cursor
                            .getColumnIndex("EmergencyMobile4"));

                    vo.officeAddress = cursor.getString(cursor
                            .getColumnIndex("OfficeAddress6"));
                    vo.branchOfficeId = cursor.getInt(cursor
                            .getColumnIndex("BranchOfficeId7"));
                    vo.homeAddressId = cursor.getInt(cursor
                            .getColumnIndex("homeAddressId8"));
                    vo.clientId = cursor.getInt(cursor
                            .getColumnIndex("ClientId9"));
                    vo.cityId = cursor.getInt(cursor.getColumnIndex("CityId10"));
                    vo.SvcStatus = cursor.getInt(cursor.getColumnIndex("Status11"));
                    vo.companyCode = cursor.getString(cursor
                            .getColumnIndex("CompamyCode12"));

                    vo.helplineNumber  = cursor.getString(cursor
                            .getColumnIndex("helplineNumber13"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

            SmartLogger.e(mClassName + " : FETCH SvcEmployee",
                    " error in FETCH :" + ex);
            RET_CODE = 10;
            // On failure vo is either null or holds the last row read completely before the
            // exception.
            return vo;
        } finally {
            // The cursor is closed before the helper, and is skipped when it was never created or
            // is already closed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        RET_CODE = 0;
        return vo;

    }


    /**
     * A match needs both empId and companyCode; clientId and cityId are not consulted. A null
     * empId or companyCode is compared as the text null because of the "" + concatenation.
     */
    public boolean checkIfExist(SvcEmployee vo, DBHelper db) {

        ArrayList<LookUpOrUpdateVO> lookup = new ArrayList<>();
        LookUpOrUpdateVO lookupVO1 = new LookUpOrUpdateVO(false, "empId",
                "=", ("" + vo.empId), false, 0);

        LookUpOrUpdateVO lookupVO4 = new LookUpOrUpdateVO(false, "companyCode",
                "=", ("" + vo.companyCode), false, 2);

        lookup.add(lookupVO1);
        lookup.add(lookupVO4);

        SvcEmployee vo1 = fetch(lookup, db);

        if (vo1 != null) {
            return true;
        }
        return false;
    }

    /**
     * Matches on companyCode alone, so it returns true when any employee row carries that code,
     * whatever its empId.
     */
    public boolean checkIfExistCompanyCode(SvcEmployee vo, DBHelper db) {

        ArrayList<LookUpOrUpdateVO> lookup = new ArrayList<>();

        LookUpOrUpdateVO lookupVO4 = new LookUpOrUpdateVO(false, "companyCode",
                "=", ("" + vo.companyCode), false, 2);

        lookup.add(lookupVO4);

        SvcEmployee vo1 = fetch(lookup, db);

        if (vo1 != null) {
            return true;
        }
        return false;
    }

    /**
     * Inserts a full row, including the bus pass, branch and logo columns, when no row has vo's
     * empId and companyCode. Otherwise it delegates to update. The caller's vo is returned on
     * every path.
     */
    public SvcEmployee add(SvcEmployee vo, DBHelper db) {
        boolean dbIsOpen = false;
        ContentValues values = new ContentValues();
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();
        RET_CODE = -1;

        try {
            // On the update path dbIsOpen stays false, so the finally block does not close the
            // helper after update has already closed it. RET_CODE keeps the value update set.
            if (checkIfExist(vo, db)) {
                return update(vo, false, db);
            } else {
                db.open();
                dbIsOpen = true;

                values.put("name", vo.name);
                values.put("empId", vo.empId);
                values.put("gender", vo.gender);
                values.put("mobile", vo.mobile);
                values.put("companyCode", vo.companyCode);
                values.put("emergencyMobile", vo.emergencyContact );
                values.put("address", vo.address );


                values.put("officeAddress", vo.officeAddress);
                values.put("branchOfficeId", vo.branchOfficeId);
                values.put("homeAddressId", vo.homeAddressId);
                values.put("clientId", vo.clientId);
                values.put("cityId", vo.cityId);
                values.put("SvcStatus", vo.SvcStatus);

                values.put("helplineNumber", vo.helplineNumber);
                values.put("busPassSlab", vo.busPassSlab);
                values.put("busPassNo", vo.busPassNo);
                values.put("busPassShift", vo.busPassShift);
                values.put("busPassRouteId", vo.busPassRouteId);
                values.put("busPassPickupPoint", vo.busPassPickupPoint);
                values.put("busPassStartDate", vo.busPassStartDate);
                values.put("busPassEndDate", vo.busPassEndDate);
                values.put("branchCode", vo.branchCode);
                values.put("busPassLogo", vo.busPassLogo);
                values.put("companyLogo", vo.companyLogo);
                values.put("signatureLogo", vo.signatureLogo);
                values.put("busPassDropShift", vo.busPassDropShift);


                db.db.insert("SvcEmployee", null, values);

            }

        } catch (Exception ex) {
            SmartLogger.e("ADD SvcEmployee",
                    " error in ADD :" + ex.toString());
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
     * Picks rows by companyCode alone, so every row with that code receives vo's values, including
     * its empId and name. The busPassLogo, companyLogo and signatureLogo columns that add writes
     * are left out here, so matched rows keep their stored logos.
     */
    public SvcEmployee update(SvcEmployee vo, boolean u, DBHelper db) {
        ContentValues values = new ContentValues();
        RET_CODE = -1;
        try {
            db.open();

            values.put("name", vo.name);
            values.put("empId", vo.empId);
            values.put("gender", vo.gender);
            values.put("mobile", vo.mobile);
            values.put("companyCode", vo.companyCode);
            values.put("emergencyMobile", vo.emergencyContact );
            values.put("address", vo.address );

            values.put("officeAddress", vo.officeAddress);
            values.put("branchOfficeId", vo.branchOfficeId);
            values.put("homeAddressId", vo.homeAddressId);
            values.put("clientId", vo.clientId);
            values.put("cityId", vo.cityId);
            values.put("SvcStatus", vo.SvcStatus);

            values.put("helplineNumber", vo.helplineNumber);
            values.put("busPassSlab", vo.busPassSlab);
            values.put("busPassNo", vo.busPassNo);
            values.put("busPassShift", vo.busPassShift);
            values.put("busPassRouteId", vo.busPassRouteId);
            values.put("busPassPickupPoint", vo.busPassPickupPoint);
            values.put("busPassStartDate", vo.busPassStartDate);
            values.put("busPassEndDate", vo.busPassEndDate);
            values.put("branchCode", vo.branchCode);
            values.put("busPassDropShift", vo.busPassDropShift);



            // companyCode is passed as a bound ? argument rather than joined into the clause. A
            // null companyCode is bound as the text null because of the "" + concatenation.
            db.db.update("SvcEmployee", values, "companyCode = ?",
                    new String[]{"" + vo.companyCode});
        } catch (Exception ex) {

            SmartLogger.e("Update SvcEmployee",
                    " error in Update :" + ex.toString());
            RET_CODE = 10;
            return vo;
        } finally {
            // The finally block also runs after the early return in the catch block, so the helper
            // is closed on both outcomes.
            db.close();
        }

        RET_CODE = 0;
        return vo;

    }


}
