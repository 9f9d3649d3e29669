/*
 * Stores and reads server entries (code, type, url) in the Servers table through a DBHelper that
 * each method opens and closes around its own work. Fetch builds a SELECT with an optional WHERE
 * produced from lookup entries by generateLookUpQuery. add checks for a row with the same code and
 * updates it if found, or inserts a new one otherwise. Each operation sets the shared RET_CODE to
 * -1 on entry, 10 after a caught exception and 0 on success, and add reads the value Fetch leaves
 * behind.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.ServerUrlVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ServerUrlDBO extends BaseEntity {

    private static String mClassName = ServerUrlDBO.class.getSimpleName();
    /**
     * Outcome of the latest call on this instance, since add and Update return the record they
     * were given whatever happens.
     */
    public int RET_CODE = 0;

    public ServerUrlDBO(Context context) {
        super(context);

        // Maps each lookup key to its qualified column and type, written as table.column,type, for
        // example "Servers.code,String".
        voLookUp = new HashMap<>();
        voLookUp.put("id", "Servers" + "." + "id" + "," + "long");
        voLookUp.put("code", "Servers" + "." + "code" + "," + "String");


    }




    /******************************************************************************************
     * Delete a single row from the Servers table.
     * Returns 0 on success, 1 on failure.
     *************************************************************************/
    public long delete(long id,String companyCode, DBHelper dbHandler) {
        ContentValues cv = new ContentValues();
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String where = new String();
        RET_CODE = -1;

        try {


            dbHandler.open();
            // The id is joined into the SQL as a number while the company code is bound as a
            // parameter. The count of deleted rows is ignored, so a missing row still returns 0.
            dbHandler.db.delete("Servers", "ID" + " = "
                    + id +" AND "+"CompanyCode"+"=?", new String[]{String.valueOf(companyCode)});

        } catch (Exception e) {
            SmartLogger.e("Delete Servers", "error in Delete :" + e.toString());
            RET_CODE = 10;
            // The finally block still closes the helper after this early return.
            return 1;

        } finally {
            dbHandler.close();
        }
        RET_CODE = 0;
        return 0;
    }

    /*****************************************************************************
     * Delete From Servers Table
     * Returns 0 on success, 1 on failure.
     *************************************************************************/
    public long delete(ArrayList<LookUpOrUpdateVO> lookUp, DBHelper dbHandler) {
        ContentValues cv = new ContentValues();
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String where = new String();
        RET_CODE = -1;

        try {
            // When lookUp is null or empty, or no text is generated, where stays empty. Android
            // then deletes with no WHERE clause, which removes every row in Servers.
            if (lookUp != null && lookUp.size() > 0) {
                String last = generateLookUpQuery(lookUp);
                if (!last.isEmpty()) {
                    where += last;
                    SmartLogger.d("", where);
                }
            }


            dbHandler.open();
            dbHandler.db.delete("Servers", where
                    , null);

        } catch (Exception e) {
            SmartLogger.e("Delete Servers", "error in Delete :" + e.toString());
            RET_CODE = 10;
            return 1;

        } finally {
            dbHandler.close();
        }
        RET_CODE = 0;
        return 0;
    }

    public boolean checkIfExist(ServerUrlVo record, DBHelper dbHandler) {
        ArrayList<ServerUrlVo> list ;
        ArrayList<LookUpOrUpdateVO> lookup = new ArrayList<>();

        // Matches on code alone; appending "" turns a null code into the text "null" rather than
        // failing.
        lookup.add(new LookUpOrUpdateVO(false, "code", "=", record.code + "", false, 2));

        // Fetch opens and closes the helper itself and leaves RET_CODE at 0 or 10, which add
        // checks right after this returns.
        list = Fetch(lookup, dbHandler);

        if (list != null && list.size() > 0) {
            return true;
        } else
            return false;
    }

    /*****************************************************************************
     * Get Records From Table
     *************************************************************************/
    public ArrayList<ServerUrlVo> Fetch(ArrayList<LookUpOrUpdateVO> lookUp, DBHelper dbHandler) {
        ArrayList<ServerUrlVo> VoList = new ArrayList<ServerUrlVo>();
        ServerUrlVo serverVO;
        String query = new String();
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Cursor xCorser = null;
        RET_CODE = -1;
        try {
            query = " SELECT " + "Servers" + "." + "id" + " as id"
                    + ", " + "Servers" + "." + "url" + " as url"
                    + ", " + "Servers" + "." + "type" + " as type"
                    + ", " + "Servers" + "." + "code" + " as code"
                    + " FROM " + "Servers"
                    + " ";
            // With no usable lookup the query has no WHERE, so every server row is returned.
            if (lookUp != null && lookUp.size() > 0) {
                String last = generateLookUpQuery(lookUp);
                if (!last.isEmpty()) {
                    query += " WHERE " + last;
                    SmartLogger.d("", query);
                }
            }

            dbHandler.open();
            xCorser = dbHandler.db.rawQuery(query, null);

            // moveToFirst is false for an empty result, leaving an empty list. The id column is
            // selected but never copied into the value object.
            if (xCorser.moveToFirst()) {
                do {
                    serverVO = new ServerUrlVo();
                    serverVO.code = xCorser.getString(xCorser.getColumnIndex("code"));
                    serverVO.type = xCorser.getString(xCorser.getColumnIndex("type"));
                    serverVO.url = xCorser.getString(xCorser.getColumnIndex("url"));
                    VoList.add(serverVO);
                } while (xCorser.moveToNext());
            }

        } catch (Exception e) {
            SmartLogger.e("Fetch Servers", "error in Fetch :" + e.toString());
            RET_CODE = 10;
            // Returns whatever rows were read before the failure, so a partial list is possible;
            // only RET_CODE = 10 tells it apart from success.
            return VoList;

        } finally {
            // The cursor is closed before the connection it reads from.
            if (xCorser != null && !xCorser.isClosed())
                xCorser.close();
            dbHandler.close();
        }
        RET_CODE = 0;
        return VoList;
    }

    public ServerUrlVo add(ServerUrlVo record, DBHelper dbHandler) {
        ContentValues cv = new ContentValues();
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String where = new String();
        RET_CODE = -1;
        // Only close the connection if this call actually opened it
        boolean EntryIsOpen = false;
        try {

            // Update opens and closes the helper itself; EntryIsOpen is still false here, so the
            // finally block does not close it a second time.
            if (checkIfExist(record, dbHandler))
                return Update(record, dbHandler);
            // A failed existence check leaves RET_CODE at 10, and the record is returned without
            // inserting, so one failed lookup cannot create a duplicate code.
            if (RET_CODE != 0)
                return record;

            dbHandler.open();
            // Set only after open succeeds, so close runs only for a connection this call opened.
            EntryIsOpen = true;

            cv.put("code", record.code);

            cv.put("type", record.type);

            cv.put("url", record.url);


            dbHandler.db.insert("Servers", null, cv);

        } catch (Exception e) {
            SmartLogger.e("ADD ServerUrlVo", " error in ADD :" + e.toString());
            RET_CODE = 10;
            return record;

        } finally {
            if (EntryIsOpen)
                dbHandler.close();
        }
        RET_CODE = 0;
        return record;
    }


    public ServerUrlVo Update(ServerUrlVo record, DBHelper dbHandler) {
        ContentValues cv = new ContentValues();
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String where = new String();
        RET_CODE = -1;
        try {

            dbHandler.open();

            cv.put("code", record.code);

            cv.put("type", record.type);

            cv.put("url", record.url);


            // Updates every row whose code matches, writing the same code back, so existing rows
            // keep their code and get the new type and url.
            dbHandler.db.update("Servers", cv, "code" + " = ?", new String[]{String.valueOf(record.code)});

        } catch (Exception e) {
            SmartLogger.e("ADD ServerUrlVo", " error in ADD :" + e.toString());
            RET_CODE = 10;
            return record;

        } finally {
            dbHandler.close();
        }
        RET_CODE = 0;
        return record;
    }
}
