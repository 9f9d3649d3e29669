/*
 * Keeps a list of no-show reason strings in the NoshowReason table. add inserts a reason only when
 * checkIfExist does not already find it, fetch returns all reasons, and delete clears the table.
 * Each method works through the DBHelper's db after opening it.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoshowReasonDBO  extends BaseEntity{


    /**
     * Opens the helper and leaves it open, closing only the cursor, so the caller must close the
     * helper. Returns true if any row has exactly this reason.
     */
    public boolean checkIfExist(String reason,DBHelper dbHelper){

        String query="SELECT id from NoshowReason where reason = ?";

        dbHelper.open();
        // String.valueOf turns a null reason into the text "null", which is then matched like any
        // other value.
        Cursor cursor=dbHelper.db.rawQuery(query,new String[]{String.valueOf(reason)});

        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;

    }

    public boolean add(String reason,DBHelper dbHelper){

        boolean isDBOpen = false;
        long ret;

        ContentValues values=new ContentValues();

        try{

            // checkIfExist has left the helper open, so isDBOpen is set before returning to let
            // finally close it.
            if(checkIfExist(reason,dbHelper)==true){
                isDBOpen = true;
                return false;
            }


            dbHelper.open();
            isDBOpen = true;
            values.put("reason",reason);
            ret=dbHelper.db.insert("NoshowReason",null,values);
        }

        catch (Exception e){

            SmartLogger.e("ADD NoshowReason",""+" error in ADD :"+e.toString());

            return false;
        }
        finally {
            if(isDBOpen){
                dbHelper.close();
            }
        }

        // insert returns -1 when the row cannot be written, so true means a new row was stored.
        return ret!=-1;
    }
    /**
     * Returns every stored reason in cursor order; after an exception, it returns whatever was
     * read so far, possibly nothing.
     */
    public List fetch(DBHelper dbHelper){

        List<String> reasons=new ArrayList<>();
        String query="SELECT reason from NoshowReason";
        Cursor Cur=null;
        try{


            dbHelper.open();
            Cur=dbHelper.db.rawQuery(query,null);


            if(Cur.moveToFirst()){
                do{
                    String reason;
                    reason=Cur.getString(Cur.getColumnIndex("reason"));
                    reasons.add(reason);
                }
                while (Cur.moveToNext());
            }

            return reasons;
        }
        catch (Exception e){

            SmartLogger.e("FETCH NoshowReason",""+" error in FETCH :"+e.toString());
            return reasons;
        }
        finally {
            if(Cur!=null){
                if(!Cur.isClosed()){
                    Cur.close();
                }
            }
            dbHelper.close();
        }



    }

    /**
     * Removes all NoshowReason rows; failures are printed and not reported to the caller.
     */
    public void delete(DBHelper dbHelper){

            String query="DELETE from NoshowReason";
            dbHelper.db.rawQuery(query,null);

        try{
            dbHelper.open();
          // A null where clause deletes every row, and rows holds how many were removed.
          int rows=  dbHelper.db.delete("NoshowReason",null,null);

            Log.d("Deleted Rowd",""+rows);

        }
        catch (Exception e){
            e.printStackTrace();

        }
        finally {
            dbHelper.close();
        }
        }





    /**
     * Only "reason" is registered for lookups.
     */
    public NoshowReasonDBO(Context context) {
        super(context);

        voLookUp = new HashMap<String, String>();
        voLookUp.put("reason", "NoshowReason.reason,String");

    }
}
