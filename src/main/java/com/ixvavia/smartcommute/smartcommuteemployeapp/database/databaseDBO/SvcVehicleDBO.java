/*
 * Stores vehicle rows (ID, vehicle type, type id, passenger capacity) in the SQLite table
 * SvcVehicle and maps them to and from SvcVehicle objects. The constructor creates the table
 * through the shared DBHelper instance. The other methods take a DBHelper, open it for each query
 * or write, and close it in a finally block. Add first calls checkIfExist, which runs Fetch on the
 * ID, and hands over to Update when a row is found, so Add is an insert-or-update keyed on ID.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcVehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SvcVehicleDBO  extends BaseEntity
{
    /**
     * Holds the outcome of the latest call on this object: -1 while a method runs, 10 after a
     * caught exception, 0 when it finished. Nested calls, such as Fetch inside Add, overwrite it,
     * so read it right after the call you care about.
     */
    public int RET_CODE=0;
    private static String mClassName="SvcVehicleDBO";
    public SvcVehicleDBO(Context pContext)
    {
        super(pContext);
        voLookUp=new HashMap<String, String >();
        voLookUp.put("ID","SvcVehicle.ID,int");
        voLookUp.put("vehicleType","SvcVehicle.vehicleType,String");
        voLookUp.put("vehicleTypeId","SvcVehicle.vehicleTypeId,String");
        try
        {

            // The table has no primary key or unique constraint on ID, so several rows can share
            // one ID, and Update and delete then act on all of them. This uses the singleton
            // helper's db without opening it, and any failure is swallowed; if the table is
            // missing, later queries end in their catch blocks with RET_CODE 10.
            DBHelper.getInstance().db.execSQL("CREATE TABLE IF NOT EXISTS SvcVehicle(ID INTEGER DEFAULT -1,passengerCapacity INTEGER DEFAULT -1,vehicleType VARCHAR2(100),vehicleTypeId VARCHAR2(100))");

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Returns the rows matching the lookup conditions, or every row when the list is null or empty
     * or gives an empty WHERE clause. On an exception it returns the rows read so far with
     * RET_CODE 10, so an empty list alone does not separate "no rows" from "failed".
     */
    public ArrayList<SvcVehicle> Fetch(ArrayList<LookUpOrUpdateVO> vaLookupOrUpdate,DBHelper pDBHelper)
    {
       String query="";
        ArrayList<SvcVehicle> laData=new ArrayList<SvcVehicle>();
       String whereClause="";

        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
         RET_CODE=-1;

        Cursor c = null;
        try
        {
            query = " " + " SELECT SvcVehicle.ID as ID1,SvcVehicle.vehicleType as vehicleType, SvcVehicle.passengerCapacity as passengerCapacity,SvcVehicle.vehicleTypeId as vehicleTypeId FROM SvcVehicle " + " ";
            if ( vaLookupOrUpdate != null && vaLookupOrUpdate.size() >0)
            {
                whereClause = generateLookUpQuery(vaLookupOrUpdate);

                  if(!whereClause.isEmpty())
                  {
                      query =" " + " SELECT SvcVehicle.ID as ID1,SvcVehicle.vehicleType as vehicleType, SvcVehicle.passengerCapacity as passengerCapacity,SvcVehicle.vehicleTypeId as vehicleTypeId FROM SvcVehicle " + " ";
                      query +=" WHERE "+whereClause;
                  }

            }


          pDBHelper.open();
           c = pDBHelper.db.rawQuery(query, null);

            if(c.moveToFirst()){
                do {
                    SvcVehicle loData=new SvcVehicle();

                   loData.ID=c.getInt (c.getColumnIndex("ID1"));

                  loData.vehicleType=c.getString (c.getColumnIndex("vehicleType"));

                   loData.passengerCapacity=c.getInt (c.getColumnIndex("passengerCapacity"));

                  loData.vehicleTypeId=c.getString (c.getColumnIndex("vehicleTypeId"));

                    laData.add(loData);
                }while (c.moveToNext());
            }
        }
        catch (Exception ex)
        {
            RET_CODE=10;
            return laData;
        }
        finally {
             if(c!=null && !c.isClosed())
            {
                c.close();
            }
            // The helper is closed even if the caller had opened it. Add calls checkIfExist before
            // its own open, so the helper is closed between the lookup and the insert.
            pDBHelper.close();
        }
        RET_CODE=0;
        return laData;

    }
    /**
     * The passed object is returned in every case, so callers must read RET_CODE to learn whether
     * the write happened. When Update runs, its RET_CODE stands, because the early return skips
     * the final assignment here.
     */
    public SvcVehicle Add(SvcVehicle SvcVehicle,DBHelper pDBHelper)
    {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String daObjDateTime="";
        RET_CODE=-1;
        // the helper is only closed here once this method has opened it
        boolean isClose=false;
        try
        {
            if(checkIfExist(SvcVehicle,pDBHelper))
                return Update(SvcVehicle,pDBHelper);
          pDBHelper.open();
            isClose=true;

            values.put("ID", SvcVehicle.ID);

            // A null vehicleType or vehicleTypeId throws at isEmpty. The catch logs it and sets
            // RET_CODE to 10, and no row is inserted.
            if(SvcVehicle.vehicleType.isEmpty())
            SvcVehicle.vehicleType="";
            values.put("vehicleType", SvcVehicle.vehicleType);

            values.put("passengerCapacity", SvcVehicle.passengerCapacity);

            if(SvcVehicle.vehicleTypeId.isEmpty())
            SvcVehicle.vehicleTypeId="";
            values.put("vehicleTypeId", SvcVehicle.vehicleTypeId);

            // The return value of insert is not checked, so RET_CODE 0 only means that no
            // exception was thrown.
            pDBHelper.db.insert("SvcVehicle", null, values);
        }
        catch (Exception ex)
        {
            SmartLogger.e("ADD SvcVehicle", " error in ADD :" + ex.toString());
            RET_CODE=10;
            return SvcVehicle;
        }
        finally
        {
            if(isClose)
               pDBHelper.close();
        }
        RET_CODE=0;
        return SvcVehicle;
    }
    /**
     * Rewrites every column, ID included, of each row whose ID equals the object's ID. The update
     * count is not checked, so a missing row still ends with RET_CODE 0.
     */
    public SvcVehicle Update(SvcVehicle SvcVehicle,DBHelper pDBHelper)
    {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String daObjDateTime="";
        RET_CODE=-1;
        try
        {
           pDBHelper.open();

            values.put("ID", SvcVehicle.ID);

            if(SvcVehicle.vehicleType.isEmpty())
            SvcVehicle.vehicleType="";
            values.put("vehicleType", SvcVehicle.vehicleType);

            values.put("passengerCapacity", SvcVehicle.passengerCapacity);

            if(SvcVehicle.vehicleTypeId.isEmpty())
            SvcVehicle.vehicleTypeId="";
            values.put("vehicleTypeId", SvcVehicle.vehicleTypeId);

            pDBHelper.db.update("SvcVehicle", values, "ID = " + SvcVehicle.ID, null);
        }
        catch (Exception ex)
        {

            SmartLogger.e("ADD SvcVehicle", " error in ADD :" + ex.toString());
            RET_CODE=10;
            return SvcVehicle;
        }
        finally
        {
          pDBHelper.close();
        }
        RET_CODE=0;
        return SvcVehicle;
    }
    /**
     * Removes every row with the given ID. It returns 1 after a caught exception and 0 otherwise,
     * matching RET_CODE 10 and 0, and deleting an absent ID still returns 0.
     */
    public long delete(long pkID,DBHelper pDBHelper)
    {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String daObjDateTime="";
        RET_CODE=-1;
        try
        {
            pDBHelper.open();
            pDBHelper.db.delete("SvcVehicle", "ID = " + pkID, null);
        }
        catch (Exception ex)
        {

            SmartLogger.e("Delete SvcVehicle", "error in Delete :" + ex.toString());
            RET_CODE=10;
            return 1;
        }
        finally
        {
            pDBHelper.close();
        }
        RET_CODE=0;
        return 0;
    }
    /**
     * Builds one equality lookup on the ID (ID 7 is passed as the text "7") and returns true when
     * Fetch gives at least one row. If Fetch fails before reading a row, the list is empty, so
     * this returns false and Add inserts.
     */
    public boolean checkIfExist(SvcVehicle SvcVehicle,DBHelper pDBHelper)
    {
        ArrayList<SvcVehicle> lsData =null;
        ArrayList<LookUpOrUpdateVO> laLookUp=new ArrayList<LookUpOrUpdateVO>();
        laLookUp.add(new LookUpOrUpdateVO(false,"id","=",SvcVehicle.ID+"",false, 2));

        lsData = Fetch(laLookUp,pDBHelper);
        if(lsData!=null && lsData.size()>0)
            return true;
        else
            return false;
    }

}
