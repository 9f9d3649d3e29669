/*
 * Reads, checks, inserts, updates and deletes rows of the Offers table through a DBHelper that
 * each caller passes in, turning each row into an OffersVO and back. Add first calls checkIfExist,
 * which runs Fetch filtered by ID and CompanyCode. If a match exists, Add hands the object to
 * Update; otherwise it inserts a new row. Each method opens the helper itself and closes it in a
 * finally block. Every method sets the shared RET_CODE field, and LastModified is always written
 * and read as "yyyy-MM-dd HH:mm:ss" text in Locale.US.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.OffersVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class OffersDBO extends BaseEntity {
    private static String mClassName = "OffersDBO";
    /**
     * Status of the most recent call: -1 while a call runs, 10 after a caught exception, 0 on
     * success. Nested calls overwrite it; for example, the checkIfExist call inside Add leaves 0
     * until Add sets its own result.
     */
    public int RET_CODE = 0;




    /**
     ***************************
     * @Description : Constructor
     ***************************
     */
    public OffersDBO(Context context) {
        super(context);

        // A fresh map is assigned here, so only these six field keys, each mapped to
        // "Table.Column,type", are available to the lookup filtering of this entity.
        voLookUp = new HashMap<String, String>();
        voLookUp.put("ID",  "Offers.ID,long" );
        voLookUp.put("ValidUpToDays",  "Offers.ValidUpToDays,int" );
        voLookUp.put("Status",  "Offers.Status,int" );
        voLookUp.put("LastModified",  "Offers.LastModified,Date" );
        voLookUp.put("ClientID",  "Offers.ClientID,long" );
        voLookUp.put("CompanyCode",  "Offers.CompanyCode,String" );
    }//end of Constructor

    /**
     ***************************
     * @Description : Fetch Data for Offers
     ***************************
     */
    public ArrayList<OffersVO> Fetch(ArrayList<LookUpOrUpdateVO> lookUp,DBHelper dbHelper) {
        ArrayList<OffersVO> OffersList = new ArrayList<OffersVO>();;
        String query = new String();
        // Same pattern as Add and Update use when writing, so stored LastModified text parses back
        // into the same Date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        RET_CODE = -1;//error

        Cursor cursor = null;
        try {
            // The numbered aliases are the names the cursor reads below; CompanyCode and ClientID
            // keep their plain column names.
            query = "" +
                    "  SELECT " +
                    "Offers.ID as ID1," +
                    "Offers.BuyXTrips as BuyXTrips2," +
                    "Offers.ValidUpToDays as ValidUpToDays3," +
                    "Offers.GetXTripsFree as GetXTripsFree4," +
                    "Offers.DispMessage as DispMessage5," +
                    "Offers.PostMessage as PostMessage6," +
                    "Offers.Status as Status7," +
                    "Offers.ToolTip as ToolTip8," +
                    "Offers.LastModified as LastModified9" + ", CompanyCode" + ", ClientID" +
                    " FROM Offers " +
                    " ";

            // The WHERE clause is added only when the lookup list produces non-empty text; a null
            // or empty list selects every Offers row.
            if (lookUp != null && lookUp.size() > 0) {
                final String filterClause = generateLookUpQuery(lookUp);
                if (!filterClause.isEmpty()) {
                    query += " WHERE " + filterClause;
                }
            }


            // go over each row, build an offer and add it to the list
            dbHelper.open();
            cursor = dbHelper.db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {

                    OffersVO notif = new OffersVO();
                    notif.ID = cursor.getLong(cursor.getColumnIndex("ID1"));
                    notif.BuyXTrips = cursor.getInt(cursor.getColumnIndex("BuyXTrips2"));
                    notif.ValidUpToDays = cursor.getInt(cursor.getColumnIndex("ValidUpToDays3"));
                    notif.GetXTripsFree = cursor.getInt(cursor.getColumnIndex("GetXTripsFree4"));
                    notif.DispMessage = cursor.getString(cursor.getColumnIndex("DispMessage5"));
                    notif.PostMessage = cursor.getString(cursor.getColumnIndex("PostMessage6"));
                    notif.Status = cursor.getInt(cursor.getColumnIndex("Status7"));
                    notif.ToolTip = (cursor.getString(cursor.getColumnIndex("ToolTip8")));
                    // A NULL or malformed LastModified makes parse throw, which ends the loop and
                    // sends control to the catch block.
                    notif.LastModified = format.parse(cursor.getString(cursor.getColumnIndex("LastModified9")));

                    notif.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
                    notif.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode"));




                    // Add offer to list
                    OffersList.add(notif);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            SmartLogger.e("FETCH OffersVO", " error in FETCH :" + e.toString());
            // The list returned here holds every row built before the failure, so callers must
            // check RET_CODE to tell a partial result from a full one.
            RET_CODE = 10;//error
            return OffersList;



        } finally {
            // Runs on both the normal and the error path, after the catch block's return value has
            // been computed, so the cursor and helper are closed either way.
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            dbHelper.close();
        }

        RET_CODE = 0;//OK

        return OffersList;
    }//end of Fetch

    /**
     ***************************
     * @Description : Check if an Offers row with the same ID and CompanyCode exists
     ***************************
     */
    public boolean checkIfExist(OffersVO data, DBHelper dbHelper) {
        ArrayList<LookUpOrUpdateVO> lookUp = new ArrayList<LookUpOrUpdateVO>();
        // A null CompanyCode is searched as "", the value that Add and Update store for it.
        LookUpOrUpdateVO condition =  new LookUpOrUpdateVO(false, "ID", "=", data.ID +"",false,0);
        LookUpOrUpdateVO condition2 =  new LookUpOrUpdateVO(false, "CompanyCode", "=", data.CompanyCode == null ? "" : data.CompanyCode,false,2);
        lookUp.add( condition);
        lookUp.add(condition2);
        // Fetch opens and closes the helper by itself. A failed Fetch yields the rows read so far
        // and no exception, so an error before the first row is read counts as "not found".
        ArrayList<OffersVO> checkData = Fetch(lookUp,dbHelper);
        if(checkData !=null) {
            if (checkData.size() > 0) {
                return true;
            }
        }
        return false;

    }//end of checkIfExist




    /**
     ***************************
     * @Description : Delete Data for Offers
     ***************************
     */
    public long delete(long id,String companyCode,DBHelper dbHelper) {
        /* DataBase object for fetching and storing data */
        ContentValues _values = new ContentValues();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();



        RET_CODE = -1;//error
        try {
            dbHelper.open();
            // The ID is written into the SQL text, while the company code is passed as a bound
            // argument. The number of deleted rows in val is not used.
            int val = dbHelper.db.delete("Offers", "ID = " + id + " AND CompanyCode=?", new String[]{String.valueOf(companyCode)});


        } catch (Exception e) {
            SmartLogger.e("Delete Notifications", "error in Delete :" + e.toString());
            RET_CODE = 10;//error
            return 1L;


        } finally {
            dbHelper.close();
        }
        RET_CODE = 0;//OK
        // Returns 0 on success and 1 after a caught exception, even when no row matched.
        return 0L;
    }//end of delete


    /***************************
     * @Description : Insert Data for Offers, or update it if it already exists
     ***************************/
    public OffersVO Add(OffersVO data, DBHelper dbHelper) {
        /* DataBase object for fetching and storing data */
        ContentValues _values = new ContentValues();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();

        RET_CODE = -1;//error
        // the helper is closed here only once this method has opened it
        boolean opened = false;
        try {
            // Runs before this method opens the helper because Fetch opens and closes it on its
            // own. On a match, the result and RET_CODE come entirely from Update.
            if(checkIfExist(data,dbHelper)){
                return Update(data,dbHelper);
            }

            dbHelper.open();
            opened = true;



            _values.put("ID", data.ID);
            _values.put("BuyXTrips", data.BuyXTrips);
            _values.put("ValidUpToDays", data.ValidUpToDays);
            _values.put("GetXTripsFree", data.GetXTripsFree);
            // Null text fields are replaced with "" on the caller's object itself, so the returned
            // data shows the values that were stored.
            if(data.DispMessage == null)data.DispMessage = "";
            _values.put("DispMessage", data.DispMessage);
            if(data.PostMessage == null)data.PostMessage = "";
            _values.put("PostMessage", data.PostMessage);
            _values.put("Status", data.Status);
            if(data.ToolTip == null)data.ToolTip = "";
            _values.put("ToolTip", data.ToolTip);
            // A missing LastModified is set to the current time, which is written with the shared
            // pattern.
            if(data.LastModified ==null)data.LastModified = new Date();

            _values.put("LastModified", format.format(data.LastModified));
            _values.put("ClientID", data.ClientID);
            if(data.CompanyCode == null)data.CompanyCode = "";
            _values.put("CompanyCode", data.CompanyCode);

            // insertOrThrow raises an exception on failure, for example on a constraint violation,
            // which the catch block turns into RET_CODE 10.
            dbHelper.db.insertOrThrow("Offers", null, _values);


        } catch (Exception e) {
            SmartLogger.e("ADD OffersVO", " error in ADD :" + e.toString());
            RET_CODE = 10;//error
            return data;



        } finally {
            if (opened) {
                dbHelper.close();
            }
        }

        RET_CODE = 0;//OK
        return data;
    }//end of Add


    /***************************
     * @Description : Update Data for Offers
     ***************************/
    public OffersVO Update(OffersVO data, DBHelper dbHelper) {
        /* DataBase object for fetching and storing data */
        ContentValues _values = new ContentValues();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();

        RET_CODE = -1;//error

        try {
            dbHelper.open();
            // ID and CompanyCode are also written. Because they equal the WHERE values below, the
            // matched row keeps its key.
            _values.put("ID", data.ID);
            _values.put("BuyXTrips", data.BuyXTrips);
            _values.put("ValidUpToDays", data.ValidUpToDays);
            _values.put("GetXTripsFree", data.GetXTripsFree);
            if(data.DispMessage == null)data.DispMessage = "";
            _values.put("DispMessage", data.DispMessage);
            if(data.PostMessage == null)data.PostMessage = "";
            _values.put("PostMessage", data.PostMessage);
            _values.put("Status", data.Status);
            if(data.ToolTip == null)data.ToolTip = "";
            _values.put("ToolTip", data.ToolTip);
            if(data.LastModified ==null)data.LastModified = new Date();
            _values.put("LastModified", format.format(data.LastModified));
            _values.put("ClientID", data.ClientID);
            // Normalizing before the WHERE clause is built means the bound CompanyCode argument is
            // never null and matches the "" that Add stores.
            if(data.CompanyCode == null)data.CompanyCode = "";
            _values.put("CompanyCode", data.CompanyCode);

            dbHelper.db.update("Offers", _values, "ID = " + data.ID + " and CompanyCode=?" , new String[]{data.CompanyCode});


        } catch (Exception e) {
            SmartLogger.e("ADD OffersVO", " error in ADD :" + e.toString());
            RET_CODE = 10;//error
            return data;



        } finally {
            dbHelper.close();
        }


        // Success is reported even when no row matched, because the count returned by update is
        // not read.
        RET_CODE = 0;//OK

        return data;
    }//end of update
}
