/*
 * Stores per-date, per-shift capacity rows (capacity, distance, time, rate, discount) in the
 * BookingOverviewCapacity SQLite table through a DBHelper. The constructor maps four lookup names
 * to columns so that BaseEntity can build WHERE text for Fetch and for the list form of delete.
 * add acts as an upsert: when checkIfExist, which runs Fetch, finds a row, add hands the object to
 * Update, which rewrites rows matching both tripDate and shiftType. Every method except
 * deleteCapacityDB opens and closes the database, directly or through Fetch, and leaves its
 * outcome in RET_CODE.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.BookingOverviewCapacityVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BookingOverviewCapacityDBO extends BaseEntity {

	private static String mClassName = "BookingOverviewCapacity";
	/**
	 * Each operation sets this to -1 on entry, to 0 on success and to 10 when it catches an
	 * exception. Callers need to read it afterwards, because Fetch returns a list either way.
	 */
	public int RET_CODE = 0;
	
	public BookingOverviewCapacityDBO(Context mContext) {
		super(mContext);
		this.voLookUp = new HashMap<String, String>();
		// Only these four names work in lookup lists. Each maps to a qualified column, and the
		// type after the comma quotes the String columns and leaves id inline.
		this.voLookUp.put("id","BookingOverviewCapacity.id,long") ;
		this.voLookUp.put("shiftType","BookingOverviewCapacity.shiftType,String") ;
		this.voLookUp.put("tripDate","BookingOverviewCapacity.tripDate,String") ;
		this.voLookUp.put("shiftTime","BookingOverviewCapacity.shiftTime,String") ;
	}

	public long delete(long del_ID, String del_CompanyCode,
					   DBHelper databaseManager) {

		long returnValue = 1;
		ContentValues updateValues = new ContentValues();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.US);

		RET_CODE = -1;
		try {
			databaseManager.open();

			// The company code has its quotes doubled before it goes inside the SQL literal; the
			// ID is a long and goes in unquoted.
			returnValue = databaseManager.db.delete("BookingOverviewCapacity", "ID"
					+ " = " + del_ID + " AND " + "CompanyCode" + "='"
					+ String.valueOf(del_CompanyCode).replace("'", "''") + "'", null);

			// The deleted-row count is replaced by 0, so 0 means the call did not throw, not that
			// a row matched; 1 is returned after an exception.
			returnValue = 0;
		} catch (Exception ex) {
			SmartLogger.e("Delete Servers", "error in Delete :" + ex.toString());
			RET_CODE = 10;
			return 1;
		} finally {
			databaseManager.close();
		}
		RET_CODE = 0;
		return returnValue;
	}

	public long delete(ArrayList<LookUpOrUpdateVO> listLookUpVOs,
					   DBHelper databaseManager) {
		long returnValue = 1;
		ContentValues updateValues = new ContentValues();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.US);

		RET_CODE = -1;
		try {
			String where = "";
			if (listLookUpVOs != null && listLookUpVOs.size() > 0) {
				String fields = generateLookUpQuery(listLookUpVOs);
				if (!fields.isEmpty()) {
					where += fields;
					SmartLogger.e("", where);
				}
			}
			// With a null or empty list the where text stays empty, which SQLiteDatabase.delete
			// treats as no filter, so every row is removed.
			databaseManager.open();
			returnValue = databaseManager.db.delete("BookingOverviewCapacity", where, null);

			returnValue = 0;
		} catch (Exception ex) {
			SmartLogger.e("Delete BookingOverviewCapacity", "error in Delete :" + ex.toString());
			RET_CODE = 10;
			return 1;
		} finally {
			databaseManager.close();
		}
		RET_CODE = 0;
		return returnValue;
	}

	public void deleteCapacityDB( DBHelper databaseManager)
	{
		// Uses databaseManager.db without opening or closing it, so the caller must already have
		// the database open; the null where clause clears the whole table.
		databaseManager.db.delete("BookingOverviewCapacity", null, null);

	}

	/**
	 * Any row returned by Fetch for this tripDate and shiftType lookup counts as already stored.
	 * If Fetch fails before it reads a row, the result is false.
	 */
	public boolean checkIfExist(BookingOverviewCapacityVO object, DBHelper databaseManager) {
		ArrayList<LookUpOrUpdateVO> lookUpVOs = new ArrayList<LookUpOrUpdateVO>() ;
		lookUpVOs.add(new LookUpOrUpdateVO(true, "tripDate", "=", "" + object.tripDate,false,0));
		lookUpVOs.add(new LookUpOrUpdateVO(false, "shiftType", "=", "" + object.shiftType,true,2));
		ArrayList<BookingOverviewCapacityVO> list = Fetch(lookUpVOs, databaseManager,"");
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	public ArrayList<BookingOverviewCapacityVO> Fetch(ArrayList<LookUpOrUpdateVO> listLookUpVOs, DBHelper databaseManager,String strTrpWhereIN) {
		ArrayList<BookingOverviewCapacityVO> returnList = new ArrayList<BookingOverviewCapacityVO>();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.US);

		RET_CODE = -1;
		try {
			String query = " SELECT " + "tripDate"
					+ ", " + "shiftTime"
					+ ", " + "shiftType"
					+ ", " + "availableCapacity"
					+ ", " + "distance"
					+ ", " + "time"
					+ ", " + "rate"
					+ ", " + "discount"
					+ " FROM "
					+ "BookingOverviewCapacity"
					+ " ";

			if (listLookUpVOs != null && listLookUpVOs.size() > 0) {
				String fields = generateLookUpQuery(listLookUpVOs);
				if (!fields.isEmpty()) {
					query += " WHERE " + fields;
				}
			}
			databaseManager.open();
			// A non-empty strTrpWhereIN adds an IN filter on tripDate after any WHERE text;
			// callers pass "" to skip it.
			if (!strTrpWhereIN.equals(""))
				query += "BookingOverviewCapacity.tripDate" + " IN ("+strTrpWhereIN+"')";

			SmartLogger.e("",query);
			Cursor cursor = databaseManager.db.rawQuery(query, null);
			// Columns are looked up by name, so the SELECT order does not matter. If an exception
			// occurs, the rows read so far are still returned, with RET_CODE set to 10.
			if (cursor.moveToFirst()) {
				do {
					BookingOverviewCapacityVO vo = new BookingOverviewCapacityVO();
					vo.tripDate = cursor.getString(cursor.getColumnIndex("tripDate"));
					vo.shiftTime = cursor.getString(cursor.getColumnIndex("shiftTime"));
					vo.shiftType = cursor.getString(cursor.getColumnIndex("shiftType"));
					vo.availableCapacity = cursor.getLong(cursor.getColumnIndex("availableCapacity"));
					vo.distance = cursor.getLong(cursor.getColumnIndex("distance"));
					vo.time = cursor.getLong(cursor.getColumnIndex("time"));
					vo.rate = cursor.getLong(cursor.getColumnIndex("rate"));
					vo.discount = cursor.getLong(cursor.getColumnIndex("discount"));
					returnList.add(vo);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			RET_CODE = 0;
		} catch (Exception ex) {
			RET_CODE = 10;
		} finally {
			databaseManager.close();
		}

		return returnList;
	}
	
	public BookingOverviewCapacityVO add(BookingOverviewCapacityVO object,
			DBHelper databaseManager) {
		ContentValues insertValues = new ContentValues();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.US);
		RET_CODE = -1;
		boolean isDatabaseOpen = false;
		try {
			// checkIfExist goes through Fetch, which opens and closes the database itself, so the
			// open here has to come after it. On the Update path isDatabaseOpen stays false, so
			// finally does not close the database a second time.
			boolean isDuplicate = checkIfExist(object,databaseManager);
			if ( isDuplicate )
				return Update(object, databaseManager);

			databaseManager.open();
			isDatabaseOpen = true;
			insertValues.put("tripDate", object.tripDate);
			insertValues.put("shiftTime", object.shiftTime);
			insertValues.put("shiftType", object.shiftType);
			insertValues.put("availableCapacity", Long.valueOf(object.availableCapacity));
			insertValues.put("distance", Long.valueOf(object.distance));
			insertValues.put("time", Long.valueOf(object.time));
			insertValues.put("rate", Double.valueOf(object.rate));
			insertValues.put("discount", Double.valueOf(object.discount));
			// The row ID returned by the insert is not checked, so RET_CODE 0 only means no
			// exception was thrown.
			databaseManager.db.insert(
					"BookingOverviewCapacity",
					null, insertValues);

			RET_CODE = 0;
		} catch (Exception ex) {
			SmartLogger.e("ADD EmpAddress",
					" error in ADD :" + ex.toString());
			RET_CODE = 10;
			return object;
		} finally {
			if (isDatabaseOpen) {
				databaseManager.close();
			}
		}
		RET_CODE = 0;
		return object;
	}

	public BookingOverviewCapacityVO Update(BookingOverviewCapacityVO object,
			DBHelper databaseManager) {
		ContentValues updateValues = new ContentValues();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.US);

		RET_CODE = -1;
		try {
			databaseManager.open();

			updateValues.put("tripDate", object.tripDate);
			updateValues.put("shiftTime", object.shiftTime);
			updateValues.put("shiftType", object.shiftType);
			updateValues.put("availableCapacity", Long.valueOf(object.availableCapacity));
			updateValues.put("distance", Long.valueOf(object.distance));
			updateValues.put("time", Long.valueOf(object.time));
			updateValues.put("rate", Double.valueOf(object.rate));
			updateValues.put("discount", Double.valueOf(object.discount));

			// Rows are matched on tripDate and shiftType with quotes doubled, and every column,
			// the two key columns included, is rewritten from the object.
			databaseManager.db
					.update("BookingOverviewCapacity",
							updateValues, "tripDate" + " = '"
									+ String.valueOf(object.tripDate).replace("'", "''") + "' AND "
									+ "shiftType" + " = '"
									+ String.valueOf(object.shiftType).replace("'", "''") + "'", null);
		} catch (Exception ex) {
			SmartLogger.e("ADD EmpAddress",
					" error in ADD :" + ex.toString());
			RET_CODE = 10;
			return object;
		} finally {
			databaseManager.close();
		}
		RET_CODE = 0;
		return object;
	}

	
}
