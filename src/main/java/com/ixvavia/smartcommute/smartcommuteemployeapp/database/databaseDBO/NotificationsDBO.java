/*
 * Stores and reads Notifications rows (ID, CompanyCode, Codes, RefID, Action, Message, Message2)
 * through a DBHelper, which each method opens and closes itself. Fetch builds a SELECT with an
 * optional WHERE generated from LookUpOrUpdateVO conditions and maps cursor rows to
 * NotificationsVO. checkIfExist runs Fetch on ID and CompanyCode, and Add uses it to skip rows
 * already present. Deletes can target one ID, or all rows sharing a Codes value within a company.
 * RET_CODE is -1 during a call, then 0 on success or 10 after a caught exception.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.NotificationsVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class NotificationsDBO extends BaseEntity {
    private static String mClassName = NotificationsDBO.class.getSimpleName();
    /**
     * Status left by the last call. Add does not read it after checkIfExist, so a failed lookup
     * there is treated as "not found".
     */
    public int RET_CODE = 0;


    public NotificationsDBO(Context context) {
        super(context);

        // Message and Message2 are selected by Fetch but have no entry here; only these five names
        // are registered for lookup conditions.
        voLookUp = new HashMap<String, String>();

        voLookUp.put("ID", "Notifications.ID,long");
        voLookUp.put("CompanyCode", "Notifications.CompanyCode,String");
        voLookUp.put("Codes", "Notifications.Codes,String");
       voLookUp.put("RefID", "Notifications.RefID,String");
        voLookUp.put("Action", "Notifications.Action,int");
    }
    /**
     * Returns matching notifications, or every row when searchKey is null, empty or yields no
     * clause. On an exception, the rows read so far come back with RET_CODE 10.
     */
    public ArrayList<NotificationsVO> Fetch(ArrayList<LookUpOrUpdateVO> searchKey, DBHelper dbHelper){

        ArrayList<NotificationsVO> Notifications =new ArrayList<NotificationsVO>();

        String fetchQuery = new String();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        RET_CODE = -1;
        Cursor cur = null;

        try{

            // Columns are read back by these numbered aliases, so a renamed alias must also change
            // in the loop below.
            fetchQuery="" +
                    "SELECT Notifications.ID as ID1,"+
                    "Notifications.CompanyCode as CompanyCode2,"+
                    "Notifications.Codes as Codes3,"+
                    "Notifications.RefID as RefID4,"+
                    "Notifications.Action as Action5,"+
                    "Notifications.Message as Message6,"+
                    "Notifications.Message2 as Message27"+
                    " FROM Notifications  ";
            if(searchKey!=null) {
                if (searchKey.size() > 0) {
                    String lookupQuery = generateLookUpQuery(searchKey);
                    if (!lookupQuery.isEmpty()) {
                        fetchQuery += " WHERE " + lookupQuery;
                    }
                }
            }
    dbHelper.open();
            cur   = dbHelper.db.rawQuery(fetchQuery, null);

            if(cur.moveToFirst()){
                do{
                    NotificationsVO notificationsVO=new NotificationsVO();


                    notificationsVO.ID    =  cur.getLong(cur.getColumnIndex("ID1"));
                    notificationsVO.CompanyCode    =  cur.getString(cur.getColumnIndex("CompanyCode2"));
                    notificationsVO.Codes    =  cur.getString(cur.getColumnIndex("Codes3"));
                    notificationsVO.RefID    =  cur.getString(cur.getColumnIndex("RefID4"));
                    // Action is read as an int, matching the int type registered for it in
                    // voLookUp.
                    notificationsVO.Action    =  cur.getInt(cur.getColumnIndex("Action5"));
                    notificationsVO.Message    =  cur.getString(cur.getColumnIndex("Message6"));
                    notificationsVO.Message2    =  cur.getString(cur.getColumnIndex("Message27"));

                    Notifications.add(notificationsVO);
                }
                while (cur.moveToNext());
            }
        }
        catch (Exception e)
        {
            SmartLogger.e("FETCH NotificationsVO"," error in FETCH :"+ e);
            RET_CODE = 10;
            return Notifications;
        }
        finally {
            // Closes the cursor first and then the helper, on both the success path and the
            // failure path.
            if (cur != null) {
                if (!cur.isClosed()) {
                    cur.close();
                }
            }
            dbHelper.close();
        }

        RET_CODE = 0;

  return Notifications;

    }
    /**
     * Deletes the row with this ID in this company. It returns 0L with RET_CODE 0 on success, even
     * when nothing matched, or 1L with RET_CODE 10 if the delete throws.
     */
    public long delete (long ID, String CompanyCode, DBHelper dbHelper){
        ContentValues __sqlCVO=new ContentValues();
        SimpleDateFormat mSDF=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE= -1;

        try{
            dbHelper.open();
            // The long ID is concatenated into the clause, while CompanyCode goes in as a bound
            // argument.
            dbHelper.db.delete("Notifications", "ID = " + ID + " AND CompanyCode=?", new String[]{CompanyCode});
            SmartLogger.d("Delete Notifications", "Success");
        }
        catch (Exception e){
            SmartLogger.e("Delete Notifications", "error in Delete :" + e.toString());
            RET_CODE = 10;
            return 1L;

        }

        finally {
            dbHelper.close();
        }
        RET_CODE = 0;

        return 0L;
    }

   /**
    * Deletes every notification whose Codes equals codes in the given company, for example one
    * code shared by several IDs. It has the same return contract as the ID overload.
    */
   public long delete (String codes, String CompanyCode, DBHelper dbHelper){
        ContentValues __sqlCVO=new ContentValues();
        SimpleDateFormat mSDF=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE= -1;

        try{
            dbHelper.open();
            // Both values are bound arguments, so neither needs quoting in the clause.
            dbHelper.db.delete("Notifications", "Codes = ? AND CompanyCode=?", new String[]{codes, CompanyCode});
            SmartLogger.d("Delete Notifications", "Success");
        }
        catch (Exception e){
            SmartLogger.e("Delete Notifications", "error in Delete :" + e.toString());
            RET_CODE = 10;
            return 1L;

        }

        finally {
            dbHelper.close();
        }
        RET_CODE = 0;

        return 0L;
    }

    /**
     * True when Fetch finds a row with the same ID and CompanyCode, chained as "ID = x AND
     * CompanyCode = y". A failed Fetch gives an empty list and so false.
     */
    public boolean checkIfExist(NotificationsVO notificationsVO,DBHelper dbHelper){
        ArrayList<LookUpOrUpdateVO> mLookUp=new ArrayList<LookUpOrUpdateVO>();
        ArrayList<NotificationsVO> results;
        LookUpOrUpdateVO lookupCode=new LookUpOrUpdateVO(
                false,"ID","=",notificationsVO.ID +"",false,LookUpOrUpdateVO.Operand.AND.ordinal());
        LookUpOrUpdateVO companyCode=new LookUpOrUpdateVO(
                false,"CompanyCode","=",notificationsVO.CompanyCode +"",false,LookUpOrUpdateVO.Operand.NONE.ordinal());

        mLookUp.add(lookupCode);
        mLookUp.add(companyCode);
        results = Fetch(mLookUp,dbHelper);
        if(results!=null){
            if(results.size() > 0){
                return true;
            }
        }
        return  false;
    }
    /**
     * Inserts notificationsVO unless a row with its ID and CompanyCode already exists. In that
     * case it returns at once, leaves the stored row unchanged and does not call Update.
     */
    public NotificationsVO Add(NotificationsVO notificationsVO, DBHelper dbHelper) {

        ContentValues __sqlCVO=new ContentValues();
        SimpleDateFormat mSDF=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE= -1;
        boolean isDBOpen = false;
        try {
            // checkIfExist opens and closes the helper on its own, so the helper is opened only
            // after it returns.
            if (checkIfExist(notificationsVO, dbHelper)) {
                return notificationsVO;
            }

            dbHelper.open();
            // Lets finally close the helper only when this method opened it; the early return
            // above leaves nothing open.
            isDBOpen = true;

            // A null text field throws on isEmpty and ends in the catch, so no row is written and
            // RET_CODE is 10. This applies to Codes, RefID, Message and Message2 below as well.
            if (notificationsVO.CompanyCode.isEmpty()) {
                notificationsVO.CompanyCode = "";
            }
            __sqlCVO.put("CompanyCode", notificationsVO.CompanyCode);


            if (notificationsVO.Codes.isEmpty()) {
                notificationsVO.Codes = "";
            }
            __sqlCVO.put("Codes", notificationsVO.Codes);


            if (notificationsVO.RefID.isEmpty()) {
                notificationsVO.RefID = "";
            }
            __sqlCVO.put("RefID", notificationsVO.RefID);


            __sqlCVO.put("Action", notificationsVO.Action);


            if (notificationsVO.Message.isEmpty()) {
                notificationsVO.Message = "";
            }
            __sqlCVO.put("Message", notificationsVO.Message);


            if (notificationsVO.Message2.isEmpty()) {
                notificationsVO.Message2 = "";
            }
            __sqlCVO.put("Message2", notificationsVO.Message2);

            // ID is not in the values, so the new row's ID is not taken from notificationsVO.ID,
            // and the returned object is not given the inserted row's ID.
            dbHelper.db.insert("Notifications", null, __sqlCVO);
        } catch (Exception e) {
            SmartLogger.e("ADD NotificationsVO", " error in ADD :" + e.toString());
            RET_CODE = 10;
            return notificationsVO;
        } finally {
            if (isDBOpen) {
                dbHelper.close();
            }
        }

        RET_CODE = 0;
        return notificationsVO;

    }

    /**
     * Writes CompanyCode, Codes, RefID, Action, Message and Message2 to the row matching
     * notificationsVO's ID and CompanyCode. RET_CODE reads 0 even when no row matched.
     */
    public NotificationsVO Update(NotificationsVO notificationsVO,DBHelper dbHelper){

        ContentValues __sqlCVO=new ContentValues();
        SimpleDateFormat mSDF=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String whereClause = new String();
        RET_CODE= -1;
        try{

            dbHelper.open();

            if (notificationsVO.CompanyCode.isEmpty()) {
                notificationsVO.CompanyCode = "";
            }
            __sqlCVO.put("CompanyCode", notificationsVO.CompanyCode);


            if (notificationsVO.Codes.isEmpty()) {
                notificationsVO.Codes = "";
            }
            __sqlCVO.put("Codes", notificationsVO.Codes);


            if (notificationsVO.RefID.isEmpty()) {
                notificationsVO.RefID = "";
            }
            __sqlCVO.put("RefID", notificationsVO.RefID);

            __sqlCVO.put("Action", notificationsVO.Action);


            if (notificationsVO.Message.isEmpty()) {
                notificationsVO.Message = "";
            }
            __sqlCVO.put("Message", notificationsVO.Message);


            if (notificationsVO.Message2.isEmpty()) {
                notificationsVO.Message2 = "";
            }
            __sqlCVO.put("Message2", notificationsVO.Message2);



            // The row is found by ID plus CompanyCode; since CompanyCode is also among the values,
            // it is rewritten with the same value it was matched on.
            dbHelper.db.update("Notifications", __sqlCVO, "ID = "+notificationsVO.ID + " and CompanyCode=?", new String[]{notificationsVO.CompanyCode});
        }
        catch (Exception e){
            SmartLogger.e("ADD NotificationsVO"," error in ADD :"+e.toString());
            RET_CODE = 10;
            return notificationsVO;
        }
        finally{

            // Update opens the helper as its first step inside try, so finally closes it without
            // an isDBOpen check.
            dbHelper.close();
        }

        RET_CODE= 0;
        return notificationsVO;

    }

}
