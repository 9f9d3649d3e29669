/*
 * Keeps the employee app's local SQLite data: trip events waiting for the server, per-trip history
 * with feedback, safe-drop and status flags, one cached raw payload per company code, and the
 * schema for many other cached tables. One lazily built instance holds a single writable
 * connection in the public db field, and each accessor calls open() before touching it. The
 * no-argument close() does nothing, so that connection lives on; close(int) with 1 shuts it until
 * the next open(). Events move through SENT_FLAG: addEventDetail stores 0, the unsent readers pick
 * up 0 and 2, and updateServerResponse writes 1 or 2. Rows are scoped by the literal codes SCB2B
 * and SCB2C, chosen from EmployeeType when no code is given.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CabAppWebAPIException;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.EmployeeType;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Settings;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Must equal the highest case handled in onUpgrade. Cases fall through and case 20 ends with
	 * the only break, so a step for a new version has to sit above that break. The same change
	 * also has to go into onCreate, because fresh installs never run the upgrade steps.
	 */
	private static final int DATABASE_VERSION = 20;
	private static final String DATABASE_NAME = "cabEmployeeApp.db";
	
	private static final String TAG = "DBHelper";
	/**
	 * Public and null until the first open(). Every method here except the two delete methods
	 * reaches the database through it after calling open().
	 */
	public SQLiteDatabase db = null;
	/**
	 * Built on the first getInstance call from SCApplication.mContext and kept for the life of the
	 * process, so that context must already be set by then.
	 */
	private static DBHelper mDbHelper;
	
	/**
	 * Private, so the only instance is the one getInstance hands out.
	 */
	private DBHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * synchronized, so two threads racing on the first call cannot each build a helper with its
	 * own connection.
	 */
	public static synchronized DBHelper getInstance() {
		if (mDbHelper == null) {
			mDbHelper = new DBHelper(SCApplication.mContext);
		}
		
		return mDbHelper;
	}
	
	/**
	 * Returns at once when the stored handle is open. Otherwise it asks SQLiteOpenHelper for the
	 * writable database, which runs onCreate or onUpgrade on first use. This path also reopens the
	 * connection after close(1).
	 */
	public void open() {
		if (db != null && db.isOpen()) {
			return;
		}

		db = this.getWritableDatabase();
	}

	/**
	 * Closes only when doForce is 1; any other value leaves the connection open. A null db (close
	 * before any open) throws inside the try and is swallowed, as is any failure while closing.
	 * Afterwards open() sees isOpen() false and fetches a new handle.
	 */
	public void close(int doForce) {
		try {
			if (db.isOpen() && doForce == 1) {
				db.close();
			}
		}catch (Exception ignored){}

	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Event queue: SENT_FLAG is 0 when stored, 1 after a successful send and 2 after a failed
		// one. TIME_STAMP has INTEGER affinity, so SQLite stores digit-only text passed to it as a
		// number.
		db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_TRIP_EMP_EVENT (ID INTEGER PRIMARY KEY AUTOINCREMENT, EVENT_CODE VARCHAR (10),EVENT_STATE VARCHAR (50),TRIP_ID VARCHAR (20),EMP_ID VARCHAR (15),LATITUDE VARCHAR(10),LONGITUDE VARCHAR(10),TIME_STAMP INTEGER,SERVER_RESPONSE VARCHAR(10),ClientID LONG,CompanyCode VARCHAR2(50),SENT_FLAG INTEGER)");
		// Trip history, matched in addTripHistory by TRIP_ID plus CompanyCode and elsewhere by
		// TRIP_ID alone. TRIP_DATE is text, so the ORDER BY and < comparisons used on it follow
		// string order.
		db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_TRIP_HISTORY (ID INTEGER PRIMARY KEY AUTOINCREMENT, TRIP_ID VARCHAR (10),TRIP_DATE VARCHAR (10),TRIP_TYPE VARCHAR (10), EMP_STATUS VARCHAR (15), DRIVER_NAME VARCHAR (20),DRIVER_NUMBER VARCHAR (10),FEEDBACK_GIVEN INTEGER DEFAULT 0, TRIP_COMPLETED INTEGER DEFAULT 0, ClientID LONG,CompanyCode VARCHAR2(50),supervisor VARCHAR(50),supervisorNum VARCHAR(15),pickupTime VARCHAR(15),dropTime VARCHAR(15),EmpAddressID LONG DEFAULT -1,SAFE_DROP_CONFIRMED INTEGER DEFAULT 0)");
		// Read by isEmployeeNoShow, which counts the rows for a trip.
		db.execSQL("CREATE TABLE IF NOT EXISTS NOSHOWHISTORY(ID INTEGER PRIMARY KEY AUTOINCREMENT,TRIP_ID VARCHAR (15),TRIP_DATE VARCHAR (10),ClientID LONG,CompanyCode VARCHAR2(50),NOSHOWSTATUS INTEGER DEFAULT 0)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS SvcCity(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "cityId INTEGER DEFAULT -1, "
				+ "clientId INTEGER DEFAULT -1,"
				+ "name VARCHAR2(30),"
				+ "companyCode VARCHAR2(15),"
				+ "latitude VARCHAR2(15),"
				+ "longitude VARCHAR2(15),"
				+ "parentId INTEGER,"
				+ "locationType INTEGER,"
				+ "status INTEGER"
				+ ")");
		

		db.execSQL("CREATE TABLE IF NOT EXISTS SvcEmployee(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "name VARCHAR(25), "
				+ "empId VARCHAR(15),"
				+ "gender VARCHAR(2),"
				+ "mobile VARCHAR(10),"
				+ "helplineNumber VARCHAR(15),"
				+ "companyCode VARCHAR2(10),"
				+ "emergencyMobile VARCHAR(10),"
				+ "address VARCHAR(100), "
				+ "officeAddress VARCHAR(100), "
				+ "branchOfficeId INTEGER DEFAULT -1,"
				+ "homeAddressId INTEGER DEFAULT -1,"
				+ "branchCode VARCHAR(25),"
				+ "clientId INTEGER DEFAULT -1,"
				+ "cityId INTEGER DEFAULT -1,"
				+ "SvcStatus INTEGER DEFAULT -1,"
				+ "busPassSlab VARCHAR(25),"
				+ "busPassNo VARCHAR(25),"
				+ "buspassLogo VARCHAR(100),"
				+ "signatureLogo VARCHAR(100),"
				+ "companyLogo VARCHAR(100),"
				+ "busPassShift VARCHAR(25),"
				+ "busPassDropShift VARCHAR(25),"
				+ "busPassRouteId VARCHAR(25),"
				+ "busPassPickupPoint VARCHAR(25),"
				+ "busPassStartDate VARCHAR(25),"
				+ "busPassEndDate VARCHAR(25)"
				+ ")");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS AnyAddress(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "addressId INTEGER DEFAULT -1, "
				+ "addressType INTEGER DEFAULT -1,"
				+ "empId VARCHAR2(10),"
				+ "cityId INTEGER DEFAULT -1,"
				+ "clientId INTEGER DEFAULT -1,"
				+ "wayPointId INTEGER DEFAULT -1,"
				+ "routeId INTEGER DEFAULT -1,"
				+ "name VARCHAR2(50),"
				+ "description VARCHAR2(50),"
				+ "address1 VARCHAR2(50),"
				+ "address2 VARCHAR2(50),"
				+ "landmark VARCHAR2(50),"
				+ "latitude VARCHAR2(50),"
				+ "longitude VARCHAR2(50),"
				+ "locality VARCHAR2(50),"
				+ "areaId VARCHAR2(50),"
				+ "companyName VARCHAR2(50),"
				+ "companyCode VARCHAR2(50),"
				+ "pincode INTEGER DEFAULT -1,"
				+ "zoneid INTEGER DEFAULT -1 "
			+ ")");
		


		// Has no primary key, so ID takes duplicates and defaults to -1 when omitted.
		db.execSQL("CREATE TABLE IF NOT EXISTS SvcVehicle(ID INTEGER DEFAULT -1,"
				+ "passengerCapacity INTEGER DEFAULT -1,"
				+ "vehicleType VARCHAR2(100),vehicleTypeId VARCHAR2(100)"
				+ ")");
				
		
		// Every column from isCheckInEmpAppEnabled onward, and helpLineNo, is also added by an
		// onUpgrade step, so a change to one of them must be made in both places. The flag columns
		// hold 0 or 1, and isShowCancel alone defaults to 1.
		db.execSQL("CREATE TABLE IF NOT EXISTS SvcBooking(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ClientID LONG,"
				+ "CompanyCode VARCHAR2(50),"
				+ "tripDate VARCHAR2(20),"
				+ "tripId VARCHAR2(20),"
				+ "tripStatus  INTEGER DEFAULT -1,"
				+ "pickUpShift VARCHAR2(15),"
				+ "tripType  INTEGER DEFAULT -1,"
				+ "roundTripCost VARCHAR2(50),"
				+ "oneWayCost VARCHAR2(50),"
				+ "estimatedCost VARCHAR2(50),"
				+ "bookingStatus VARCHAR2(50),"
				+ "officeAddress VARCHAR2(50),"
				+ "homeAddress VARCHAR2(50),"
				+ "dropTime VARCHAR2(50),"
				+ "vehicleNo VARCHAR2(50),"
				+ "driverName VARCHAR2(50),"
				+ "vendorName VARCHAR2(50),"
				+ "driverMobileNo VARCHAR2(50),"
				+ "vendorMobileNo VARCHAR2(50),"
				+ "helpLineNo VARCHAR2(50),"
				+ "empStatus VARCHAR2(50),"
				+ "vehicleType VARCHAR2(50),"
				+ "rosterId VARCHAR2(50),"
				+ "tripPlanId VARCHAR2(50),"
				+ "rosterOrTripType VARCHAR2(50),"
				+ "empTripDataType VARCHAR2(50),"
				+ "OTP VARCHAR2(50),"
				+ "isCheckInEmpAppEnabled INTEGER DEFAULT 0,"
				+ "isCheckOutEmpAppEnabled INTEGER DEFAULT 0,"
				+ "isCheckInAllow INTEGER DEFAULT 0,"
				+ "isShowCancel INTEGER DEFAULT 1,"
				+ "isCheckOutAllow INTEGER DEFAULT 0,"
				+ "vehicleCode VARCHAR2(10),"
				+ "commuteTime LONG,"
				+ "boType VARCHAR2(10),"
				+ "vehicleRegNo VARCHAR2(50),"
				+ "checkInRouteCode VARCHAR2(10),"
				+ "checkInTime VARCHAR2(10),"
				+ "checkOutTime VARCHAR2(10),"
				+ "verificationType VARCHAR2(20),"
				+ "isSafeDropAllowed INTEGER DEFAULT 0,"
				+ "isSafeDropconfirmed INTEGER DEFAULT 0,"
				+ "isCallPatchingEnabled VARCHAR2(20),"
				+ "EmpAddressID LONG DEFAULT -1,"
				+ "isSpot INTEGER DEFAULT 0"
				+ ")");
				
		db.execSQL("CREATE TABLE IF NOT EXISTS topup_balance(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "LastModified VARCHAR2(50),"
				+ "EarnedRides INTEGER DEFAULT -1,"
				+ "EarnedFreeRides INTEGER DEFAULT -1,"
				+ "NextCleanUpDate VARCHAR2(50),"
				+ "Status INTEGER DEFAULT -1,"
				+ "ClientID LONG,"
				+ "CompanyCode VARCHAR2(50),"
				+ "EmpID VARCHAR2(50),"
				+ "CurrentTopUp DOUBLE "
				+ ")");
				
				
		db.execSQL("CREATE TABLE IF NOT EXISTS TopUp_Transaction(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ClientID LONG,"
				+ "CompanyCode VARCHAR2(50),"
				+ "EmpID VARCHAR2(50),"
				+ "Status INTEGER DEFAULT -1,"
				+ "Rides INTEGER DEFAULT -1,"
				+ "FreeRides INTEGER DEFAULT -1,"
				+ "Action INTEGER DEFAULT -1,"
				+ "TxDate VARCHAR,"
				+ "Cost DOUBLE,"
				+ "PerformedBy_ID VARCHAR2(50)"
				+ ")");
				
				
		db.execSQL("CREATE TABLE IF NOT EXISTS Notifications(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ClientID LONG,"
				+ "CompanyCode VARCHAR2(50),"
				+ "Action VARCHAR2(50),"
				+ "RefID INTEGER DEFAULT -1,"
				+ "Codes VARCHAR2(50),"
				+ "Message VARCHAR2(50),"
				+ "Message2 VARCHAR2(50)"
				+ ")");
				
		db.execSQL("CREATE TABLE IF NOT EXISTS Offers(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ClientID LONG,"
				+ "CompanyCode VARCHAR2(50),"
				+ "BuyXTrips INTEGER DEFAULT -1,"
				+ "ValidUpToDays INTEGER DEFAULT -1,"
				+ "DispMessage VARCHAR2(50),"
				+ "PostMessage VARCHAR2(50),"
				+ "Status INTEGER DEFAULT -1,"
				+ "GetXTripsFree INTEGER DEFAULT -1,"
				+ "ToolTip VARCHAR2(50),"
				+ "LastModified VARCHAR2(50),"
				+ "Message2 VARCHAR2(50)"
	
				+ ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS SvrSync(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ClientID LONG,"
				+ "CompanyCode VARCHAR2(50),"
				+ "TblName VARCHAR2(50),"	
				+ "LastUpdated VARCHAR2(50)"
				+ ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS Holiday(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "Name LONG,"
				+ "HolidayOn VARCHAR2(50),"
				+ "ClientID VARCHAR2(50),"
				+ "CompanyCode VARCHAR2(50)"
				+ ")");	

		// addToHistory keeps one row per company code, and getHistory returns rawData from the
		// first match. SQLite does not enforce the VARCHAR2(250) length, so longer payloads are
		// stored whole.
		db.execSQL("CREATE TABLE IF NOT EXISTS HISTORY(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "CompanyCode VARCHAR2(50),"
				+ "Date LONG,"	
				+ "rawData VARCHAR2(250)"
				+ ")");	

		// Same columns as the case 3 create in onUpgrade, plus the airport and helplineNumber
		// columns that cases 5, 8 and 9 add to upgraded databases.
		db.execSQL("CREATE TABLE IF NOT EXISTS EmployeeDetails(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "empId VARCHAR,"
				+ "name VARCHAR,"
				+ "mobile VARCHAR,"
				+ "email VARCHAR,"
				+ "address VARCHAR,"
				+ "gender VARCHAR,"
				+ "pickUpDistance LONG,"
				+ "pickUpTime LONG,"
				+ "dropDistance LONG,"
				+ "dropTime LONG,"
				+ "clientId LONG,"
				+ "cityId LONG,"
				+ "cityName VARCHAR,"
				+ "wayPointId LONG,"
				+ "wayPointName VARCHAR,"
				+ "wayPointLat DOUBLE,"
				+ "wayPointLong DOUBLE,"
				+ "localityId LONG,"
				+ "localityName VARCHAR,"
				+ "areaId LONG,"
				+ "areaName VARCHAR,"
				+ "companyId LONG,"
				+ "companyName VARCHAR,"
				+ "branchOfficeId LONG,"				
				+ "branchOfficeName VARCHAR,"
				+ "branchOfficeLat DOUBLE,"
				+ "branchOfficeLong DOUBLE,"
				+ "itParkId LONG,"
				+ "itParkName VARCHAR,"
				+ "addressChangeRadius VARCHAR,"
				+ "rate LONG,"
				+ "discount LONG,"
			    + "walletBalance LONG,"
				+ "freeRides LONG,"
				+ "pickupLat DOUBLE,"
				+ "pickupLng DOUBLE,"
				+ "airportBOId LONG,"
				+ "airportBOName LONG,"
				+ "airportBOLat DOUBLE,"
				+ "airportBOLong DOUBLE,"
				+ "companyCode VARCHAR,"
				+ "airportBOWaypointName VARCHAR(50),"
				+ "airportBOWaypointLat DOUBLE,"
				+ "airportBOWaypointLng DOUBLE,"
				+ "airportBOWaypointId LONG,"
				+ "airportLocalityId LONG,"
				+ "airportAreaId LONG,"
				+ "airportAreaName VARCHAR(50),"
				+ "airportLocalityName VARCHAR(50),"
				+ "helplineNumber VARCHAR(15) DEFAULT null"
				+ ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS Servers(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "clientId LONG,"
				+ "code VARCHAR2(50),"
				+ "type VARCHAR2(50),"
				+ "url VARCHAR2(50)"
				+ ")");
				
		// addressLat1 and addressLng1 are the columns that case 6 adds to the table created in
		// case 5.
		db.execSQL("CREATE TABLE IF NOT EXISTS EmpServiceAddress(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "clientId LONG,"
				+ "serviceType VARCHAR2(50),"
				+ "addressHome VARCHAR2(50),"
				+ "addressOffice VARCHAR2(50),"
				+ "branchOfficeId LONG,"
				+ "localityId LONG,"
				+ "areaId LONG,"
				+ "wayPointId LONG,"
				+ "addressLat DOUBLE,"
				+ "addressLng DOUBLE,"
				+ "addressLat1 DOUBLE,"
				+ "addressLng1 DOUBLE,"
				+ "empId VARCHAR2(50)"
				+ ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS BookingOverviewCapacity(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "clientId LONG,"
                + "tripDate VARCHAR2(50),"
                + "shiftTime VARCHAR2(50),"
                + "shiftType VARCHAR2(50),"
                + "availableCapacity LONG,"
				+ "distance LONG,"
				+ "time LONG,"
				+ "rate LONG,"
				+ "discount LONG"
                + ")");
		// Also created in case 10 of onUpgrade, with the same single reason column.
		db.execSQL("CREATE TABLE IF NOT EXISTS NoshowReason(id INTEGER PRIMARY KEY AUTOINCREMENT,reason VARCHAR(50) )");
		// A failure here is printed and swallowed, so onCreate still returns normally and the
		// version is still recorded.
		try{
			db.execSQL("CREATE TABLE IF NOT EXISTS EmpAddress(ID LONG,CityID LONG,CompanyCode VARCHAR2(50),ITParkID LONG,OfficeAddressID LONG,WayPointID LONG,HomeAddressID LONG,BOID LONG )");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int currentVersion = db.getVersion();
		SmartLogger.e(TAG, "DBHelper Current Verion is " + currentVersion);
		
		switch (currentVersion) {
		// Versions 0 and 1 share the drop of SvcPreference, then continue into every later step.
		case 0:
		case 1:
			db.execSQL("DROP TABLE IF EXISTS SvcPreference");
		case 2:
			// Same definition as in onCreate; IF NOT EXISTS leaves an existing HISTORY table
			// untouched.
			db.execSQL("CREATE TABLE IF NOT EXISTS HISTORY(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "CompanyCode VARCHAR2(50),"
				+ "Date LONG,"	
				+ "rawData VARCHAR2(250)"
				+ ")");	

		case 3:
			// These ALTERs are not wrapped in try. ALTER TABLE ADD COLUMN throws when the column
			// already exists, and such an error here leaves onUpgrade and fails the whole upgrade.
			db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isCheckInEmpAppEnabled INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isCheckInAllow INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isCheckOutAllow INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  checkInRouteCode VARCHAR2(10)");
			db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  vehicleCode VARCHAR2(10)");
			// The EmployeeDetails created here has no airport or helplineNumber columns; cases 5,
			// 8 and 9 add them as the fall-through continues.
			db.execSQL("CREATE TABLE IF NOT EXISTS EmployeeDetails(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "empId VARCHAR,"
				+ "name VARCHAR,"
				+ "mobile VARCHAR,"
				+ "email VARCHAR,"
				+ "address VARCHAR,"
				+ "gender VARCHAR,"
				+ "pickUpDistance LONG,"
				+ "pickUpTime LONG,"
				+ "dropDistance LONG,"
				+ "dropTime LONG,"
				+ "clientId LONG,"
				+ "cityId LONG,"
				+ "cityName VARCHAR,"
				+ "wayPointId LONG,"
				+ "wayPointName VARCHAR,"
				+ "wayPointLat DOUBLE,"
				+ "wayPointLong DOUBLE,"
				+ "localityId LONG,"
				+ "localityName VARCHAR,"
				+ "areaId LONG,"
				+ "areaName VARCHAR,"
				+ "companyId LONG,"
				+ "companyName VARCHAR,"
				+ "branchOfficeId LONG,"				
				+ "branchOfficeName VARCHAR,"
				+ "branchOfficeLat DOUBLE,"
				+ "branchOfficeLong DOUBLE,"
				+ "itParkId LONG,"
				+ "itParkName VARCHAR,"
				+ "addressChangeRadius VARCHAR,"
				+ "rate LONG,"
				+ "discount LONG,"
			    + "walletBalance LONG,"
				+ "freeRides LONG,"
				+ "pickupLat DOUBLE,"
				+ "pickupLng DOUBLE,"				
				+ "companyCode VARCHAR"				
				+ ")");
		case 4:
			db.execSQL("CREATE TABLE IF NOT EXISTS Servers(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "clientId LONG,"
				+ "code VARCHAR2(50),"
				+ "type VARCHAR2(50),"
				+ "url VARCHAR2(50)"
				+ ")");
		case 5:
            // Still unguarded, like case 3. From case 6 on, each block catches its SQLException,
            // prints it and moves on to the next case.
            db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  commuteTime LONG");
            db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  boType VARCHAR2(10)");
			db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOId LONG");
			db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOName LONG");
			db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOLat DOUBLE");
			db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOLong DOUBLE");
			 // Created without addressLat1 and addressLng1, which case 6 adds immediately after
			 // through fall-through.
			 db.execSQL("CREATE TABLE IF NOT EXISTS EmpServiceAddress(id INTEGER PRIMARY KEY AUTOINCREMENT,"
	                + "clientId LONG,"
	                + "serviceType VARCHAR2(50),"
	                + "addressHome VARCHAR2(50),"
	                + "addressOffice VARCHAR2(50),"
	                + "branchOfficeId LONG,"
	                + "localityId LONG,"
	                + "areaId LONG,"
	                + "wayPointId LONG,"
	                + "addressLat DOUBLE,"
	                + "addressLng DOUBLE,"
	                + "empId VARCHAR2(50)"
	                + ")");
	        // Same columns as in onCreate, so this table needs no later ALTER.
	        db.execSQL("CREATE TABLE IF NOT EXISTS BookingOverviewCapacity(id INTEGER PRIMARY KEY AUTOINCREMENT,"
	                + "clientId LONG,"
	                + "tripDate VARCHAR2(50),"
	                + "shiftTime VARCHAR2(50),"
	                + "shiftType VARCHAR2(50),"
	                + "availableCapacity LONG,"
					+ "distance LONG,"
					+ "time LONG,"
					+ "rate LONG,"
					+ "discount LONG"
	                + ")");
		case 6:
			try {
				db.execSQL("ALTER TABLE EmpServiceAddress ADD COLUMN  addressLat1 DOUBLE");
				db.execSQL("ALTER TABLE EmpServiceAddress ADD COLUMN  addressLng1 DOUBLE");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 7:
			try {
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isShowCancel INTEGER DEFAULT 1");
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  vehicleRegNo VARCHAR2(50)");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 8:
			try {
				// helplineNumber is added here and again in case 19/20. On a database that passed
				// through this step, the second attempt fails with a duplicate-column error that
				// its own try absorbs.
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  helplineNumber VARCHAR(15) DEFAULT null");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  helplineNumber VARCHAR(15) DEFAULT null");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 9:
			try {

				// All eight ALTERs share one try. If one fails, the rest of this block is skipped,
				// but later cases still run.
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportAreaName VARCHAR(50) DEFAULT null");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportLocalityName VARCHAR(50) DEFAULT null");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOWaypointName VARCHAR(50) DEFAULT null");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportAreaId LONG DEFAULT -1");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportLocalityId LONG DEFAULT -1");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOWaypointId LONG DEFAULT -1");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOWaypointLat DOUBLE");
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  airportBOWaypointLng DOUBLE");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 10:
			try {
				// Shared try as in case 9, so a failure on an early column also skips branchCode
				// and the NoshowReason table at the end of this block.
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassSlab VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassNo VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  buspassLogo VARCHAR(100) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  signatureLogo VARCHAR(100) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  companyLogo VARCHAR(100) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassShift VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassRouteId VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassPickupPoint VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassStartDate VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassEndDate VARCHAR(25) DEFAULT null");
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  branchCode VARCHAR(25) DEFAULT null");
				db.execSQL("CREATE TABLE IF NOT EXISTS NoshowReason(id INTEGER PRIMARY KEY AUTOINCREMENT,reason VARCHAR(50))");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 11:
			try {
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isCheckOutEmpAppEnabled INTEGER DEFAULT 0");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 12:
			try {
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  checkInTime VARCHAR2(10)");
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  checkOutTime VARCHAR2(10)");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 13:
			try {
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  busPassDropShift VARCHAR(25) DEFAULT null");
			}catch (SQLException e){
				e.printStackTrace();
			}
        // Version 14 has no step of its own and goes straight into the case 15 columns.
        case 14:
		case 15:
        	try {
        		db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  verificationType VARCHAR2(20)");
        		db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isSafeDropAllowed INTEGER DEFAULT 0");
        		db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isSafeDropconfirmed INTEGER DEFAULT 0");
			}catch (SQLException e){
				e.printStackTrace();
			}
        case 16:
        	try {
        		db.execSQL("ALTER TABLE SvcBooking ADD COLUMN  isCallPatchingEnabled VARCHAR2(20)");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 17:
			try {
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN isSpot INTEGER DEFAULT 0");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 18:
			try {
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN helpLineNo VARCHAR2(50)");
			}catch (SQLException e){
				e.printStackTrace();
			}
		case 19:
		// Each statement in this shared 19/20 block has its own try, so one failure does not stop
		// the others. An example is a helplineNumber column already added by case 8. EmpAddressID
		// goes into both SvcBooking and TABLE_TRIP_HISTORY, and existing rows get -1.
		case 20:
			try{
				db.execSQL("CREATE TABLE IF NOT EXISTS EmpAddress(ID LONG,CityID LONG,CompanyCode VARCHAR2(50),ITParkID LONG,OfficeAddressID LONG,WayPointID LONG,HomeAddressID LONG,BOID LONG )");
			}catch (Exception e){
				e.printStackTrace();
			}
			try{
				db.execSQL("ALTER TABLE SvcBooking ADD COLUMN EmpAddressID LONG DEFAULT -1");
			}catch (Exception e){
				e.printStackTrace();
			}
			try{
				db.execSQL("ALTER TABLE TABLE_TRIP_HISTORY ADD COLUMN EmpAddressID LONG DEFAULT -1");
			}catch (Exception e){
				e.printStackTrace();
			}
			try {
				db.execSQL("ALTER TABLE SvcEmployee ADD COLUMN  helplineNumber VARCHAR(15) DEFAULT null");
			}catch (SQLException e){
				e.printStackTrace();
			}
			try {
				db.execSQL("ALTER TABLE EmployeeDetails ADD COLUMN  helplineNumber VARCHAR(15) DEFAULT null");
			}catch (SQLException e){
				e.printStackTrace();
			}
			// The only break in the switch; a step for a later version must be placed above it to
			// be reached by fall-through.
			break;
			
		// Reached only for a stored version outside 0 to 20, and changes nothing.
		default:
			break;
		}
	}
	
	/**
	 * Keeps one raw payload per company code. It picks SCB2B or SCB2C from the current
	 * EmployeeType and looks for a HISTORY row with that code. If a row exists and rawData is
	 * non-empty, it rewrites Date and rawData; otherwise it inserts a new row. An empty rawData
	 * therefore always goes to the insert branch. synchronized, so two calls on this instance
	 * cannot both find no row and each insert one.
	 */
	public synchronized void addToHistory(String rawData) throws CabAppWebAPIException {
		open();
		String csQry = "";
		try {
			ContentValues values = new ContentValues();
			EmployeeType empType = EmployeeType.getEmployeeType();
			if(empType == EmployeeType.B2B) {
				csQry = "SELECT * FROM HISTORY  WHERE CompanyCode = 'SCB2B'";
			}else if(empType == EmployeeType.B2C) {
               csQry = "SELECT * FROM HISTORY WHERE CompanyCode = 'SCB2C'";
			}
			Cursor csCheck = db.rawQuery(csQry, null);

			if (csCheck.getCount() > 0 && !rawData.equals("")) {
				ContentValues values1 = new ContentValues();
				values1.put("Date", Utils.getTimeStamp());
				values1.put("rawData", rawData);
				if(empType == EmployeeType.B2B) {
				   // The update has no id filter, so it rewrites every row carrying that code, and
				   // those rows end up identical.
				   db.update("HISTORY", values1, " CompanyCode ='SCB2B' ", null);
				}else if(empType == EmployeeType.B2C) {
					db.update("HISTORY", values1, " CompanyCode ='SCB2C' ", null);
				}			
			} else {
				values.put("Date", Utils.getTimeStamp());
				values.put("rawData", rawData);
				if(empType == EmployeeType.B2B) {
					values.put("CompanyCode", "SCB2B");
				}else if(empType == EmployeeType.B2C) {
					values.put("CompanyCode", "SCB2C");
				}
				db.insert("HISTORY", null, values);
			}
			csCheck.close();
		} catch (SQLException sqle) {
			// The SQLException is swallowed. The catch only checks Settings.INSTANCE for null,
			// which throws NullPointerException when it is unset; the other catch blocks in this
			// class that call requireNonNull work the same way.
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}

	/**
	 * Returns rawData of the first row for the code. It returns "" when no row matches or the
	 * query fails, and null when the stored value is null. The do-while returns during its first
	 * pass, so later rows are never read, and the finally block still closes the cursor.
	 */
	public String getHistory(String companyCode) throws CabAppWebAPIException {
		String response = null;
		open();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM HISTORY WHERE CompanyCode = ?";
			// String.valueOf turns a null companyCode into the text "null", which then matches
			// only a row whose code is literally that.
			cursor = db.rawQuery(sql, new String[]{String.valueOf(companyCode)});
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						response = cursor.getString(cursor
								.getColumnIndex("rawData"));
						return response;
					} while (cursor.moveToNext());
				}
			}

		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}

		return "";
	}

	/**
	 * Appends one event with SENT_FLAG 0 and an empty SERVER_RESPONSE, which places it among the
	 * rows getUnsentEvents returns. EMP_ID is taken from the current session, not from a
	 * parameter, and ClientID stays null. For an EmployeeType other than B2B or B2C, CompanyCode
	 * is also left null.
	 */
	public synchronized void addEventDetail(String eventCode,	String eventState, String tripId, String latitude, String longitude,	String timestamp) throws CabAppWebAPIException {
		// sqlite does not have any boolean data types instead ,we can store it as integer,0 represent false and non-zero value represent true
		open();
		try {
			ContentValues values = new ContentValues();
			values.put("EVENT_CODE", eventCode);
			values.put("EVENT_STATE",eventState);
			values.put("TRIP_ID",tripId);
			values.put("EMP_ID", SessionManager.getInstance().getEmployeeId());
			values.put("LATITUDE", latitude);
			values.put("LONGITUDE", longitude);
			values.put("TIME_STAMP", timestamp);
			values.put("SERVER_RESPONSE", "");
			values.put("SENT_FLAG", 0);
			EmployeeType empType = EmployeeType.getEmployeeType();
			if(empType == EmployeeType.B2B) {
				values.put("CompanyCode", "SCB2B");
			}else if(empType == EmployeeType.B2C) {
				values.put("CompanyCode", "SCB2C");
			}

			// SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
			// so the catch below covers only other SQL errors.
			db.insert("TABLE_TRIP_EMP_EVENT", null, values);
			SmartLogger.d(TAG, "Evednt added to DB / Values :" + values.toString());
		} catch (SQLException sqle) {
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}
	
	/**
	 * Same read as getUnsentEvents, narrowed to EVENT_CODE 'upload_media'. It returns an empty
	 * list, never null, when nothing matches or the query fails.
	 */
	public List<EventDetail> getUnsentVideoEvents() throws CabAppWebAPIException {
		List<EventDetail> mEventList = new ArrayList<EventDetail>();
		open();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM TABLE_TRIP_EMP_EVENT WHERE SENT_FLAG in (0, 2) AND EVENT_CODE='upload_media'";
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						EventDetail newEvent = new EventDetail();
						// The row ID becomes the key, which updateServerResponse later takes as
						// eventId to mark this row.
						newEvent.setKey(cursor.getString(cursor.getColumnIndex("ID")));
						newEvent.setEventCode(cursor.getString(cursor.getColumnIndex("EVENT_CODE")));
						newEvent.setEventState(cursor.getString(cursor.getColumnIndex("EVENT_STATE")));
						newEvent.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
						newEvent.setEmpId(cursor.getString(cursor.getColumnIndex("EMP_ID")));
						newEvent.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
						newEvent.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
						newEvent.setTimeStamp(cursor.getString(cursor.getColumnIndex("TIME_STAMP")));
						// SENT_FLAG and TIME_STAMP are read with getString, so the stored integers
						// arrive as decimal text, for example "2" for a failed send.
						newEvent.setSentFlag(cursor.getString(cursor.getColumnIndex("SENT_FLAG")));
						newEvent.setResponse(cursor.getString(cursor.getColumnIndex("SERVER_RESPONSE")));
						SmartLogger.d(TAG,"getUnsentEvents(): record:" + newEvent.toString());
						mEventList.add(newEvent);
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return mEventList;
	}
	
	/**
	 * Returns every event with flag 0 (never tried) or 2 (failed). A failed event keeps coming
	 * back on each call until a success sets its flag to 1. There is no ORDER BY, so rows come in
	 * whatever order SQLite yields.
	 */
	public List<EventDetail> getUnsentEvents() throws CabAppWebAPIException {
		List<EventDetail> mEventList = new ArrayList<EventDetail>();
		open();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM TABLE_TRIP_EMP_EVENT WHERE SENT_FLAG in (0, 2)";
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						EventDetail newEvent = new EventDetail();
						newEvent.setKey(cursor.getString(cursor.getColumnIndex("ID")));
						newEvent.setEventCode(cursor.getString(cursor.getColumnIndex("EVENT_CODE")));
						newEvent.setEventState(cursor.getString(cursor.getColumnIndex("EVENT_STATE")));
						newEvent.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
						newEvent.setEmpId(cursor.getString(cursor.getColumnIndex("EMP_ID")));
						newEvent.setLatitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
						newEvent.setLongitude(cursor.getString(cursor.getColumnIndex("LONGITUDE")));
						newEvent.setTimeStamp(cursor.getString(cursor.getColumnIndex("TIME_STAMP")));
						newEvent.setSentFlag(cursor.getString(cursor.getColumnIndex("SENT_FLAG")));
						newEvent.setResponse(cursor.getString(cursor.getColumnIndex("SERVER_RESPONSE")));
						SmartLogger.d(TAG,"getUnsentEvents(): record:" + newEvent.toString());
						mEventList.add(newEvent);
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return mEventList;
	}
	
	/**
	 * Stores the server reply and sets SENT_FLAG to 1 when status is true or 2 when false; a row
	 * left at 2 stays in the unsent lists for another try. An eventId that matches no row updates
	 * nothing and raises no error.
	 */
	public synchronized void updateServerResponse(String response, String eventId, boolean status) throws CabAppWebAPIException {
		open();
		try {
			ContentValues values = new ContentValues();
			if (status) {
				values.put("SERVER_RESPONSE", response);
				values.put("SENT_FLAG", 1);
			} else {
				values.put("SERVER_RESPONSE", response);
				values.put("SENT_FLAG", 2);
			}
			db.update("TABLE_TRIP_EMP_EVENT", values, " ID = ? ", new String[]{String.valueOf(eventId)});
		} catch (SQLException sqle) {
			Objects.requireNonNull(Settings.INSTANCE);
		}		
	}
	
	/**
	 * Inserts or updates one history row, with checks in this order. A blank rtCompanyCode becomes
	 * SCB2B or SCB2C from EmployeeType; rtCompanyCode must be non-null because trim() is called on
	 * it. Then clientID of 0 or less, a null tripType, or a roster trip with an empty status
	 * returns without writing. Example: code "", B2C employee, clientID 7, type "pickup", status
	 * null gives code SCB2C and status "", then a lookup by TRIP_ID and SCB2C decides between
	 * insert and update.
	 */
	public void addTripHistory(String tripId, String tripDate, String tripType, String driverName, String driverNumber, String empStatus, String rtCompanyCode, long clientID, long empAddressID, String supName, String supNumber, String pickTime, String dropTime) throws CabAppWebAPIException {
		EmployeeType empType = EmployeeType.getEmployeeType();
		open();
		String csQry = "";
		String CompanyCode = rtCompanyCode;
		if(CompanyCode.trim().isEmpty()) {
			if(empType == EmployeeType.B2B) {
				CompanyCode = "SCB2B";
			}else if (empType == EmployeeType.B2C) {
				CompanyCode = "SCB2C";
			}
		}
		
		if(clientID <= 0)
			return;

		if(tripType == null)
			return;

		// A null status becomes "", so the trims below and the stored EMP_STATUS never see null.
		if(empStatus==null)
			empStatus="";

		if (tripType.trim().equalsIgnoreCase("roster")&&(empStatus.trim().isEmpty()))
			return;

		if (tripType.trim().equalsIgnoreCase("roster")&&(empStatus.trim().isEmpty()))
			return;
				
		boolean isRidePresent = false;
		// a failed lookup is ignored and the trip is inserted as new
		try {
			String[] csArgs = new String[]{String.valueOf(tripId)};
			// Blank codes were already defaulted above for B2B and B2C, so this branch is reached
			// only for another EmployeeType, where neither inner branch applies. The lookup
			// normally goes through the else, with both values bound.
			if(CompanyCode.trim().isEmpty()){
				if(empType == EmployeeType.B2B) {
					// clientID is a long, so joining it into the SQL text adds only digits and a
					// possible minus sign.
					csQry = "SELECT * FROM TABLE_TRIP_HISTORY WHERE ClientID ="+clientID+" and TRIP_ID = ? and CompanyCode = 'SCB2B'"; 
					CompanyCode = "SCB2B";
				}else if(empType == EmployeeType.B2C) {
					csQry = "SELECT * FROM TABLE_TRIP_HISTORY WHERE ClientID ="+clientID+" and TRIP_ID = ?  and CompanyCode = 'SCB2C'";
					CompanyCode = "SCB2C";
				}
			} else {
				csQry = "SELECT * FROM TABLE_TRIP_HISTORY WHERE TRIP_ID = ?  and CompanyCode = ?";
				csArgs = new String[]{String.valueOf(tripId), CompanyCode};
			}
			
			Cursor cur = db.rawQuery(csQry, csArgs);
			if (cur != null) {
				if (cur.moveToFirst()) {
					isRidePresent = true;
				}
			}
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		} catch (Exception e) {
		}

		try {
			ContentValues existingHistory = new ContentValues();

			existingHistory.put("TRIP_ID", tripId);
			existingHistory.put("TRIP_DATE", tripDate);
			existingHistory.put("TRIP_TYPE", tripType);
			existingHistory.put("DRIVER_NAME", driverName);
			existingHistory.put("DRIVER_NUMBER", driverNumber);
			existingHistory.put("FEEDBACK_GIVEN", 0);
			existingHistory.put("TRIP_COMPLETED", 0);

			existingHistory.put("EMP_STATUS", empStatus);
			existingHistory.put("ClientID", clientID);
			existingHistory.put("EmpAddressID", empAddressID);

			existingHistory.put("supervisor", supName);
			existingHistory.put("supervisorNum", supNumber);
			existingHistory.put("pickupTime", pickTime);
			existingHistory.put("dropTime", dropTime);

			
			if(CompanyCode.trim().isEmpty()){
				if(empType == EmployeeType.B2B) {
					existingHistory.put("CompanyCode", "SCB2B");
				}else if(empType == EmployeeType.B2C) {
				    existingHistory.put("CompanyCode", "SCB2C");
				}
			} else {
				existingHistory.put("CompanyCode", CompanyCode);
			}
			if (!isRidePresent) {
				// insert returns the new row id, or -1 when the insert failed, and that is the
				// value logged.
				long tripIdRetVal = db.insert("TABLE_TRIP_HISTORY", null, existingHistory);
				SmartLogger.d(TAG, "added "+tripIdRetVal);
			} else {			
				
				// The upsert key is TRIP_ID plus CompanyCode. An update rewrites FEEDBACK_GIVEN
				// and TRIP_COMPLETED to 0, so re-adding a trip clears any feedback or completion
				// recorded earlier. SAFE_DROP_CONFIRMED is not in the values, so it is kept on
				// update and takes its default of 0 on insert. An empty status keeps the stored
				// one, as in updateEmployeeStatus.
				if (TextUtils.isEmpty(empStatus))
					existingHistory.remove("EMP_STATUS");
				db.update("TABLE_TRIP_HISTORY", existingHistory, " TRIP_ID = ? AND CompanyCode = ? ", new String[]{String.valueOf(tripId), CompanyCode});
			}
		} catch (SQLException sqle) {
			SmartLogger.e(TAG, sqle.getMessage());
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}

	/**
	 * Finds the drop trip with status alight or onboard whose safe drop is still 0, taking the
	 * greatest TRIP_DATE in text order. Rows of every company code are searched. Returns null when
	 * nothing matches or the query fails.
	 */
	public TripHistory getLastDropTrip() throws CabAppWebAPIException {
		TripHistory tripHistory = null;
		open();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM TABLE_TRIP_HISTORY WHERE TRIP_TYPE='drop' and SAFE_DROP_CONFIRMED=0 and (EMP_STATUS='alight' or EMP_STATUS='onboard') ORDER BY TRIP_DATE DESC LIMIT 1";
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					tripHistory = new TripHistory();
					tripHistory.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
					tripHistory.setTriptype(cursor.getString(cursor.getColumnIndex("TRIP_TYPE")));
					tripHistory.setTripdate(cursor.getString(cursor.getColumnIndex("TRIP_DATE")));
					tripHistory.setDriverName(cursor.getString(cursor.getColumnIndex("DRIVER_NAME")));
					tripHistory.setDriverNumber(cursor.getString(cursor.getColumnIndex("DRIVER_NUMBER")));
					tripHistory.setFeedbackGiven(cursor.getInt(cursor.getColumnIndex("FEEDBACK_GIVEN")));
					tripHistory.setSafedropStatus(cursor.getInt(cursor.getColumnIndex("SAFE_DROP_CONFIRMED")));
					tripHistory.setEmpStatus(cursor.getString(cursor.getColumnIndex("EMP_STATUS")));

					tripHistory.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode"));
					tripHistory.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
					tripHistory.EmpAddressID = cursor.getLong(cursor.getColumnIndex("EmpAddressID"));
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return tripHistory;
	}

	/**
	 * Returns the first row with this TRIP_ID, of any company code, or null. SAFE_DROP_CONFIRMED,
	 * supervisor and shift times are not read, so those fields keep their TripHistory defaults.
	 */
	public TripHistory getTripById(String tripID) throws CabAppWebAPIException {
		TripHistory tripHistory = null;
		open();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM TABLE_TRIP_HISTORY WHERE TRIP_ID = ? LIMIT 1";
			cursor = db.rawQuery(sql, new String[]{String.valueOf(tripID)});
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					tripHistory = new TripHistory();
					tripHistory.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
					tripHistory.setTriptype(cursor.getString(cursor.getColumnIndex("TRIP_TYPE")));
					tripHistory.setEmpStatus(cursor.getString(cursor.getColumnIndex("EMP_STATUS")));
					tripHistory.setTripdate(cursor.getString(cursor.getColumnIndex("TRIP_DATE")));
					tripHistory.setDriverName(cursor.getString(cursor.getColumnIndex("DRIVER_NAME")));
					tripHistory.setDriverNumber(cursor.getString(cursor.getColumnIndex("DRIVER_NUMBER")));
					tripHistory.setFeedbackGiven(cursor.getInt(cursor.getColumnIndex("FEEDBACK_GIVEN")));

					tripHistory.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode"));
					tripHistory.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
					tripHistory.EmpAddressID = cursor.getLong(cursor.getColumnIndex("EmpAddressID"));
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return tripHistory;
	}

	/**
	 * Returns the row with the greatest TRIP_DATE in text order, whatever its type, status or
	 * company code, or null when the table is empty or the query fails.
	 */
	public TripHistory getLatestTripFromHistory() throws CabAppWebAPIException {
		TripHistory tripHistory = null;
		open();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM TABLE_TRIP_HISTORY ORDER BY TRIP_DATE DESC LIMIT 1";
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					tripHistory = new TripHistory();
					tripHistory.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
					tripHistory.setTriptype(cursor.getString(cursor.getColumnIndex("TRIP_TYPE")));
					tripHistory.setEmpStatus(cursor.getString(cursor.getColumnIndex("EMP_STATUS")));
					tripHistory.setTripdate(cursor.getString(cursor.getColumnIndex("TRIP_DATE")));
					tripHistory.setDriverName(cursor.getString(cursor.getColumnIndex("DRIVER_NAME")));
					tripHistory.setDriverNumber(cursor.getString(cursor.getColumnIndex("DRIVER_NUMBER")));
					tripHistory.setFeedbackGiven(cursor.getInt(cursor.getColumnIndex("FEEDBACK_GIVEN")));

					tripHistory.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode"));
					tripHistory.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
					tripHistory.EmpAddressID = cursor.getLong(cursor.getColumnIndex("EmpAddressID"));
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return tripHistory;
	}

	/**
	 * Lists rows whose status is empty, alight, onboard, no_show or empnoshow. It uses SCB2C for a
	 * B2C employee and SCB2B for any other type, newest insert first by ID. An empty status
	 * counts, so rows stored without a status appear as well.
	 */
	public List<TripHistory> getAllDriverFeedBack() throws CabAppWebAPIException {
		open();
		List<TripHistory> tripHistoryList = new ArrayList<TripHistory>();
		Cursor cursor = null;
		try {
			String sql="";
			EmployeeType empType = EmployeeType.getEmployeeType();
			if(empType == EmployeeType.B2C) {
				sql = " SELECT * FROM TABLE_TRIP_HISTORY WHERE (EMP_STATUS = '' OR EMP_STATUS = 'alight' OR EMP_STATUS = 'onboard' OR EMP_STATUS = 'no_show' OR EMP_STATUS = 'empnoshow') and CompanyCode = 'SCB2C' order by ID desc ";
			}else {
				sql = " SELECT * FROM TABLE_TRIP_HISTORY WHERE (EMP_STATUS = '' OR EMP_STATUS = 'alight' OR EMP_STATUS = 'onboard' OR EMP_STATUS = 'no_show' OR EMP_STATUS = 'empnoshow')  and CompanyCode = 'SCB2B'  order by ID desc ";
			}

			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						TripHistory tripHistory = new TripHistory();
						tripHistory.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
						tripHistory.setTriptype(cursor.getString(cursor.getColumnIndex("TRIP_TYPE")));
						tripHistory.setTripdate(cursor.getString(cursor.getColumnIndex("TRIP_DATE")));
						tripHistory.setDriverName(cursor.getString(cursor.getColumnIndex("DRIVER_NAME")));
						tripHistory.setDriverNumber(cursor.getString(cursor.getColumnIndex("DRIVER_NUMBER")));
						tripHistory.setFeedbackGiven(cursor.getInt(cursor.getColumnIndex("FEEDBACK_GIVEN")));
						tripHistory.setSafedropStatus(cursor.getInt(cursor.getColumnIndex("SAFE_DROP_CONFIRMED")));
						tripHistory.setEmpStatus(cursor.getString(cursor.getColumnIndex("EMP_STATUS")));
						tripHistory.CompanyCode = cursor.getString(cursor.getColumnIndex("CompanyCode"));
						tripHistory.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
						tripHistory.EmpAddressID = cursor.getLong(cursor.getColumnIndex("EmpAddressID"));

						tripHistory.setSupName(cursor.getString(cursor.getColumnIndex("supervisor")));
						tripHistory.setSupNumber(cursor.getString(cursor.getColumnIndex("supervisorNum")));
						// The shift time comes from pickupTime for "pickup" and from dropTime for
						// "drop"; any other value leaves it unset. equals is case-sensitive, so
						// "Pickup" gets no shift time.
						String tripType = cursor.getString(cursor.getColumnIndex("TRIP_TYPE"));
						if(tripType.equals("pickup")){
							tripHistory.setShiftTime(cursor.getString(cursor.getColumnIndex("pickupTime")));
						}else if(tripType.equals("drop")){
							tripHistory.setShiftTime(cursor.getString(cursor.getColumnIndex("dropTime")));
						}

						tripHistoryList.add(tripHistory);
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return tripHistoryList;
	}

	/**
	 * Matches on TRIP_ID alone, so rows for the same trip under different company codes all
	 * change.
	 */
	public synchronized void updateTripFeedbackStatus(String tripId,int feedbackgiven) throws CabAppWebAPIException {
		open();
		try {
			ContentValues values = new ContentValues();
			values.put("FEEDBACK_GIVEN", feedbackgiven);			
			db.update("TABLE_TRIP_HISTORY", values, " TRIP_ID = ? ", new String[]{String.valueOf(tripId)});
		} catch (SQLException sqle) {
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}

	/**
	 * Matches on TRIP_ID alone; a value other than 0 takes the trip out of getLastDropTrip, which
	 * filters on SAFE_DROP_CONFIRMED=0.
	 */
	public synchronized void updateTripSafedropStatus(String tripId, int safedropStatus) throws CabAppWebAPIException {
		open();
		try {
			ContentValues values = new ContentValues();
			values.put("SAFE_DROP_CONFIRMED", safedropStatus);			
			db.update("TABLE_TRIP_HISTORY", values, " TRIP_ID = ? ", new String[]{String.valueOf(tripId)});
		} catch (SQLException sqle) {
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}
	
	/**
	 * Returns early on a null or empty status, so a stored status is never blanked by this call;
	 * the update matches TRIP_ID alone.
	 */
	public synchronized void updateEmployeeStatus(String tripId, String empstatus) throws CabAppWebAPIException {
		if(TextUtils.isEmpty(empstatus))
			return;
		
		open();
		try {
			ContentValues values = new ContentValues();
			values.put("EMP_STATUS", empstatus);			
			db.update("TABLE_TRIP_HISTORY", values, " TRIP_ID = ? ", new String[]{String.valueOf(tripId)});
		} catch (SQLException sqle) {
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}
	
	/**
	 * Sets TRIP_COMPLETED to 2, the value getHistoryTripsForDateTimeType copies into
	 * tripCompleted. This catch takes any Exception, not just SQLException.
	 */
	public synchronized void updateTripStatus(String tripId) throws CabAppWebAPIException{
		open();
		try {
			ContentValues values = new ContentValues();
			values.put("TRIP_COMPLETED",2);
			db.update("TABLE_TRIP_HISTORY", values, " TRIP_ID = ? ", new String[]{String.valueOf(tripId)});
		} catch (Exception e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}
	
	/**
	 * Marks a trip as a no-show. If a row exists for this TRIP_ID and the employee's company code,
	 * and tripId is non-empty, it sets EMP_STATUS to no_show and stops. Otherwise it inserts a new
	 * row that is already marked no_show. synchronized, so its check and write do not interleave
	 * with the other synchronized writers on this instance.
	 */
	public synchronized void saveEmployeeNoShow(String tripId, String tripDate, String tripType, String driverName, String driverNumber,  long cliendId, long empAddressID, String supName, String supNumber, String pickTime, String dropTime) throws CabAppWebAPIException {
		EmployeeType empType = EmployeeType.getEmployeeType();
		open();
		String csQry = "";				
		// a failed lookup is ignored and the no-show trip is inserted
		try {
			
			if(empType == EmployeeType.B2B) {
				csQry = "SELECT * FROM TABLE_TRIP_HISTORY  WHERE TRIP_ID = ? and CompanyCode = 'SCB2B'";
			}else if(empType == EmployeeType.B2C) {
			   csQry = "SELECT * FROM TABLE_TRIP_HISTORY WHERE TRIP_ID = ?  and CompanyCode = 'SCB2C'";
			}
			Cursor cur = db.rawQuery(csQry, new String[]{String.valueOf(tripId)});
			
			// With an empty tripId this branch is skipped even when rows match, and the narrower
			// lookup below decides instead.
			if (cur.getCount() > 0 && !tripId.equals("")) {
				ContentValues values = new ContentValues();					
					values.put("EMP_STATUS", "no_show");					
				    // The update matches TRIP_ID alone, so it also marks rows of the same trip
				    // under another company code.
				    db.update("TABLE_TRIP_HISTORY", values, " TRIP_ID = ? ", new String[]{String.valueOf(tripId)});
				cur.close();
				return;
			}
			if (cur != null && !cur.isClosed()) {
                 cur.close();
		    }
			csQry = "";		
			
			if(empType == EmployeeType.B2B) {
				// Adds ClientID to the match and returns without inserting when a row is found.
				// For example, an empty tripId already stored for this client is not inserted a
				// second time.
				csQry = "SELECT * FROM TABLE_TRIP_HISTORY WHERE ClientID ="+cliendId+" and TRIP_ID = ? and CompanyCode = 'SCB2B'";
			}else if(empType == EmployeeType.B2C) {
			   csQry = "SELECT * FROM TABLE_TRIP_HISTORY WHERE ClientID ="+cliendId+" and TRIP_ID = ?  and CompanyCode = 'SCB2C'";
			}
			
			Cursor cursor = db.rawQuery(csQry, new String[]{String.valueOf(tripId)});	

			if (cursor != null) {				
														
				if (cursor.moveToFirst()) {
					if (cursor != null && !cursor.isClosed()) {
	                     cursor.close();
	                }
					return;
				}
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
		}

		try {
			ContentValues existingHistory = new ContentValues();				
			existingHistory.put("TRIP_ID", tripId);
			existingHistory.put("TRIP_DATE", tripDate);
			existingHistory.put("TRIP_TYPE", tripType);
			existingHistory.put("DRIVER_NAME", driverName);
			existingHistory.put("DRIVER_NUMBER", driverNumber);
			// The new row gets FEEDBACK_GIVEN 1 and SAFE_DROP_CONFIRMED 1, where addTripHistory
			// writes 0 and the column default. getLastDropTrip's SAFE_DROP_CONFIRMED=0 filter
			// therefore never returns it.
			existingHistory.put("FEEDBACK_GIVEN", 1);
			existingHistory.put("TRIP_COMPLETED", 0);
			existingHistory.put("SAFE_DROP_CONFIRMED", 1);
			existingHistory.put("EMP_STATUS", "no_show");
			existingHistory.put("ClientID", cliendId);
			existingHistory.put("EmpAddressID", empAddressID);

			existingHistory.put("supervisor", supName);
			existingHistory.put("supervisorNum", supNumber);
			existingHistory.put("pickupTime", pickTime);
			existingHistory.put("dropTime", dropTime);

			
			
			if(empType == EmployeeType.B2B) {
				existingHistory.put("CompanyCode", "SCB2B");
			}else if(empType == EmployeeType.B2C) {
			   existingHistory.put("CompanyCode", "SCB2C");
			}
			db.insert("TABLE_TRIP_HISTORY", null, existingHistory);
		} catch (Exception e) {			
			Objects.requireNonNull(Settings.INSTANCE);
		}
	}

	/**
	 * True when NOSHOWHISTORY holds at least one row for this trip. It reads that table, not
	 * TABLE_TRIP_HISTORY, so saveEmployeeNoShow's writes do not change the answer. The query runs
	 * before the try, so an error from rawQuery reaches the caller.
	 */
	public boolean isEmployeeNoShow(String tripID) {
		open();
		String csQry = "SELECT * FROM NOSHOWHISTORY WHERE TRIP_ID = ?";
		Cursor cur = db.rawQuery(csQry, new String[]{String.valueOf(tripID)});
		try {
			if (cur != null && !cur.isClosed() && cur.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {			
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if (cur != null && !cur.isClosed()) {
                 cur.close();
	        }
		}
		return false;
	}
	
	/**
	 * Returns every row of every company code, with no ORDER BY. CompanyCode, supervisor and shift
	 * times are not copied into the results.
	 */
	public List<TripHistory> getAllHistoryTrips() throws CabAppWebAPIException {
		open();
		List<TripHistory> tripHistoryList = new ArrayList<TripHistory>();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM TABLE_TRIP_HISTORY";
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {				
				if (cursor.moveToFirst()) {
					do {
						TripHistory tripHistory = new TripHistory();
						tripHistory.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
						tripHistory.setTriptype(cursor.getString(cursor.getColumnIndex("TRIP_TYPE")));
						tripHistory.setTripdate(cursor.getString(cursor.getColumnIndex("TRIP_DATE")));
						tripHistory.setDriverName(cursor.getString(cursor.getColumnIndex("DRIVER_NAME")));
						tripHistory.setDriverNumber(cursor.getString(cursor.getColumnIndex("DRIVER_NUMBER")));
						tripHistory.setFeedbackGiven(cursor.getInt(cursor.getColumnIndex("FEEDBACK_GIVEN")));
						tripHistory.setSafedropStatus(cursor.getInt(cursor.getColumnIndex("SAFE_DROP_CONFIRMED")));
						tripHistory.setEmpStatus(cursor.getString(cursor.getColumnIndex("EMP_STATUS")));
						tripHistory.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
						tripHistory.EmpAddressID = cursor.getLong(cursor.getColumnIndex("EmpAddressID"));
						tripHistoryList.add(tripHistory);
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return tripHistoryList;
	}
	
	/**
	 * Deletes trips whose TRIP_DATE sorts before the cutoff from Utils.getTimeStampForDeletion.
	 * The comparison is on text, so the cutoff must use the same format as the stored dates for
	 * the order to hold.
	 */
	public void deleteExpiredHistory() {
		// getWritableDatabase returns the same cached connection that open() stores in db, so it
		// is left open for the other callers.
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			db.delete("TABLE_TRIP_HISTORY", "TRIP_DATE < ?", new String[]{Utils.getTimeStampForDeletion()});
		}
		catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * Removes a company's rows from TABLE_TRIP_HISTORY, HISTORY, SvcBooking, SvcEmployee and
	 * EmployeeDetails, under three spellings. For "SCB2C" it deletes "SCB2C", SessionManager's B2C
	 * code and "scb2c". For any other code such as "X1" it deletes "X1" twice and then "x1". Other
	 * tables are left as they are.
	 */
	public void deleteDataByCompanyCode(String companyCode){
		if(TextUtils.isEmpty(companyCode))
			return;

		// This also uses the shared connection and leaves it open, the same as
		// deleteExpiredHistory.
		SQLiteDatabase db = this.getWritableDatabase();
		try{
			String updatedCompanyCode = companyCode;
			// equalsIgnoreCase, so a lower-case "scb2c" or "scb2b" is mapped to the session code
			// too.
			if(companyCode.equalsIgnoreCase("SCB2C")){
				updatedCompanyCode = SessionManager.getInstance().getCompanyCode(EmployeeType.B2C);
			}else if(companyCode.equalsIgnoreCase("SCB2B")){
				updatedCompanyCode = SessionManager.getInstance().getCompanyCode(EmployeeType.B2B);
			}
			db.delete("TABLE_TRIP_HISTORY", "CompanyCode=?", new String[]{companyCode});
			db.delete("TABLE_TRIP_HISTORY", "CompanyCode=?", new String[]{updatedCompanyCode});
			db.delete("TABLE_TRIP_HISTORY", "CompanyCode=?", new String[]{companyCode.toLowerCase()});
			db.delete("HISTORY", "CompanyCode=?", new String[]{companyCode});
			db.delete("HISTORY", "CompanyCode=?", new String[]{updatedCompanyCode});
			db.delete("HISTORY", "CompanyCode=?", new String[]{companyCode.toLowerCase()});
			db.delete("SvcBooking", "CompanyCode=?",new String[]{companyCode});
			db.delete("SvcBooking", "CompanyCode=?",new String[]{updatedCompanyCode});
			db.delete("SvcBooking", "CompanyCode=?",new String[]{companyCode.toLowerCase()});
			db.delete("SvcEmployee", "companyCode=?",new String[]{companyCode});
			db.delete("SvcEmployee", "companyCode=?",new String[]{updatedCompanyCode});
			db.delete("SvcEmployee", "companyCode=?",new String[]{companyCode.toLowerCase()});
			db.delete("EmployeeDetails", "companyCode=?",new String[]{companyCode});
			db.delete("EmployeeDetails", "companyCode=?",new String[]{updatedCompanyCode});
			db.delete("EmployeeDetails", "companyCode=?",new String[]{companyCode.toLowerCase()});
		}
		catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns the row of this type and date whose pickupTime or dropTime equals tripTime, or null.
	 * tripTime is bound twice, once for each column. LIMIT 1 means the loop body runs at most
	 * once. It also copies TRIP_COMPLETED, which updateTripStatus sets to 2.
	 */
	public TripHistory getHistoryTripsForDateTimeType(String tripDate, String tripTime, String tripType) throws CabAppWebAPIException {
		TripHistory tripHistory = null;
		open();
		Cursor cursor = null;
		try {

			String sql = "SELECT * FROM TABLE_TRIP_HISTORY WHERE TRIP_TYPE= ? AND TRIP_DATE= ? AND (pickupTime= ? OR dropTime= ?) LIMIT 1";
			cursor = db.rawQuery(sql, new String[]{String.valueOf(tripType), String.valueOf(tripDate), String.valueOf(tripTime), String.valueOf(tripTime)});
			if (cursor != null) {				
				if (cursor.moveToFirst()) {
					do {
						tripHistory = new TripHistory();
						tripHistory.setTripId(cursor.getString(cursor.getColumnIndex("TRIP_ID")));
						tripHistory.setTriptype(cursor.getString(cursor.getColumnIndex("TRIP_TYPE")));
						tripHistory.setTripdate(cursor.getString(cursor.getColumnIndex("TRIP_DATE")));
						tripHistory.setDriverName(cursor.getString(cursor.getColumnIndex("DRIVER_NAME")));
						tripHistory.setDriverNumber(cursor.getString(cursor.getColumnIndex("DRIVER_NUMBER")));
						tripHistory.setFeedbackGiven(cursor.getInt(cursor.getColumnIndex("FEEDBACK_GIVEN")));
						tripHistory.setSafedropStatus(cursor.getInt(cursor.getColumnIndex("SAFE_DROP_CONFIRMED")));
						tripHistory.setEmpStatus(cursor.getString(cursor.getColumnIndex("EMP_STATUS")));
						tripHistory.ClientID = cursor.getLong(cursor.getColumnIndex("ClientID"));
						tripHistory.EmpAddressID = cursor.getLong(cursor.getColumnIndex("EmpAddressID"));
						tripHistory.tripCompleted = cursor.getInt(cursor.getColumnIndex("TRIP_COMPLETED"));
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLException e) {
			Objects.requireNonNull(Settings.INSTANCE);
		}finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return tripHistory;
	}

	// the shared helper stays open for the whole app lifetime
	@Override
	public void close() {}

}
