/*
 * Maps the EmpAddress table to EmpAddressVO rows and builds home and office address lookups from
 * it. Fetch runs a SELECT, optionally filtered by a WHERE clause built from lookup descriptors,
 * and checkIfExist, Add and Update are the other row operations; each opens the shared DBHelper
 * and closes it in a finally block. generateAddresses first seeds both maps with a "-1" fallback
 * taken from the session's employee profile, then fetches EmpAddress rows and resolves each row's
 * office and home address IDs through SvcAnyAddressDao. getHomeAddress and getOfficeAddress only
 * read those maps, so they return fetched data only after generateAddresses has run.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddressVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcRegistrationRequestModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class EmpAddressDBO extends BaseEntity {

    private static String mClassName = "EmpAddressDBO";
    /**
     * Status of the most recent Fetch, Add or Update on this instance: -1 while running, 0 on
     * success, 10 after an exception. Each of those calls overwrites it, so read it right after
     * the call.
     */
    public int RET_CODE = 0;

    /**
     * Keyed by the EmpAddress row ID as a decimal string, plus the "-1" key for the profile
     * fallback; both maps are replaced wholesale on every generateAddresses call.
     */
    public HashMap<String, AnyAddress> homeAddress = new HashMap<String, AnyAddress>();
    public HashMap<String, AnyAddress> officeAddress = new HashMap<String, AnyAddress>();

    public EmpAddressDBO(Context ctx) {
        super(ctx);

        // Initializing the Lookup VO
        voLookUp = new HashMap<String, String>();
        // Each entry maps a lookup field name to a table-qualified column and its type, written as
        // "Table.Column,type".
        voLookUp.put("ID", "EmpAddress.ID,long");
        voLookUp.put("CompanyCode", "EmpAddress.CompanyCode,String");
        voLookUp.put("CityID", "EmpAddress.CityID,long");
        voLookUp.put("ITParkID", "EmpAddress.ITParkID,long");
        voLookUp.put("BOID", "EmpAddress.BOID,long");
        voLookUp.put("OfficeAddressID", "EmpAddress.OfficeAddressID,long");
        voLookUp.put("WayPointID", "EmpAddress.WayPointID,long");
        voLookUp.put("HomeAddressID", "EmpAddress.HomeAddressID,long");

    }

    /**
     * Returns the profile fallback for any id of zero or below, the cached address for a positive
     * id, or a fresh empty AnyAddress when the map is empty. A positive id missing from a
     * non-empty map yields null, as does a non-positive id before the "-1" entry is stored. For
     * example, with keys "-1" and "7", id 0 gives the profile entry, 7 gives its own entry and 9
     * gives null.
     */
    public AnyAddress getHomeAddress(long id)
    {
        AnyAddress address = new AnyAddress();

        if(id <= 0)
        {
           address = homeAddress.get("-1");
        }

        else if(homeAddress.size() > 0) {
            address = homeAddress.get("" + id);
        }
        return address;
    }

    /**
     * Same selection rules as getHomeAddress, applied to the office map: id 0 or below picks the
     * "-1" profile entry, a positive id picks its own entry, and an empty map leaves the new empty
     * AnyAddress as the result.
     */
    public AnyAddress getOfficeAddress(long id)
    {
        AnyAddress address = new AnyAddress();
        if(id <= 0)
        {
           address = officeAddress.get("-1");
        }
        else if(officeAddress.size() > 0) {
            address = officeAddress.get("" + id);
        }
        return address;
    }

    public boolean generateAddresses(String branchOfficeId, DBHelper dbHelper) {
        // Both maps are replaced first so addresses from an earlier call never survive; if an
        // exception follows before the fallbacks are stored, the maps stay empty and the method
        // returns false.
        homeAddress = new HashMap<>();
        officeAddress = new HashMap<>();
        try {

            // The "-1" fallbacks come from the logged-in employee's profile and are stored before
            // any database read, so they are present even when no EmpAddress rows are found and
            // the method returns false.
            SvcRegistrationRequestModule module = SessionManager.getInstance().getEmpProfile();
            AnyAddress address = new AnyAddress();
            address.address1 = module.getOfficeAddress();
            address.name = module.getOfficeName();
            officeAddress.put("-1", address);

            address = new AnyAddress();
            address.address1 = module.getAddress();
            address.name = module.getName();
            homeAddress.put("-1", address);

            SvcAnyAddressDao addressDao = new SvcAnyAddressDao(context);

            ArrayList<LookUpOrUpdateVO> SearchContext = new ArrayList<LookUpOrUpdateVO>();
            SearchContext.add(new LookUpOrUpdateVO(true, "CompanyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
            SearchContext.add(new LookUpOrUpdateVO(false, "CompanyCode", "=", "" + branchOfficeId, true, 2));

            // An empty result, whether from no matching rows or a failed query, makes the method
            // return false; Fetch's RET_CODE tells the two apart.
            ArrayList<EmpAddressVO> addressVOS = Fetch(SearchContext, dbHelper);
            if (addressVOS.size() > 0) {

                for (int i = 0; i < addressVOS.size(); i++) {


                    ArrayList<LookUpOrUpdateVO> SearchContext1 = new ArrayList<LookUpOrUpdateVO>();
                    SearchContext1.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                    SearchContext1.add(new LookUpOrUpdateVO(false, "companyCode", "=", "" + branchOfficeId, true, 0));
                    // Each EmpAddress row is resolved with its own query filtered on its
                    // OfficeAddressID; only the first match is kept, and a row with no match gets
                    // no entry, so getOfficeAddress returns null for it.
                    SearchContext1.add(new LookUpOrUpdateVO(false, "addressId", "=", "" + addressVOS.get(i).OfficeAddressID, false, 2));

                    ArrayList<AnyAddress> officeAddresses = addressDao.fetchAll(SearchContext1, DBHelper.getInstance());
                    if (officeAddresses.size() > 0) {
                        // The key is the EmpAddress row's ID, not the address ID, so callers look
                        // addresses up by employee-address row.
                        officeAddress.put("" + addressVOS.get(i).ID, officeAddresses.get(0));
                    }

                    ArrayList<LookUpOrUpdateVO> SearchContext2 = new ArrayList<LookUpOrUpdateVO>();
                    SearchContext2.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
                    SearchContext2.add(new LookUpOrUpdateVO(false, "companyCode", "=", "" + branchOfficeId, true, 0));
                    // Same lookup as for the office address, with HomeAddressID as the address
                    // filter.
                    SearchContext2.add(new LookUpOrUpdateVO(false, "addressId", "=", "" + addressVOS.get(i).HomeAddressID, false, 2));

                    ArrayList<AnyAddress> homeAddresses = addressDao.fetchAll(SearchContext2, DBHelper.getInstance());
                    if (homeAddresses.size() > 0) {
                        homeAddress.put("" + addressVOS.get(i).ID, homeAddresses.get(0));
                    }
                }

                return true;
            } else {
                return false;
            }
        } catch (Exception err) {
            return false;
        }
    }


    /**
     * Column aliases carry numeric suffixes (ID1, CompanyCode2 and so on) and each row is read
     * back through those aliases. A null or empty lookup list, or one that yields no clause,
     * selects every row. On an exception RET_CODE becomes 10 and the rows read so far are
     * returned; the finally block still closes the cursor and the DBHelper on every exit path.
     */
    public ArrayList<EmpAddressVO> Fetch(ArrayList<LookUpOrUpdateVO> vo, DBHelper dbHelper) {
        String sQuery;
        ArrayList<EmpAddressVO> vos;
        Cursor cQuery = null;

        vos = new ArrayList<EmpAddressVO>();
        sQuery = new String();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        RET_CODE = -1;
        try {

            sQuery = "  SELECT EmpAddress.ID as ID1,EmpAddress.CompanyCode as CompanyCode2,EmpAddress.CityID as CityID3,EmpAddress.ITParkID as ITParkID4," +
                    "EmpAddress.BOID as BOID5,EmpAddress.OfficeAddressID as OfficeAddressID6,EmpAddress.WayPointID as WayPointID7," +
                    "EmpAddress.HomeAddressID as HomeAddressID8 FROM EmpAddress  ";
            if (vo != null && vo.size() > 0) {
                String preparedQuery = generateLookUpQuery(vo);
                if (!preparedQuery.isEmpty()) {
                    sQuery += " WHERE ";
                    sQuery += preparedQuery;
                }
            }


            dbHelper.open();
            // No selection arguments are bound; every filter value is already inside the SQL text
            // built from the lookups.
            cQuery = dbHelper.db.rawQuery(sQuery, null);
            if (cQuery.moveToFirst()) {
                do {
                    EmpAddressVO tempVO = new EmpAddressVO();
                    tempVO.ID = cQuery.getLong(cQuery.getColumnIndex("ID1"));
                    tempVO.CompanyCode = cQuery.getString(cQuery.getColumnIndex("CompanyCode2"));
                    tempVO.CityID = cQuery.getLong(cQuery.getColumnIndex("CityID3"));
                    tempVO.ITParkID = cQuery.getLong(cQuery.getColumnIndex("ITParkID4"));
                    tempVO.BOID = cQuery.getLong(cQuery.getColumnIndex("BOID5"));
                    tempVO.OfficeAddressID = cQuery.getLong(cQuery.getColumnIndex("OfficeAddressID6"));
                    tempVO.WayPointID = cQuery.getLong(cQuery.getColumnIndex("WayPointID7"));
                    tempVO.HomeAddressID = cQuery.getLong(cQuery.getColumnIndex("HomeAddressID8"));
                    vos.add(tempVO);
                }
                while (cQuery.moveToNext());
            }

        } catch (Exception err) {
            RET_CODE = 10;
            return vos;
        }
        finally {
            if(cQuery != null && !cQuery.isClosed()){
                cQuery.close();
            }
            dbHelper.close();
        }
        RET_CODE = 0;
        return vos;
    }


    /**
     * Reports whether a row with the same ID and CompanyCode exists. A failed query returns an
     * empty list, so an error reads as not found; RET_CODE still shows which case occurred.
     */
    public boolean checkIfExist(EmpAddressVO vo, DBHelper dbHelper) {
        ArrayList<LookUpOrUpdateVO> SearchContext = new ArrayList<LookUpOrUpdateVO>();
        LookUpOrUpdateVO lookUpVO = new LookUpOrUpdateVO(false, "ID", "=", "" + vo.ID, false, 0);
        LookUpOrUpdateVO lookUpVO1 = new LookUpOrUpdateVO(false, "CompanyCode", "=", "" + vo.CompanyCode, false, 2);
        SearchContext.add(lookUpVO);
        SearchContext.add(lookUpVO1);
        ArrayList<EmpAddressVO> tempVO = Fetch(SearchContext, dbHelper);
        return tempVO.size() > 0;
    }


    // Adds a new vo to the table.
    public EmpAddressVO Add(EmpAddressVO vo, DBHelper dbHelper) {
        ContentValues initialValues = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dtempdate = new String();
        RET_CODE = -1;
        try {
            // The helper is opened before the values are built and closed in finally, so an
            // exception while building or inserting still releases it.
            dbHelper.open();
            if (vo.CompanyCode.isEmpty()) {
                vo.CompanyCode = "";
            }
            // All eight columns, including ID, come from the vo, so the caller supplies the key.
            // The same vo object is returned either way, and RET_CODE becomes 10 only when an
            // exception is thrown.
            initialValues.put("ID", vo.ID);
            initialValues.put("CompanyCode", vo.CompanyCode);
            initialValues.put("CityID", vo.CityID);
            initialValues.put("ITParkID", vo.ITParkID);
            initialValues.put("BOID", vo.BOID);
            initialValues.put("OfficeAddressID", vo.OfficeAddressID);
            initialValues.put("WayPointID", vo.WayPointID);
            initialValues.put("HomeAddressID", vo.HomeAddressID);

            dbHelper.db.insert("EmpAddress", null, initialValues);


        } catch (Exception err) {
            SmartLogger.e("ADD EmpAddressVO", " error in ADD :" + err.getLocalizedMessage());
            RET_CODE = 10;
            return vo;
        }
        finally {
            dbHelper.close();
        }
        RET_CODE = 0;
        return vo;
    }

    // Updates a vo in the database, identified by ID and company code

    public EmpAddressVO Update(EmpAddressVO vo, DBHelper dbHelper) {
        ContentValues updateValues = new ContentValues();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dtempdate = new String();
        RET_CODE = -1;
        try {
            dbHelper.open();
            updateValues.put("ID", vo.ID);
            if (vo.CompanyCode.isEmpty()) {
                vo.CompanyCode = "";
            }
            updateValues.put("CompanyCode", vo.CompanyCode);
            updateValues.put("CityID", vo.CityID);
            updateValues.put("ITParkID", vo.ITParkID);
            updateValues.put("BOID", vo.BOID);
            updateValues.put("OfficeAddressID", vo.OfficeAddressID);
            updateValues.put("WayPointID", vo.WayPointID);
            updateValues.put("HomeAddressID", vo.HomeAddressID);

            // Rows are matched on ID and CompanyCode, with ID placed in the SQL text and
            // CompanyCode bound as an argument. ID is also written into the values, but with the
            // same value it was matched on, so it stays unchanged.
            dbHelper.db.update("EmpAddress", updateValues, "ID = " + vo.ID + " and CompanyCode=?", new String[]{vo.CompanyCode});

        } catch (Exception err) {
            SmartLogger.e("ADD EmpAddressVO", " error in ADD :" + err.toString());
            RET_CODE = 10;
            return vo;
        }
        finally {
            dbHelper.close();
        }
        RET_CODE = 0;
        return vo;
    }

}
