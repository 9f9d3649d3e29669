/*
 * Handles wallet data and trip time estimates. Top-up balances, transactions and offers are
 * written and read through their DBO classes with the DBHelper singleton, and the balance readers
 * use only the first fetched row. The estimators turn a clock time into seconds since midnight and
 * add or subtract a travel time. That travel time comes either from the session's billing-info
 * JSON or from a minutes argument. The result is formatted in UTC as "hh:mm a", which makes the
 * epoch act as midnight. getETAForTrip chooses between the two sources, and most estimators return
 * "NA" on zero duration or failure.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.process;

import android.content.Context;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Utils;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmployeeDetailsDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.OffersDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.TopUp_BalanceDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.TopUp_TransactionDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AddressDetailVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.OffersVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.TopUp_BalanceVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.TopUp_TransactionVO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class Wallet extends BaseProcess {

    public static int TOP_UP_ADDED  = 1;


    /**
     * The numeric strings are parsed directly, so a non-numeric amount, freeRides or ride throws
     * NumberFormatException before anything is stored. Client id and company code come from the
     * session's employee profile, and both dates are set to the moment of the call.
     */
    public void addTopUpToDatabase(Context context, String amount, String freeRides, String ride, String msg) {
        TopUp_BalanceDBO topUp_balanceDBO = new TopUp_BalanceDBO(context);
        TopUp_BalanceVO topUp_balanceVO = new TopUp_BalanceVO();


        topUp_balanceVO.ClientID = SessionManager.getInstance().getEmpProfile().getClientId();
        topUp_balanceVO.CompanyCode = SessionManager.getInstance().getEmpProfile().getCompanyCode();
        topUp_balanceVO.EmpID = SessionManager.getInstance().getEmployeeId();
        topUp_balanceVO.CurrentTopUp = Double.parseDouble(amount);
        topUp_balanceVO.EarnedFreeRides = Integer.parseInt(freeRides);
        topUp_balanceVO.EarnedRides = Integer.parseInt(ride);
        topUp_balanceVO.Status = 0;
        topUp_balanceVO.NextCleanUpDate = new Date();
        topUp_balanceVO.LastModified = new Date();
        topUp_balanceDBO.Add(topUp_balanceVO, DBHelper.getInstance());
    }

    /**
     * Copies each argument into a TopUp_TransactionVO field. flag goes to Status and performedBy
     * goes to PerformedBy_ID, and one new row is added per call.
     */
    public void addTransactionToDatabase(Context context, int action, long clientId, String companyCode, double cost, String empId, int flag, Date txDate, int freeRides, int rides, String performedBy) {


        TopUp_TransactionDBO nOTransaction = new TopUp_TransactionDBO(context);
        TopUp_TransactionVO topUp_transactionVO = new TopUp_TransactionVO();

        topUp_transactionVO.Action = action;
        topUp_transactionVO.ClientID = clientId;
        topUp_transactionVO.CompanyCode = companyCode;
        topUp_transactionVO.Cost = cost;
        topUp_transactionVO.EmpID = empId;
        topUp_transactionVO.Status = flag;
        topUp_transactionVO.TxDate = txDate;
        topUp_transactionVO.FreeRides = freeRides;
        topUp_transactionVO.Rides = rides;
        topUp_transactionVO.PerformedBy_ID = performedBy;
        nOTransaction.Add(topUp_transactionVO,DBHelper.getInstance());
    }


    public ArrayList<OffersVO> getAllOffers(Context context) {

        OffersDBO offersDBO = new OffersDBO(context);
        return offersDBO.Fetch(null, DBHelper.getInstance());

    }

    /**
     * Fetches the balance rows up to three times. Both inner branches return the first row's
     * CurrentTopUp, so unlike getWalletBalance a zero or negative balance is returned as it is;
     * with no rows it returns 0.
     */
    public double getWalletBal(Context context) {
        TopUp_BalanceDBO topUp_balanceDBO = new TopUp_BalanceDBO(context);
        if (topUp_balanceDBO.Fetch(null, DBHelper.getInstance()).size() > 0) {
            if (topUp_balanceDBO.Fetch(null, DBHelper.getInstance()).get(0).CurrentTopUp > 0) {
                return topUp_balanceDBO.Fetch(null, DBHelper.getInstance()).get(0).CurrentTopUp;
            } else {
            return   topUp_balanceDBO.Fetch(null, DBHelper.getInstance()).get(0).CurrentTopUp;
            }

        } else {
            return 0;
        }
    }

    /**
     * Estimates a pickup time for a 12-hour input. Utils.convertTo24Hours must yield "HH:mm"; any
     * parse, JSON or missing-key failure is swallowed and "NA" is returned, as it is when status
     * is not "success".
     */
    public String calculateEPT(String time) {
        String exestingEndTime = "NA";
        try {
            String mTime = Utils.convertTo24Hours(time);
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            // Parsing "00:00:00" with the "HH:mm" pattern reads only the leading "00:00", so d2 is
            // midnight of the same day as d1, and their difference is the seconds since midnight,
            // for example 34200 for "09:30".
            Date d2 = dateFormat.parse("00:00:00");
            Date d1 = dateFormat.parse(mTime);

            long diffInSec = (d1.getTime() - d2.getTime()) / 1000;

            JSONObject locationObj = new JSONObject(mSessionManager.getBillingInfo());

            if (locationObj.get("status").equals("success")) {
                JSONObject result = locationObj.getJSONObject("response");
                // duration is not used in the result, but getLong still throws if "travellingTime"
                // is missing, which turns the result into "NA".
                long duration = result.getLong("travellingTime");
                double distance = result.getDouble("distanceInKm");
                // For distance 30 this is (30 + 5) * 3600 / 35 = 3600 seconds.
                long periodBefore = (long) ((distance + 5) *60* 60 / 35);//Speed is 35 km's per hour


                TimeZone tz = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormatted = new SimpleDateFormat("hh:mm a", Locale.US);
                dateFormatted.setTimeZone(tz);
                // The seconds since midnight are used as an epoch offset and formatted in UTC, so
                // they read as a clock time. 34200 - 3600 = 30600 gives "08:30 AM", and a negative
                // value wraps to the previous evening, so 00:30 minus one hour gives "11:30 PM".
                exestingEndTime = dateFormatted.format(new Date((diffInSec - periodBefore) * 1000));

                SmartLogger.i("","----"+periodBefore);
            }
        } catch (Exception e) {

        }
        return exestingEndTime;
    }


    /**
     * Mirror of calculateEPT that adds the same distance-based period instead of subtracting it.
     * "09:30" with distance 30 gives 34200 + 3600, which is "10:30 AM", and 23:30 rolls over to
     * "12:30 AM".
     */
    public String calculateEDP(String time) {
        String exestingEndTime = "NA";
        try {
            String mTime = Utils.convertTo24Hours(time);
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date d2 = dateFormat.parse("00:00:00");
            Date d1 = dateFormat.parse(mTime);

            long diffInSec = (d1.getTime() - d2.getTime()) / 1000;

            JSONObject locationObj = new JSONObject(mSessionManager.getBillingInfo());

            if (locationObj.get("status").equals("success")) {
                JSONObject result = locationObj.getJSONObject("response");
                long duration = result.getLong("travellingTime");
                double distance = result.getDouble("distanceInKm");
                long periodAfter = (long) ((distance + 5) *60 * 60 / 35);

                TimeZone tz = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormatted = new SimpleDateFormat("hh:mm a", Locale.US);
                dateFormatted.setTimeZone(tz);
                exestingEndTime = dateFormatted.format(new Date((diffInSec + periodAfter) * 1000));
                SmartLogger.i("","----"+periodAfter);

            }
        } catch (Exception e) {

        }
        return exestingEndTime;
    }

    private AddressDetailVO getEmployee(){
        EmployeeDetailsDao employeeDetailsDao = new EmployeeDetailsDao(SCApplication.getContext());
        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();
        // The first criterion matches the session's company code and the second matches the fixed
        // code "SCB2C"; the booleans and trailing numbers differ between the two, and their
        // meaning is defined in LookUpOrUpdateVO.
        stringArrayList.add(new LookUpOrUpdateVO(true, "companyCode", "=", SessionManager.getInstance().getCompanyCode(), false, 1));
        stringArrayList.add(new LookUpOrUpdateVO(false, "companyCode", "=", "SCB2C", true, 2));
        return employeeDetailsDao.fetch(stringArrayList, DBHelper.getInstance());
    }

    /**
     * A duration of 0 means the billing-info travellingTime is used; any other value is taken as
     * minutes and passed to the B2C calculation.
     */
    public String getETAForTrip(String time,long duration){
        if(duration==0){
            return calculateEPTForTrip(time);
        }else{
            return calculateEPTForTripB2C(time,duration);
        }
    }

    /**
     * Unlike calculateEPT, the input is parsed as a 24-hour "HH:mm" string without conversion, and
     * travellingTime is subtracted directly as seconds.
     */
    public String calculateEPTForTrip(String time) {
        String exestingEndTime = "NA";
        try {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date d2 = dateFormat.parse("00:00:00");
            Date d1 = dateFormat.parse(time);

            long diffInSec = (d1.getTime() - d2.getTime()) / 1000;

            JSONObject locationObj = new JSONObject(mSessionManager.getBillingInfo());

            if (locationObj.get("status").equals("success")) {
                JSONObject result = locationObj.getJSONObject("response");
                long duration = result.getLong("travellingTime");

                // A zero travel time returns "NA" rather than echoing the input time.
                if(duration==0){
                    return "NA";
                }

                double distance = result.getDouble("distanceInKm");
                long periodBefore = (long) ((distance + 5) *60* 60 / 35);//Speed is 35 km's per hour


                TimeZone tz = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormatted = new SimpleDateFormat("hh:mm a", Locale.US);
                dateFormatted.setTimeZone(tz);
                // With "09:30" and travellingTime 1800, 34200 - 1800 = 32400 formats as "09:00
                // AM". periodBefore is only logged.
                exestingEndTime = dateFormatted.format(new Date((diffInSec - duration) * 1000));

                SmartLogger.i("","----"+periodBefore);
            }
        } catch (Exception e) {
        }
        return exestingEndTime;
    }

    /**
     * Input and output are "hh:mm a" in the default time zone. A duration of 0 minutes returns
     * "NA", and a ParseException is printed, with "NA" returned.
     */
    public String laterBookingEstimatedPickupTime(String time,long durationMinutes){
        DateFormat sdf = new SimpleDateFormat("hh:mm a",Locale.US);
        Date date = null;
        String endDate = "NA";
        try {
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            long duration = durationMinutes * 60;
            if(duration==0){
                return "NA";
            }

            int peek = calendar.get(Calendar.SECOND);
            // Calendar is lenient by default, so a negative SECOND value borrows from minutes and
            // hours. "10:00 AM" with 45 minutes sets the second to -2700 and gives "09:15 AM".
            calendar.set(Calendar.SECOND,(int)(peek-duration));
            calendar.getTime();
            endDate = new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }

    /**
     * Mirror of laterBookingEstimatedPickupTime that adds the minutes, so "10:00 AM" with 45 gives
     * "10:45 AM", and overflowing seconds roll into minutes and hours.
     */
    public String laterBookingEstimatedDropTime(String time,long durationMinutes){
        DateFormat sdf = new SimpleDateFormat("hh:mm a",Locale.US);
        Date date = null;
        String endDate = "NA";
        try {
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            long duration = durationMinutes * 60;
            if(duration==0){
                return "NA";
            }
            int peek = calendar.get(Calendar.SECOND);
            calendar.set(Calendar.SECOND,(int)(peek+duration));
            calendar.getTime();
            endDate = new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;

    }

    /**
     * Subtracts a caller-given number of minutes from a 24-hour "HH:mm" time. "18:00" with 20
     * gives 64800 - 1200 = 63600, which is "05:40 PM"; zero minutes or any exception returns "NA".
     */
    public String calculateEPTForTripB2C(String time,long duration) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date d2 = dateFormat.parse("00:00:00");
            Date d1 = dateFormat.parse(time);

            long diffInSec = (d1.getTime() - d2.getTime()) / 1000;
            // duration is given in minutes
            duration = duration * 60;

            if(duration==0){
                return "NA";
            }

            TimeZone tz = TimeZone.getTimeZone("UTC");
            SimpleDateFormat dateFormatted = new SimpleDateFormat("hh:mm a", Locale.US);
            dateFormatted.setTimeZone(tz);
            return dateFormatted.format(new Date((diffInSec - duration) * 1000));

        } catch (Exception e) {
            return "NA";
        }
    }

    /**
     * Adds the billing-info travellingTime in seconds to a 24-hour "HH:mm" time. "09:30" with 1800
     * gives "10:00 AM". It returns "NA" on failure or when status is not "success".
     */
    public String calculateEDForTrip(String time) {
        String exestingEndTime;
        try {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date d2 = dateFormat.parse("00:00:00");
            Date d1 = dateFormat.parse(time);

            long diffInSec = (d1.getTime() - d2.getTime()) / 1000;

            JSONObject locationObj = new JSONObject(mSessionManager.getBillingInfo());

            if (locationObj.get("status").equals("success")) {
                JSONObject result = locationObj.getJSONObject("response");
                long duration = result.getLong("travellingTime");
                double distance = result.getDouble("distanceInKm");

                // This path returns an empty string rather than "NA", so callers see a blank value
                // for a zero travel time.
                if(duration==0){
                    return "";
                }

                TimeZone tz = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormatted = new SimpleDateFormat("hh:mm a", Locale.US);
                dateFormatted.setTimeZone(tz);
                exestingEndTime = dateFormatted.format(new Date((diffInSec + duration) * 1000));

                // periodAfter feeds only the log line and does not change the returned time.
                long periodAfter = (long) ((distance + 5) *60* 60 / 35);//Speed is 35 km's per hour
                SmartLogger.i("","----"+periodAfter);
                return exestingEndTime;
            }
        } catch (Exception e) {

        }
        return "NA";
    }

    /**
     * Adds caller-given minutes to a 24-hour "HH:mm" time, so "18:00" with 20 gives 64800 + 1200,
     * which is "06:20 PM". Zero minutes or any exception gives "NA".
     */
    public String calculateEDForTripB2C(String time,long duration) {
        String exestingEndTime;
        try {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date d2 = dateFormat.parse("00:00:00");
            Date d1 = dateFormat.parse(time);

            long diffInSec = (d1.getTime() - d2.getTime()) / 1000;

            // duration is given in minutes
            duration = duration * 60;
            if(duration==0){
                return "NA";
            }

            TimeZone tz = TimeZone.getTimeZone("UTC");
            SimpleDateFormat dateFormatted = new SimpleDateFormat("hh:mm a", Locale.US);
            dateFormatted.setTimeZone(tz);
            exestingEndTime = dateFormatted.format(new Date((diffInSec + duration) * 1000));
            return exestingEndTime;
        } catch (Exception e) {

        }
        return "NA";
    }

    /**
     * Fetches once and returns the first row's CurrentTopUp only when it is positive. No rows,
     * zero or a negative balance all give 0.
     */
    public double getWalletBalance(Context context) {
        TopUp_BalanceDBO topUp_balanceDBO = new TopUp_BalanceDBO(context);
        ArrayList<TopUp_BalanceVO> topUp_balanceVOS = topUp_balanceDBO.Fetch(null, DBHelper.getInstance());
        if (topUp_balanceVOS.size() > 0) {
            if (topUp_balanceVOS.get(0).CurrentTopUp > 0) {
                return topUp_balanceVOS.get(0).CurrentTopUp;
            }
        }
        return 0;
    }

    /**
     * Same first-row rule as getWalletBalance applied to EarnedFreeRides. The int is widened to
     * long, and no rows or a non-positive count give 0.
     */
    public long getEarnedFreeRides(Context context) {
        TopUp_BalanceDBO topUp_balanceDBO = new TopUp_BalanceDBO(context);
        ArrayList<TopUp_BalanceVO> topUp_balanceVOS = topUp_balanceDBO.Fetch(null, DBHelper.getInstance());
        if (topUp_balanceVOS.size() > 0) {
            if (topUp_balanceVOS.get(0).EarnedFreeRides > 0) {
                return topUp_balanceVOS.get(0).EarnedFreeRides;
            }
        }
        return 0;
    }
}
