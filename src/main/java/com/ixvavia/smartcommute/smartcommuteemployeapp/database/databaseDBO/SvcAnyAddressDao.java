/*
 * Stores, looks up and removes rows of the AnyAddress table in the app's SQLite database, turning
 * each row into an AnyAddress object and back. delete, fetch, update and fetchAll each open the
 * supplied DBHelper, work through its db handle and close the helper in a finally block. add first
 * runs checkIfExist, which opens and closes the helper through fetch, and only then opens the
 * helper again itself. A stored address is identified by six values: addressId, addressType,
 * cityId, clientId, wayPointId and routeId. Both the existence check and the update filter use
 * this set. Results are reported through the public RET_CODE field instead of by throwing.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SvcAnyAddressDao extends BaseEntity {

    /**
     * Used only as the prefix of the fetch error log tag.
     */
    private static String mClassName = "AnyAddress";
    /**
     * Outcome of the latest call on this instance. delete, fetch, add, update and fetchAll set it
     * to -1 on entry, 0 when the work finishes and 10 when an exception is caught. Read it right
     * after the call, because the next call on the same instance overwrites it. It is a plain
     * shared field, so calls on one instance from two threads can overwrite each other's code.
     */
    public int RET_CODE;

    public SvcAnyAddressDao(Context context) {
        super(context);
        this.RET_CODE=0;
        // Fills the inherited field-name map with eleven entries, each value giving the qualified
        // column and a type word; for example addressId maps to AnyAddress.addressId with int.
        // Columns such as name, latitude or pincode have no entry here.
        voLookUp = new HashMap<String, String>();
        voLookUp.put("addressId", "AnyAddress.addressId,int");
        voLookUp.put("addressType", "AnyAddress.addressType,int");
        voLookUp.put("empId", "AnyAddress.empId,String");
        voLookUp.put("companyCode", "AnyAddress.companyCode,String");
        voLookUp.put("cityId", "AnyAddress.cityId,int");
        voLookUp.put("clientId", "AnyAddress.clientId,int");
        voLookUp.put("wayPointId", "AnyAddress.wayPointId,int");
        voLookUp.put("zoneid", "AnyAddress.zoneid,int");
        voLookUp.put("areaId", "AnyAddress.areaId,String");
        voLookUp.put("routeId", "AnyAddress.routeId,int");
        voLookUp.put("locality", "AnyAddress.locality,String");
    }

    /**
     * Removes every row whose addressId and clientId both equal the arguments; with 5 and 3 the
     * filter becomes "addressId = 5 AND clientId=3". The numbers are concatenated straight into
     * the clause, so no selection arguments are passed. Returns 0 when the statement ran and 1
     * when an exception was caught. The deleted-row count from SQLite is not kept, so 0 is also
     * returned when no row matched.
     */
    public long delete(final long addressId, final long clientId, final DBHelper dbHelper) {
        long retVal = 0;
        ContentValues dataToInsert = new ContentValues();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String createdAt = new String();
        RET_CODE=-1;
        try {
            // Opening inside the try means a failure to open is caught like any other error and
            // still reaches close in finally.
            dbHelper.open();
            dbHelper.db.delete("AnyAddress", "addressId" + " = " + addressId+" AND "+
                    "clientId"+"="+clientId
                    , null);
            RET_CODE = 0;
        } catch (Exception e) {
            RET_CODE=10;
            retVal=1;
            SmartLogger.e("Delete AnyAddress", "" + "error in Delete :" + e.toString());
        } finally {
            // Runs on both the success and the error path, so the helper is never left open by
            // this method.
            dbHelper.close();
        }
        return retVal;
    }

    /**
     * Returns one AnyAddress built from the rows selected by the lookup list, or null. It returns
     * null both when nothing matches and when the query fails; only RET_CODE (0 versus 10) tells
     * these apart. Each row walked overwrites the result, so with three matches the object from
     * the third row the cursor yields is returned. The query has no ORDER BY, so which row comes
     * last is not fixed.
     */
    public AnyAddress fetch(final ArrayList<LookUpOrUpdateVO> lookupVO, final DBHelper dbHelper) {
        AnyAddress voToBeReturned = null;
        Cursor returnedCursor = null;
        String fetchQuery = new String();
        RET_CODE=-1;
        try {


            // Each column gets an alias with its position appended, such as Address110 for
            // address1 at position 10. The reads below look columns up by these exact aliases, so
            // renaming an alias here means renaming it there, and in fetchAll's copy of this query
            // as well.
            fetchQuery = "SELECT AnyAddress.id as Id0, AnyAddress.addressId as AddressId1, AnyAddress.addressType as AddressType2, " +
                    "AnyAddress.empId as EmpId3, AnyAddress.cityId as CityId4, AnyAddress.clientId as clientId5, AnyAddress.wayPointId as " +
                    "WayPointId6, AnyAddress.routeId as RouteId7, AnyAddress.name as Name8, AnyAddress.description as Description9, " +
                    "AnyAddress.address1 as Address110, AnyAddress.address2 as Address211, AnyAddress.landmark as Landmark12, " +
                    "AnyAddress.latitude as Latitude13, AnyAddress.longitude as Longitude14, AnyAddress.locality as Locality15, " +
                    "AnyAddress.pincode as Pincode16, AnyAddress.zoneid as Zoneid17, AnyAddress.areaId as areaId18, AnyAddress.companyName as companyName19, " +
                    "AnyAddress.companyCode as companyCode20 " +
                    "FROM " + "AnyAddress";

            // A null or empty list, or a list whose generated clause comes back empty, leaves the
            // query without WHERE, so it selects the whole table.
            if (lookupVO != null && lookupVO.size() > 0) {
                String lookupQuery = generateLookUpQuery(lookupVO);

                if (!lookupQuery.isEmpty())
                    fetchQuery += " WHERE " + lookupQuery;
            }
            SmartLogger.d("Query", fetchQuery);
            dbHelper.open();

            // No selection arguments are passed; the whole SQL text, lookup values included, is
            // built by string concatenation above.
            returnedCursor = dbHelper.db.rawQuery(fetchQuery, null);
            if (returnedCursor.moveToFirst()) {
                do {
                    voToBeReturned = new AnyAddress();

                    // getColumnIndex gives -1 for a name that is not in the result set, so these
                    // aliases must match the SELECT list exactly.
                    voToBeReturned.id = (returnedCursor.getInt(returnedCursor.getColumnIndex("Id0")));
                    voToBeReturned.addressId = (returnedCursor.getInt(returnedCursor.getColumnIndex("AddressId1")));
                    voToBeReturned.addressType = (returnedCursor.getInt(returnedCursor.getColumnIndex("AddressType2")));
                    voToBeReturned.empId = (returnedCursor.getString(returnedCursor.getColumnIndex("EmpId3")));
                    voToBeReturned.cityId = (returnedCursor.getInt(returnedCursor.getColumnIndex("CityId4")));
                    voToBeReturned.clientId = (returnedCursor.getInt(returnedCursor.getColumnIndex("clientId5")));
                    voToBeReturned.wayPointId = (returnedCursor.getInt(returnedCursor.getColumnIndex("WayPointId6")));
                    voToBeReturned.routeId = (returnedCursor.getInt(returnedCursor.getColumnIndex("RouteId7")));
                    voToBeReturned.name = (returnedCursor.getString(returnedCursor.getColumnIndex("Name8")));
                    voToBeReturned.description = (returnedCursor.getString(returnedCursor.getColumnIndex("Description9")));
                    voToBeReturned.address1 = (returnedCursor.getString(returnedCursor.getColumnIndex("Address110")));
                    voToBeReturned.address2 = (returnedCursor.getString(returnedCursor.getColumnIndex("Address211")));
                    voToBeReturned.landmark = (returnedCursor.getString(returnedCursor.getColumnIndex("Landmark12")));
                    // Latitude and longitude are read as text, while pincode, zoneid and areaId
                    // below are read as integers.
                    voToBeReturned.latitude = (returnedCursor.getString(returnedCursor.getColumnIndex("Latitude13")));
                    voToBeReturned.longitude = (returnedCursor.getString(returnedCursor.getColumnIndex("Longitude14")));
                    voToBeReturned.locality = (returnedCursor.getString(returnedCursor.getColumnIndex("Locality15")));
                    voToBeReturned.pincode = (returnedCursor.getInt(returnedCursor.getColumnIndex("Pincode16")));
                    voToBeReturned.zoneid = (returnedCursor.getInt(returnedCursor.getColumnIndex("Zoneid17")));
                    voToBeReturned.areaId = (returnedCursor.getInt(returnedCursor.getColumnIndex("areaId18")));
                    voToBeReturned.companyName = (returnedCursor.getString(returnedCursor.getColumnIndex("companyName19")));
                    voToBeReturned.companyCode = (returnedCursor.getString(returnedCursor.getColumnIndex("companyCode20")));
                } while (returnedCursor.moveToNext());
            }

            RET_CODE = 0;
        } catch (Exception e) {
            RET_CODE=10;
            SmartLogger.e(mClassName + " : FETCH AnyAddress", " error in FETCH :" + e);
            // Returning here still runs the finally block, so the cursor and the helper are closed
            // on the error path too.
            return null;
        } finally {
            // The cursor is closed before the helper, and only if rawQuery got far enough to
            // return one.
            if (returnedCursor != null && !returnedCursor.isClosed())
                returnedCursor.close();
            dbHelper.close();
        }

        return voToBeReturned;
    }

    /**
     * Reports whether a stored row has the same addressId, addressType, clientId, wayPointId,
     * routeId and cityId as the given object. It hands these six equality conditions to fetch and
     * tests the result for null. Because fetch also returns null after an error, a failed query
     * reads as false here. The parameter is reassigned only locally, so the caller's object is
     * left unchanged.
     */
    public boolean checkIfExist(AnyAddress voToBeReturned, final DBHelper dbHelper) {

        // check in LookUpOrUpdateVO for equal conditions of selection
        ArrayList<LookUpOrUpdateVO> reqFetchAssets = new ArrayList<LookUpOrUpdateVO>();
        LookUpOrUpdateVO lookUpOrUpdateRequired = null;
        // Each value is turned into a string with "" +, so an int such as 12 is passed as "12".
        lookUpOrUpdateRequired = new LookUpOrUpdateVO(
                false,
                "addressId", "=", "" + voToBeReturned.addressId, false, 0);
        reqFetchAssets.add(lookUpOrUpdateRequired);
        lookUpOrUpdateRequired = new LookUpOrUpdateVO(
                false,
                "addressType", "=", "" + voToBeReturned.addressType, false, 0);
        reqFetchAssets.add(lookUpOrUpdateRequired);
        lookUpOrUpdateRequired = new LookUpOrUpdateVO(
                false,
                "clientId", "=", "" + voToBeReturned.clientId, false, 0);
        reqFetchAssets.add(lookUpOrUpdateRequired);
        lookUpOrUpdateRequired = new LookUpOrUpdateVO(
                false,
                "wayPointId", "=", "" + voToBeReturned.wayPointId, false, 0);
        reqFetchAssets.add(lookUpOrUpdateRequired);
        lookUpOrUpdateRequired = new LookUpOrUpdateVO(
                false,
                "routeId", "=", "" + voToBeReturned.routeId, false, 0);
        reqFetchAssets.add(lookUpOrUpdateRequired);
        lookUpOrUpdateRequired = new LookUpOrUpdateVO(
                false,
                "cityId", "=", "" + voToBeReturned.cityId, false, 2);
        reqFetchAssets.add(lookUpOrUpdateRequired);


        // fetch sets RET_CODE and opens and closes dbHelper on its own, so the helper is closed
        // again when this returns.
        voToBeReturned = this.fetch(reqFetchAssets, dbHelper);

        return (voToBeReturned != null);
    }

    /**
     * Inserts the object as a new row. When checkIfExist finds a row with the same six key values,
     * it hands the object to update instead, so calling add twice with the same keys updates the
     * row rather than duplicating it. The given object is returned in every case, without any row
     * id from SQLite; the outcome is known only from RET_CODE.
     */
    public AnyAddress add(final AnyAddress voToBeInserted, final DBHelper dbHelper) {

        ContentValues dataToInsert = new ContentValues();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String createdAt = new String();
        RET_CODE=-1;
        // Records whether this method opened the helper, so finally closes it only then. On the
        // update branch, update opens and closes the helper itself.
        boolean isHelerOpen = false;

        try {
            // Runs before open because checkIfExist, through fetch, opens and closes the helper
            // itself.
            if (checkIfExist(voToBeInserted, dbHelper) == true) {
                // The RET_CODE that update sets becomes the result of this add call.
                return update(voToBeInserted, false, dbHelper);
            }

            dbHelper.open();

            isHelerOpen = true;

            // Twenty columns are written, every selected column except id, which this method never
            // sets.
            dataToInsert.put("addressId", voToBeInserted.addressId);
            dataToInsert.put("addressType", voToBeInserted.addressType);
            dataToInsert.put("empId", voToBeInserted.empId);
            dataToInsert.put("cityId", voToBeInserted.cityId);
            dataToInsert.put("clientId", voToBeInserted.clientId);
            dataToInsert.put("wayPointId", voToBeInserted.wayPointId);
            dataToInsert.put("routeId", voToBeInserted.routeId);
            dataToInsert.put("name", voToBeInserted.name);
            dataToInsert.put("description", voToBeInserted.description);
            dataToInsert.put("address1", voToBeInserted.address1);
            dataToInsert.put("address2", voToBeInserted.address2);
            dataToInsert.put("landmark", voToBeInserted.landmark);
            dataToInsert.put("latitude", voToBeInserted.latitude);
            dataToInsert.put("longitude", voToBeInserted.longitude);
            dataToInsert.put("locality", voToBeInserted.locality);
            dataToInsert.put("pincode", voToBeInserted.pincode);
            dataToInsert.put("zoneid", voToBeInserted.zoneid);
            dataToInsert.put("areaId", voToBeInserted.areaId);
            dataToInsert.put("companyName", voToBeInserted.companyName);
            dataToInsert.put("companyCode", voToBeInserted.companyCode);


            // The row id that insert returns (-1 when SQLite reports an error) is not kept, so
            // RET_CODE reflects only whether an exception reached this method.
            dbHelper.db.insert("AnyAddress", null, dataToInsert);

            RET_CODE = 0;


        } catch (Exception e) {
            RET_CODE=10;
            SmartLogger.e("ADD AnyAddress", "" + " error in ADD :" + e.toString());
            // finally still runs after this return and closes the helper if it was opened here.
            return voToBeInserted;
        } finally {
            if (isHelerOpen) dbHelper.close();
        }

        return voToBeInserted;
    }

    /**
     * Overwrites the twenty non-id columns of each row whose six key columns equal the object's
     * values. For example, addressId 12, addressType 1, cityId 4, wayPointId 0, routeId 7 and
     * clientId 3 give the filter "addressId = 12 AND addressType =1 AND cityId =4 AND wayPointId
     * =0 AND routeId =7 AND clientId =3". The key columns are written with the same values they
     * are matched on, so they stay as they were. If no row matches, nothing changes and RET_CODE
     * is still 0. The given object is returned in every case.
     */
    public AnyAddress update(final AnyAddress voToBeUpdated, boolean ignoreBlankAndNull, final DBHelper dbHelper) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ContentValues dataToInsert = new ContentValues();
        String createdAt = new String();
        RET_CODE=-1;

        try {

            // Opened inside the try so that a failed open is caught and finally's close still
            // runs.
            dbHelper.open();

            SmartLogger.d("Updating..", "Updating");

            dataToInsert.put("addressId", voToBeUpdated.addressId);
            dataToInsert.put("addressType", voToBeUpdated.addressType);
            dataToInsert.put("empId", voToBeUpdated.empId);
            dataToInsert.put("cityId", voToBeUpdated.cityId);
            dataToInsert.put("clientId", voToBeUpdated.clientId);
            dataToInsert.put("wayPointId", voToBeUpdated.wayPointId);
            dataToInsert.put("routeId", voToBeUpdated.routeId);
            dataToInsert.put("name", voToBeUpdated.name);
            dataToInsert.put("description", voToBeUpdated.description);
            dataToInsert.put("address1", voToBeUpdated.address1);
            dataToInsert.put("address2", voToBeUpdated.address2);
            dataToInsert.put("landmark", voToBeUpdated.landmark);
            dataToInsert.put("latitude", voToBeUpdated.latitude);
            dataToInsert.put("longitude", voToBeUpdated.longitude);
            dataToInsert.put("locality", voToBeUpdated.locality);
            dataToInsert.put("pincode", voToBeUpdated.pincode);
            dataToInsert.put("zoneid", voToBeUpdated.zoneid);
            dataToInsert.put("areaId", voToBeUpdated.areaId);
            dataToInsert.put("companyName", voToBeUpdated.companyName);
            dataToInsert.put("companyCode", voToBeUpdated.companyCode);


            // This key set must stay the same as the one checkIfExist builds; otherwise add could
            // find a row that this filter then fails to match.
            dbHelper.db.update("AnyAddress", dataToInsert,
                    "addressId" + " = " + voToBeUpdated.addressId + " AND "+"addressType"+" ="+voToBeUpdated.addressType+" AND "
                            + "cityId" + " ="+voToBeUpdated.cityId+ " AND "+"wayPointId"+" ="+voToBeUpdated.wayPointId+""+" AND "+
                            "routeId" + " ="+voToBeUpdated.routeId+""+" AND "+
                            "clientId" + " ="+voToBeUpdated.clientId+""

                    , null);

            RET_CODE = 0;

        } catch (Exception e) {
            RET_CODE=10;
            SmartLogger.e("Update SvcEmployee", "" + " error in Update :" + e.toString());
            // The object is returned unchanged on failure too, so callers must check RET_CODE for
            // 10.
            return voToBeUpdated;
        } finally {
            dbHelper.close();
        }

        return voToBeUpdated;
    }

    /**
     * Uses the same query and lookup handling as fetch, but turns each row into its own AnyAddress
     * in a new list, in the order the cursor yields them. No match gives an empty list, while a
     * failure gives null, so callers should check for null before iterating.
     */
    public ArrayList<AnyAddress> fetchAll(final ArrayList<LookUpOrUpdateVO> lookupVO, final DBHelper dbHelper) {
        ArrayList<AnyAddress> voToBeReturned = new ArrayList<AnyAddress>();
        Cursor returnedCursor = null;
        String fetchQuery = new String();
        RET_CODE=-1;
        try {


            // Same aliases as the query in fetch; the reads below depend on them by name, so both
            // copies must change together.
            fetchQuery = "SELECT AnyAddress.id as Id0, AnyAddress.addressId as AddressId1, AnyAddress.addressType as AddressType2, " +
                    "AnyAddress.empId as EmpId3, AnyAddress.cityId as CityId4, AnyAddress.clientId as clientId5, AnyAddress.wayPointId as " +
                    "WayPointId6, AnyAddress.routeId as RouteId7, AnyAddress.name as Name8, AnyAddress.description as Description9, " +
                    "AnyAddress.address1 as Address110, AnyAddress.address2 as Address211, AnyAddress.landmark as Landmark12, " +
                    "AnyAddress.latitude as Latitude13, AnyAddress.longitude as Longitude14, AnyAddress.locality as Locality15, " +
                    "AnyAddress.pincode as Pincode16, AnyAddress.zoneid as Zoneid17, AnyAddress.areaId as areaId18, AnyAddress.companyName as companyName19, " +
                    "AnyAddress.companyCode as companyCode20 " +
                    "FROM " + "AnyAddress";

            if (lookupVO != null && lookupVO.size() > 0) {
                String lookupQuery = generateLookUpQuery(lookupVO);
                if (!lookupQuery.isEmpty())
                    fetchQuery += " WHERE " + lookupQuery;
            }


            // Logs the final SQL, including any WHERE clause, before the helper is opened.
            SmartLogger.d("", fetchQuery);
            dbHelper.open();

            returnedCursor = dbHelper.db.rawQuery(fetchQuery, null);
            if (returnedCursor.moveToFirst()) {
                do {
                    // A fresh object for each row, so list entries never share fields; reusing one
                    // object would fill the list with copies of the last row.
                    AnyAddress voToBeReturnedRow = new AnyAddress();
                    voToBeReturnedRow.id = (returnedCursor.getInt(returnedCursor.getColumnIndex("Id0")));
                    voToBeReturnedRow.addressId = (returnedCursor.getInt(returnedCursor.getColumnIndex("AddressId1")));
                    voToBeReturnedRow.addressType = (returnedCursor.getInt(returnedCursor.getColumnIndex("AddressType2")));
                    voToBeReturnedRow.empId = (returnedCursor.getString(returnedCursor.getColumnIndex("EmpId3")));
                    voToBeReturnedRow.cityId = (returnedCursor.getInt(returnedCursor.getColumnIndex("CityId4")));
                    voToBeReturnedRow.clientId = (returnedCursor.getInt(returnedCursor.getColumnIndex("clientId5")));
                    voToBeReturnedRow.wayPointId = (returnedCursor.getInt(returnedCursor.getColumnIndex("WayPointId6")));
                    voToBeReturnedRow.routeId = (returnedCursor.getInt(returnedCursor.getColumnIndex("RouteId7")));
                    voToBeReturnedRow.name = (returnedCursor.getString(returnedCursor.getColumnIndex("Name8")));
                    voToBeReturnedRow.description = (returnedCursor.getString(returnedCursor.getColumnIndex("Description9")));
                    voToBeReturnedRow.address1 = (returnedCursor.getString(returnedCursor.getColumnIndex("Address110")));
                    voToBeReturnedRow.address2 = (returnedCursor.getString(returnedCursor.getColumnIndex("Address211")));
                    voToBeReturnedRow.landmark = (returnedCursor.getString(returnedCursor.getColumnIndex("Landmark12")));
                    voToBeReturnedRow.latitude = (returnedCursor.getString(returnedCursor.getColumnIndex("Latitude13")));
                    voToBeReturnedRow.longitude = (returnedCursor.getString(returnedCursor.getColumnIndex("Longitude14")));
                    voToBeReturnedRow.locality = (returnedCursor.getString(returnedCursor.getColumnIndex("Locality15")));
                    voToBeReturnedRow.pincode = (returnedCursor.getInt(returnedCursor.getColumnIndex("Pincode16")));
                    voToBeReturnedRow.zoneid = (returnedCursor.getInt(returnedCursor.getColumnIndex("Zoneid17")));
                    voToBeReturnedRow.areaId = (returnedCursor.getInt(returnedCursor.getColumnIndex("areaId18")));
                    voToBeReturnedRow.companyName = (returnedCursor.getString(returnedCursor.getColumnIndex("companyName19")));
                    voToBeReturnedRow.companyCode = (returnedCursor.getString(returnedCursor.getColumnIndex("companyCode20")));
                    voToBeReturned.add(voToBeReturnedRow);
                } while (returnedCursor.moveToNext());
            }


            RET_CODE= 0;
        } catch (Exception e) {
            RET_CODE=10;
            SmartLogger.e(" : FETCH AnyAddress", " error in FETCH :" + e);
            // The cursor and helper are still closed by finally before null reaches the caller.
            return null;
        } finally {
            if (returnedCursor != null && !returnedCursor.isClosed())
                returnedCursor.close();
            dbHelper.close();
        }

        return voToBeReturned;
    }




}
