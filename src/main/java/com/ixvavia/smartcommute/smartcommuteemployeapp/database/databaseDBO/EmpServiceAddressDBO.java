/*
 * Stores one employee address per service type in the EmpServiceAddress table. add looks for an
 * existing row with the same serviceType and either updates it or inserts a new one, so
 * serviceType acts as the key; Fetch and getAddressByServiceType read rows back as EmpAddress
 * objects. The two delete methods remove rows either by ID and company code from the Servers table
 * or by a WHERE clause built from lookup descriptors. Each database call opens the shared DBHelper
 * and closes it in a finally block, and RET_CODE holds -1 while running, 0 on success and 10 after
 * an exception.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class EmpServiceAddressDBO extends BaseEntity {

    private static String mClassName = "EmpServiceAddressDBO";
    public int RET_CODE = 0;

    public EmpServiceAddressDBO(Context ctx) {
        super(ctx);

        // Initializing the Lookup VO
        voLookUp = new HashMap<String, String>();
        // Only these two lookup names have column mappings, each written as "Table.Column,type".
        voLookUp.put("id", "EmpServiceAddress.id,long");
        voLookUp.put("serviceType", "EmpServiceAddress.serviceType,String");

    }

    // Deletes a row from the Servers table, identified by ID and company code
    public long delete(long rowID, String CompanyCode, DBHelper dbHelper) {
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dtempdate = new String();
        RET_CODE = -1;
        try {
            dbHelper.open();
            // The row ID is placed into the SQL text and the company code is bound as an argument.
            // The method returns 0 on success and 1 when an exception is thrown, mirrored in
            // RET_CODE as 0 or 10.
            dbHelper.db.delete("Servers", "ID = " + rowID + " AND CompanyCode=?", new String[]{String.valueOf(CompanyCode)});

        } catch (Exception err) {
            SmartLogger.e("Delete Servers", "error in Delete :" + err.toString());
            RET_CODE = 10;
            return 1;
        }
        finally {
            dbHelper.close();
        }
        RET_CODE = 0;
        return 0;
    }

    // Deletes a vo from the database based on the look ups given.
    public long delete(ArrayList<LookUpOrUpdateVO> vo, DBHelper dbHelper) {
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dtempdate = new String();
        RET_CODE = -1;
        String sQuery = new String();
        try {
            // With a null or empty lookup list, or one that produces no clause, sQuery stays
            // empty, and SQLiteDatabase.delete then removes every row of EmpServiceAddress.
            if (vo != null && vo.size() > 0) {
                String preparedQuery = generateLookUpQuery(vo);
                if (!preparedQuery.isEmpty()) {
                    sQuery += preparedQuery;
                    SmartLogger.e("", sQuery);

                }
            }
            dbHelper.open();

            // The where clause already holds the literal filter values, so no arguments are bound.
            // The return value is 0 on success and 1 on exception; the number of deleted rows is
            // not reported.
            dbHelper.db.delete("EmpServiceAddress", sQuery, null);
        } catch (Exception err) {
            SmartLogger.e("Delete EmpServiceAddress", "error in Delete :" + err.getLocalizedMessage());
            RET_CODE = 10;
            return 1;
        }
        finally {
            dbHelper.close();
        }

        RET_CODE = 0;
        return 0;
    }


    /**
     * Works through a separate EmpServiceAddressDBO on the application context and the shared
     * DBHelper, so this instance's RET_CODE is left untouched. Returns the first row whose
     * serviceType matches, or null both when none exists and when the query fails, since Fetch
     * then returns an empty list.
     */
    public EmpAddress getAddressByServiceType(String type) {
        EmpServiceAddressDBO serviceAddressDBO = new EmpServiceAddressDBO(SCApplication.getContext());

        ArrayList<LookUpOrUpdateVO> searchCtx = new ArrayList<>();
        searchCtx.add(new LookUpOrUpdateVO(false, "serviceType", "=", "" + type, false, 2));

        ArrayList<EmpAddress> addresses = serviceAddressDBO.Fetch(searchCtx, DBHelper.getInstance());
        if (addresses.size() > 0) {
            return addresses.get(0);
        } else {
            return null;
        }

    }


    /**
     * Reads each selected column by name: branchOfficeId and wayPointId come back as int, areaId
     * and localityId as long, and the two coordinate pairs as double. A null or empty lookup list
     * selects all rows. On an exception RET_CODE is 10 and the rows read so far are returned, with
     * the cursor and helper still closed in finally.
     */
    public ArrayList<EmpAddress> Fetch(ArrayList<LookUpOrUpdateVO> vo, DBHelper dbHelper) {
        String sQuery;
        ArrayList<EmpAddress> vos;
        Cursor cQuery = null;

        vos = new ArrayList<EmpAddress>();
        sQuery = new String();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        RET_CODE = -1;
        try {

            sQuery = " SELECT serviceType, branchOfficeId, wayPointId, addressLat, addressLng, addressLat1, addressLng1, addressHome, addressOffice, areaId, localityId, empId FROM EmpServiceAddress ";
            if (vo != null && vo.size() > 0) {
                String preparedQuery = generateLookUpQuery(vo);
                if (!preparedQuery.isEmpty()) {
                    sQuery += " WHERE ";
                    sQuery += preparedQuery;
                    // The full query text is written to the error log on each filtered fetch.
                    SmartLogger.e("", sQuery);
                }
            }

            dbHelper.open();
            cQuery = dbHelper.db.rawQuery(sQuery, null);
            if (cQuery.moveToFirst()) {
                do {
                    EmpAddress tempVO = new EmpAddress();
                    tempVO.serviceType = cQuery.getString(cQuery.getColumnIndex("serviceType"));
                    tempVO.branchOfficeId = cQuery.getInt(cQuery.getColumnIndex("branchOfficeId"));
                    tempVO.wayPointId = cQuery.getInt(cQuery.getColumnIndex("wayPointId"));
                    tempVO.addressLat = cQuery.getDouble(cQuery.getColumnIndex("addressLat"));
                    tempVO.addressLng = cQuery.getDouble(cQuery.getColumnIndex("addressLng"));
                    tempVO.empId = cQuery.getString(cQuery.getColumnIndex("empId"));
                    tempVO.addressHome = cQuery.getString(cQuery.getColumnIndex("addressHome"));
                    tempVO.addressOffice = cQuery.getString(cQuery.getColumnIndex("addressOffice"));
                    tempVO.areaId = cQuery.getLong(cQuery.getColumnIndex("areaId"));
                    tempVO.localityId = cQuery.getLong(cQuery.getColumnIndex("localityId"));
                    tempVO.addressLat1 = cQuery.getDouble(cQuery.getColumnIndex("addressLat1"));
                    tempVO.addressLng1 = cQuery.getDouble(cQuery.getColumnIndex("addressLng1"));
                    vos.add(tempVO);

                }
                while (cQuery.moveToNext());
            }

        } catch (Exception err) {
            RET_CODE = 10;
            return vos;
        } finally {
            if (cQuery != null) {
                cQuery.close();
            }
            dbHelper.close();
        }
        RET_CODE = 0;
        return vos;
    }

    /*Updates the stored address for this service type if one exists,
    otherwise inserts it
     */
    public EmpAddress add(EmpAddress address, DBHelper dbHelper) {
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dtempdate = new String();
        RET_CODE = -1;
        // openCheck records whether this method opened the helper itself, so finally only closes
        // what it opened; checkIfExist and Update open and close the helper on their own.
        boolean openCheck = false;

        try {
            // An existing row for the same serviceType is overwritten rather than duplicated. The
            // early return still passes through finally, where openCheck is false, and RET_CODE is
            // left as Update set it.
            if (checkIfExist(address, dbHelper)) {
                return Update(address, dbHelper);
            }

            dbHelper.open();
            openCheck = true;

            // The twelve columns written here match the twelve that Fetch selects, so a stored
            // address reads back with every field set.
            initialValues.put("serviceType", address.serviceType);
            initialValues.put("branchOfficeId", address.branchOfficeId);
            initialValues.put("wayPointId", address.wayPointId);
            initialValues.put("addressLat", address.addressLat);
            initialValues.put("addressLng", address.addressLng);
            initialValues.put("empId", address.empId);
            initialValues.put("addressHome", address.addressHome);
            initialValues.put("addressOffice", address.addressOffice);
            initialValues.put("localityId", address.localityId);
            initialValues.put("areaId", address.areaId);
            initialValues.put("addressLat1", address.addressLat1);
            initialValues.put("addressLng1", address.addressLng1);

            dbHelper.db.insert("EmpServiceAddress", null, initialValues);

        } catch (Exception err) {
            SmartLogger.e("ADD EmpAddress", " error in ADD :" + err.toString());
            RET_CODE = 10;
            return address;
        } finally {
            if (openCheck) {
                dbHelper.close();
            }
        }

        RET_CODE = 0;
        return address;
    }

    /**
     * Existence is decided by serviceType alone. A failed Fetch gives an empty list and so reports
     * false, which makes add attempt an insert.
     */
    public boolean checkIfExist(EmpAddress address, DBHelper dbHelper) {
        ArrayList<LookUpOrUpdateVO> SearchContext = new ArrayList<LookUpOrUpdateVO>();
        LookUpOrUpdateVO lookUpVO1 = new LookUpOrUpdateVO(false, "serviceType", "=", "" + address.serviceType, false, 2);
        SearchContext.add(lookUpVO1);
        ArrayList<EmpAddress> tempVO = Fetch(SearchContext, dbHelper);
        return tempVO != null && tempVO.size() > 0;

    }

    public EmpAddress Update(EmpAddress address, DBHelper dbHelper) {
        ContentValues updateValues = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dtempdate = new String();
        RET_CODE = -1;
        try {
            dbHelper.open();

            updateValues.put("serviceType", address.serviceType);
            updateValues.put("branchOfficeId", address.branchOfficeId);
            updateValues.put("wayPointId", address.wayPointId);
            updateValues.put("addressLat", address.addressLat);
            updateValues.put("addressLng", address.addressLng);
            updateValues.put("empId", address.empId);
            updateValues.put("addressHome", address.addressHome);
            updateValues.put("addressOffice", address.addressOffice);
            updateValues.put("localityId", address.localityId);
            updateValues.put("areaId", address.areaId);
            updateValues.put("addressLat1", address.addressLat1);
            updateValues.put("addressLng1", address.addressLng1);

            // Every row whose serviceType matches is rewritten, including serviceType itself with
            // the same value. All twelve columns are replaced, so fields left at their defaults in
            // address overwrite the stored values.
            dbHelper.db.update("EmpServiceAddress", updateValues, "serviceType = ?", new String[]{String.valueOf(address.serviceType)});

        } catch (Exception err) {
            SmartLogger.e("ADD EmpAddress", " error in ADD :" + err.toString());
            RET_CODE = 10;
            return address;
        } finally {
            dbHelper.close();
        }
        RET_CODE = 0;
        return address;
    }

}
