/*
 * Stores a single employee's service preferences in the SvcPreference table: check-in and
 * check-out times and preferred vehicle types. Every method gets the shared helper from
 * DBHelper.getInstance() rather than taking one from the caller. The add method calls
 * checkIfExist, which runs fetch filtered by empId. If a row exists, add switches to update, which
 * rewrites the rows with that empId; otherwise add inserts a new row. The delete method clears the
 * whole table, and each method reports its outcome through RET_CODE: -1 while running, 10 after a
 * caught exception, 0 on success.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.PreferenceVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PreferencesDao extends BaseEntity {
    /**
     * Used only as the prefix of the fetch error log tag.
     */
    private static String mClassName = "SvcCityDBO";
    public int RET_CODE = 0;




    /**
     ***************************
     * @Description : Constructor
     ***************************
     */
    public PreferencesDao(Context context) {
        super(context);

        // Adds to the map inherited from BaseEntity, so only empId can be turned into a filter by
        // the lookup code.
        voLookUp.put("empId",  "SvcPreference.empId,String" );
    }//end of Constructor

    /**
     ***************************
     * @Description : Delete all SvcPreference rows
     ***************************
     */
    public long delete(long id,long empId) {
        /* DataBase object for fetching and storing data */
        ContentValues _values = new ContentValues();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String query = new String();


        RET_CODE = -1;//error

        DBHelper dbHelper = DBHelper.getInstance();
        try {
            dbHelper.open();
            // A null WHERE clause deletes every row; the id and empId arguments do not narrow it.
            int val = dbHelper.db.delete("SvcPreference", null, null);


        } catch (Exception e) {
            SmartLogger.e("Delete SvcPreference", "error in Delete :" + e.toString());
            RET_CODE = 10;//error
            return 1L;


        } finally {
            dbHelper.close();
        }


        RET_CODE = 0;//OK

        return 0L;
    }//end of delete

    /**
     ***************************
     * @Description : Fetch Data for SvcPreference
     ***************************
     */
    public ArrayList<PreferenceVO> fetch(ArrayList<LookUpOrUpdateVO> lookUp) {
        ArrayList<PreferenceVO> shiftList = new ArrayList<PreferenceVO>();;
        String query = new String();

        // The singleton is used here, so opening and closing it affects every other user of that
        // instance.
        DBHelper dbHelper = DBHelper.getInstance();
        RET_CODE = -1;//error

        Cursor cursor = null;
        try {
            // The aliases below are the names that the column reads in the loop must use.
            query = "" +
                    "SELECT " +
                    "SvcPreference.id as Id0," +
                    "SvcPreference.empId as EmpId1," +
                    "SvcPreference.checkInT1 as CheckInT1," +
                    "SvcPreference.checkInT2 as CheckInT2," +
                    "SvcPreference.checkOutT1 as CheckOutT1," +
                    "SvcPreference.preferredVehicleType as PreferredVehicleType," +
                    "SvcPreference.checkOutT2 as checkOutT2," +
                    "SvcPreference.sPreferredVehicleType as SPreferredVehicleType " +

                    "FROM SvcPreference " +
                    " ";

            // With no lookups, or lookups that produce empty text, every preference row is
            // returned.
            if (lookUp != null && lookUp.size() > 0) {
                final String filterClause = generateLookUpQuery(lookUp);
                if (!filterClause.isEmpty()) {
                    query += " WHERE " + filterClause;
                }
            }


            // go over each row, build a preference and add it to the list
            dbHelper.open();
            cursor = dbHelper.db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {

                    PreferenceVO notif = new PreferenceVO();
                    notif.id = cursor.getInt(cursor.getColumnIndex("Id0"));
                    notif.empId = cursor.getString(cursor.getColumnIndex("EmpId1"));
                    notif.checkInT1 = cursor.getString(cursor.getColumnIndex("CheckInT1"));
                    notif.checkInT2 = cursor.getString(cursor.getColumnIndex("CheckInT2"));
                    notif.checkOutT1 = cursor.getString(cursor.getColumnIndex("CheckOutT1"));
                    notif.checkOutT2 = cursor.getString(cursor.getColumnIndex("CheckOutT2"));
                    notif.sPreferredVehicleType = cursor.getString(cursor.getColumnIndex("SPreferredVehicleType"));
                    // The vehicle type is read as an int here, while its "s" counterpart is read
                    // as text.
                    notif.preferredVehicleType = cursor.getInt(cursor.getColumnIndex("PreferredVehicleType"));





                    // Add preference to list
                    shiftList.add(notif);
                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            SmartLogger.e(mClassName + " : FETCH SvcPreference", " error in FETCH :" + e);
            // The list returned here holds the rows read before the error, so callers must check
            // RET_CODE to tell it from a full result.
            RET_CODE = 10;//error
            return shiftList;



        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            dbHelper.close();
        }

        RET_CODE = 0;//OK

        return shiftList;
    }//end of Fetch

    /**
     ***************************
     * @Description : Check if a SvcPreference row for the employee exists
     ***************************
     */
    public boolean checkIfExist(PreferenceVO data, DBHelper dbHelper) {
        ArrayList<LookUpOrUpdateVO> lookUp = new ArrayList<LookUpOrUpdateVO>();
        // String concatenation turns a null empId into the text "null", which is then the value
        // searched for.
        LookUpOrUpdateVO condition =  new LookUpOrUpdateVO(false, "empId", "=", data.empId +"",false, 2);
        lookUp.add( condition);
        // fetch takes no helper argument and uses the singleton, so the dbHelper passed in is not
        // used for this query.
        ArrayList<PreferenceVO> checkData = fetch(lookUp);
        if(checkData !=null) {
            if (checkData.size() > 0) {
                return true;
            }
        }
        return false;

    }//end of checkIfExist

    /***************************
     * @Description : Insert Data for SvcPreference, or update it if it already exists
     ***************************/
    public PreferenceVO add(PreferenceVO data) {
        /* DataBase object for fetching and storing data */
        ContentValues _values = new ContentValues();

        String query = new String();
        DBHelper dbHelper = DBHelper.getInstance();

        RET_CODE = -1;//error
        // the helper is closed here only once this method has opened it
        boolean opened = false;
        try {
            // Runs before opening because fetch opens and closes the shared helper itself. An
            // existing employee row is rewritten by update, which also sets RET_CODE.
            if(checkIfExist(data,dbHelper)){
                return update(data,false);
            }

            dbHelper.open();
            opened = true;

            _values.put("empId", data.empId);
            _values.put("checkInT1", data.checkInT1);
            _values.put("checkInT2", data.checkInT2);
            _values.put("checkOutT1", data.checkOutT1);
            _values.put("checkOutT2", data.checkOutT2);
            // The int is boxed as a Long so that ContentValues stores it as an integer column
            // value.
            _values.put("preferredVehicleType", Long.valueOf(data.preferredVehicleType));
            _values.put("sPreferredVehicleType", data.sPreferredVehicleType);

            // Unlike insertOrThrow, SQLiteDatabase.insert reports a failed insert by returning -1,
            // and that value is not read here.
            dbHelper.db.insert("SvcPreference", null, _values);


        } catch (Exception e) {
            SmartLogger.e("ADD SvcPreference", " error in ADD :" + e.toString());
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

    /**
     ***************************
     * @Description : Update SvcPreference row of the employee
     ***************************
     */
    public PreferenceVO update(PreferenceVO data ,boolean forceUpdate) {
        DBHelper dbHelper = DBHelper.getInstance();
        ContentValues _values = new ContentValues();

        String query = new String();
        RET_CODE = -1;//error

        try {

            dbHelper.open();
            // Null fields are passed as they are, so ContentValues stores them as SQL NULL.
            _values.put("empId", data.empId);
            _values.put("checkInT1", data.checkInT1);
            _values.put("checkInT2", data.checkInT2);
            _values.put("checkOutT1", data.checkOutT1);
            _values.put("checkOutT2", data.checkOutT2);
            _values.put("preferredVehicleType", Long.valueOf(data.preferredVehicleType));
            _values.put("sPreferredVehicleType", data.sPreferredVehicleType);
            // Every row with this empId is overwritten. String.valueOf turns a null empId into the
            // text "null" for the bound argument.
            dbHelper.db.update("SvcPreference", _values, "empId = ?" , new String[]{String.valueOf(data.empId)});


        } catch (Exception e) {
            SmartLogger.e("Update SvcPreference", " error in Update :" + e.toString());
            RET_CODE = 10;//error
            return data;



        } finally {
            dbHelper.close();
        }

        // The number of updated rows is not checked, so 0 is reported even when no row matched.
        RET_CODE = 0;//OK

        return data;
    }//end of update


}
