/*
 * Records, for each table name, client ID and company code, when that table was last updated, and
 * maps SvrSync rows to and from SvrSyncVO objects. LastUpdated is kept as text in the pattern
 * yyyy-MM-dd HH:mm:ss (Locale.US), and Fetch parses it back with the same pattern. Add calls
 * checkIfExist, which runs Fetch on the three key columns, and hands over to Update when a match
 * exists. Each method opens the passed DBHelper and closes it in a finally block, and reports
 * through RET_CODE: -1 while running, 10 after a caught exception, 0 on success.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvrSyncVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SvrSyncDBO extends BaseEntity
{
    public int RET_CODE=0;
    private static String mClassName="SvrSyncDBO";
    /**
     * This constructor creates no table. If SvrSync does not exist, every query here ends in its
     * catch block with RET_CODE 10.
     */
    public SvrSyncDBO(Context pContext)
    {
        super(pContext);
        voLookUp=new HashMap<String, String >();
        voLookUp.put("ID","SvrSync.ID,long");
        voLookUp.put("TblName","SvrSync.TblName,String");
        voLookUp.put("LastUpdated","SvrSync.LastUpdated,Date");
        voLookUp.put("ClientID","SvrSync.ClientID,long");
        voLookUp.put("CompanyCode","SvrSync.CompanyCode,String");

    }

    /**
     * Returns the rows matching the lookups, or all rows when none are given. On any exception it
     * returns the rows read before the failure with RET_CODE 10.
     */
    public ArrayList<SvrSyncVO> Fetch(ArrayList<LookUpOrUpdateVO> vaLookupOrUpdate,DBHelper pDBHelper)
    {
       String query="";
        ArrayList<SvrSyncVO> laData=new ArrayList<SvrSyncVO>();
       String whereClause="";

        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
         RET_CODE=-1;

        Cursor c = null;
        try
        {
            // getColumnIndex below looks up these numbered aliases, such as TblName2, so an alias
            // and its lookup must change together.
            query = " " + " SELECT SvrSync.ID as ID1,SvrSync.TblName as TblName2,SvrSync.LastUpdated as LastUpdated3,SvrSync.ClientID as ClientID4,SvrSync.CompanyCode as CompanyCode5 FROM SvrSync " + " ";
            if ( vaLookupOrUpdate != null && vaLookupOrUpdate.size() >0)
            {
                whereClause = generateLookUpQuery(vaLookupOrUpdate);

                  if(!whereClause.isEmpty())
                  {
                      query =" " + " SELECT SvrSync.ID as ID1,SvrSync.TblName as TblName2,SvrSync.LastUpdated as LastUpdated3,SvrSync.ClientID as ClientID4,SvrSync.CompanyCode as CompanyCode5 FROM SvrSync " + " ";
                      query +=" WHERE "+whereClause;
                  }

            }


          pDBHelper.open();
           c = pDBHelper.db.rawQuery(query, null);

            if(c.moveToFirst()){
                do {
                    SvrSyncVO loData=new SvrSyncVO();

                   loData.ID=c.getLong (c.getColumnIndex("ID1"));

                  loData.TblName=c.getString (c.getColumnIndex("TblName2"));

                 // parse throws on text that does not follow yyyy-MM-dd HH:mm:ss, and a NULL
                 // column gives a null string, which also throws. Either way, reading stops at
                 // this row.
                 loData.LastUpdated=dateFormat.parse(c.getString (c.getColumnIndex("LastUpdated3")));

                   loData.ClientID=c.getLong (c.getColumnIndex("ClientID4"));

                  loData.CompanyCode=c.getString (c.getColumnIndex("CompanyCode5"));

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
            pDBHelper.close();
        }
        RET_CODE=0;
        return laData;

    }
    /**
     * Acts as an upsert. Existence is decided by TblName, ClientID and CompanyCode, and Update
     * overwrites the row that matches them, ID included.
     */
    public SvrSyncVO Add(SvrSyncVO SvrSyncVO,DBHelper pDBHelper)
    {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String daObjDateTime="";
        RET_CODE=-1;
        // the helper is only closed here once this method has opened it
        boolean isClose=false;
        try
        {
            if(checkIfExist(SvrSyncVO,pDBHelper))
                return Update(SvrSyncVO,pDBHelper);
          pDBHelper.open();
            isClose=true;

            values.put("ID", SvrSyncVO.ID);

            // A null TblName or CompanyCode throws at isEmpty. The catch logs it and sets RET_CODE
            // to 10, and nothing is inserted.
            if(SvrSyncVO.TblName.isEmpty())
            SvrSyncVO.TblName="";
            values.put("TblName", SvrSyncVO.TblName);

           // A missing LastUpdated is set to the current time on the passed object itself, so the
           // caller sees the stamped value after the call.
           if(SvrSyncVO.LastUpdated==null)
           SvrSyncVO.LastUpdated=new Date();
            // The text written here uses the same pattern and locale that Fetch parses with, so
            // the two patterns must stay identical.
            daObjDateTime=dateFormat.format(SvrSyncVO.LastUpdated);
         values.put("LastUpdated", daObjDateTime);

            values.put("ClientID", SvrSyncVO.ClientID);

            if(SvrSyncVO.CompanyCode.isEmpty())
            SvrSyncVO.CompanyCode="";
            values.put("CompanyCode", SvrSyncVO.CompanyCode);

            pDBHelper.db.insert("SvrSync", null, values);
        }
        catch (Exception ex)
        {
            SmartLogger.e("ADD SvrSyncVO", " error in ADD :" + ex.toString());
            RET_CODE=10;
            return SvrSyncVO;
        }
        finally
        {
            if(isClose)
               pDBHelper.close();
        }
        RET_CODE=0;
        return SvrSyncVO;
    }
    /**
     * Add calls this, and it can also be called directly. The WHERE values are bound arguments, so
     * quotes in TblName or CompanyCode need no escaping, and ClientID 12 is bound as "12".
     */
    public SvrSyncVO Update(SvrSyncVO SvrSyncVO,DBHelper pDBHelper)
    {
        ContentValues values = new ContentValues();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String daObjDateTime="";
        RET_CODE=-1;
        try
        {
           pDBHelper.open();

            values.put("ID", SvrSyncVO.ID);

            if(SvrSyncVO.TblName.isEmpty())
            SvrSyncVO.TblName="";
            values.put("TblName", SvrSyncVO.TblName);

           if(SvrSyncVO.LastUpdated==null)
           SvrSyncVO.LastUpdated=new Date();
            daObjDateTime=dateFormat.format(SvrSyncVO.LastUpdated);
         values.put("LastUpdated", daObjDateTime);

            values.put("ClientID", SvrSyncVO.ClientID);

            if(SvrSyncVO.CompanyCode.isEmpty())
            SvrSyncVO.CompanyCode="";
            values.put("CompanyCode", SvrSyncVO.CompanyCode);

            // A row must match the key that checkIfExist looks up. With no match, nothing
            // changes and RET_CODE is 0.
            pDBHelper.db.update("SvrSync", values, "TblName=? and ClientID=? and CompanyCode=?", new String[]{SvrSyncVO.TblName, "" + SvrSyncVO.ClientID, SvrSyncVO.CompanyCode});
        }
        catch (Exception ex)
        {

            SmartLogger.e("ADD SvrSyncVO", " error in ADD :" + ex.toString());
            RET_CODE=10;
            return SvrSyncVO;
        }
        finally
        {
          pDBHelper.close();
        }
        RET_CODE=0;
        return SvrSyncVO;
    }

    /**
     * Matches on TblName, ClientID and CompanyCode, each turned to text with + "". If the matching
     * row has a LastUpdated that cannot be parsed, Fetch fails before adding it, this returns
     * false, and Add inserts another row with the same key.
     */
    public boolean checkIfExist(SvrSyncVO SvrSyncVO,DBHelper pDBHelper)
    {
        ArrayList<SvrSyncVO> lsData =null;
        ArrayList<LookUpOrUpdateVO> laLookUp=new ArrayList<LookUpOrUpdateVO>();
        LookUpOrUpdateVO loVo=new LookUpOrUpdateVO(false,"TblName","=",SvrSyncVO.TblName+"",false, 0);
        LookUpOrUpdateVO loVo1=new LookUpOrUpdateVO(false,"ClientID","=",SvrSyncVO.ClientID+"",false, 0);
        LookUpOrUpdateVO loVo2=new LookUpOrUpdateVO(false,"CompanyCode","=",SvrSyncVO.CompanyCode+"",false, 2);
        laLookUp.add(loVo);
        laLookUp.add(loVo1);
        laLookUp.add(loVo2);
        lsData = Fetch(laLookUp,pDBHelper);
        if(lsData!=null && lsData.size()>0)
            return true;
        else
            return false;
    }

}
