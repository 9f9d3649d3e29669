/*
 * Base class for table-access objects. It holds the Android Context and a voLookUp map from
 * logical field names to "column,type" strings, which subclasses fill in their constructors.
 * generateLookUpQuery and generateGroupByQuery turn a list of LookUpOrUpdateVO entries into WHERE
 * and GROUP BY text by resolving each field name through that map, so an entry whose name is not
 * in the map contributes no column. Static helpers convert date strings to Date or epoch
 * milliseconds and format the current local time as text.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO;

import android.content.Context;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BaseEntity {

    public Context context;

    public BaseEntity(Context mContext)
    {
        try
        {
            this.context = mContext;
        }
        catch (Exception ex)
        {
            SmartLogger.e("BaseEntity ", " BaseEntity ERROR" + ex);
        }
    }

    /**
     * Each value has the form "column,type", for example
     * "BookingOverviewCapacity.shiftType,String"; the part before the comma goes into the SQL and
     * the part after it decides whether values are quoted.
     */
    public HashMap<String , String >  voLookUp = new HashMap<String, String>();

    /**
     * Parses "year/month/day hour:minute" in the device time zone, with seconds and milliseconds
     * zeroed, and ignores anything after the minute. On any failure (null input, a missing time
     * part, non-numeric text) it returns the current time, because startDate still holds the Date
     * taken on entry.
     */
    public static long getStrToLongDate(String dateStr) {

        Date startDate = new Date();
        Calendar cal = Calendar.getInstance();
        try {
            String str[] = dateStr.split(" ");
            String dateOnly = str[0].trim();
            String timeOnly = str[1].trim();
            String[] strDate = dateOnly.split("/");
            String[] strTime = timeOnly.split(":");

            int year = Integer.parseInt(strDate[0]);
            int month = Integer.parseInt(strDate[1]);
            int day = Integer.parseInt(strDate[2]);
            int hour = Integer.parseInt(strTime[0]);
            int min = Integer.parseInt(strTime[1]);
            // Calendar months are zero-based, so month 1 in the text becomes index 0.
            cal.set(year, month - 1, day, hour, min, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.getTimeInMillis();

            startDate = cal.getTime();
            long strToDate = startDate.getTime();
            return strToDate;
        } catch (Exception ex) {
            SmartLogger.i("Account Start date " , "Parse Error => " + ex);
            cal.getTimeInMillis();
            long strToDate = startDate.getTime();
            return strToDate;

        }
    }

    public static Date getStrToDate(String dateStr) {
        // Expects UTC timestamps ending in a literal Z. On a ParseException the stack trace is
        // printed and the current time, set before the try, is returned.
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'" ;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date startDate = new Date();
        try {
            startDate = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate ;
    }

    public static String getCurrentDateAsStr() {
        String currentOrderDate = "" ;
        try
        {
            Calendar cal = Calendar.getInstance();
            int month  = cal.get(Calendar.MONTH) + 1 ;
            // The parts are not zero-padded: hour 9, minute 5 and second 7 give "9:5:7".
            currentOrderDate = cal.get(Calendar.YEAR) + "-"
                    + month + "-"
                    + cal.get(Calendar.DAY_OF_MONTH) + " "
                    + cal.get(Calendar.HOUR_OF_DAY) + ":"
                    + cal.get(Calendar.MINUTE)  + ":"
                    + cal.get(Calendar.SECOND) ;
        }
        catch (Exception ex)
        {

        }
        return currentOrderDate;
    }

    public static String getCurrentDateAsServerStr() {
        String currentOrderDate = "" ;
        try
        {
            Calendar cal = Calendar.getInstance();
            int month  = cal.get(Calendar.MONTH) + 1 ;
            // Same layout with slashes, which is the shape getStrToLongDate splits on. Passing
            // this result back through that method keeps the value to the minute and drops the
            // seconds.
            currentOrderDate = cal.get(Calendar.YEAR) + "/"
                    + month + "/"
                    + cal.get(Calendar.DAY_OF_MONTH) + " "
                    + cal.get(Calendar.HOUR_OF_DAY) + ":"
                    + cal.get(Calendar.MINUTE)  + ":"
                    + cal.get(Calendar.SECOND) ;
        }
        catch (Exception ex)
        {

        }
        return currentOrderDate;
    }


    /**
     * Returns "" when voLookUp is empty or when any exception occurs, since the catch leaves
     * returnStr untouched.
     */
    public String generateLookUpQuery(List<LookUpOrUpdateVO> listLookUpVOs) throws Exception {
        String returnStr = "";
        try {
            if (voLookUp != null && voLookUp.size() > 0) {
                String WhereCondition = "";
                for (int Indx = 0; Indx < listLookUpVOs.size(); Indx++) {
                    LookUpOrUpdateVO vo = listLookUpVOs.get(Indx);

                    if (vo.__fieldName.isEmpty()) {
                        //ignored vo, do not add Operand
                    } else if (vo.__fieldName.trim().toUpperCase().equals("ORDER BY")) {
                        // An entry named "ORDER BY", in any letter case, is copied as written: its
                        // operator and value are appended unquoted and unmapped, and no AND or OR
                        // follows it.
                        WhereCondition += vo.__fieldName + " ";
                        WhereCondition += vo.__Operator.trim() + "  ";
                        WhereCondition += vo.__Value.trim() + "  ";
                    } else if (this.voLookUp.containsKey(vo.__fieldName)) {
                        if (vo.__openBrace) {
                            WhereCondition += " ( ";
                        }

                        // For example, field shiftType with operator = and value A'B becomes
                        // "BookingOverviewCapacity.shiftType  =  'A''B'  ". The type test ignores
                        // case, so "String" counts for quoting, while "long" values go in
                        // unquoted.
                        String[] strArr = this.voLookUp.get(vo.__fieldName).split(",") ;
                        if (strArr != null && strArr.length > 0) {
                            WhereCondition += strArr[0] + "  ";
                            WhereCondition += vo.__Operator.trim() + "  ";
                            if (strArr[1].toLowerCase().equals("string") || strArr[1].toLowerCase().equals("datetime") || strArr[1].toLowerCase().equals("date")) {
                                // quotes in the value are doubled so they stay inside the SQL literal
                                WhereCondition += "'" + vo.__Value.trim().replace("'", "''") + "'  ";
                            } else {
                                WhereCondition += vo.__Value.trim() + "  ";
                            }
                        }

                        if (vo.__closeBrace) {
                            WhereCondition += " ) ";
                        }

                        // Operand 0 appends AND, 1 appends OR, and any other value appends
                        // nothing, so the last condition in a list must use some other value to
                        // avoid a dangling connector.
                        if (vo.__OperandChosen == 0) {
                            WhereCondition += " AND ";
                        } else if (vo.__OperandChosen == 1) {
                            WhereCondition += " OR ";
                        }
                    }
                }
                returnStr = WhereCondition;
            }
        } catch (Exception ex) {
        }
        return returnStr;
    }

    /**
     * Joins the mapped column names of the listed fields. Operand 0 or 1 appends a comma and any
     * other value appends none, so operands 0 then 2 give "colA   , colB  ". The comma is added
     * even for entries whose field is empty or unmapped.
     */
    public String generateGroupByQuery(List<LookUpOrUpdateVO> listLookUpVOs) throws Exception {
        String returnStr = "";
        try {
            if (voLookUp != null && voLookUp.size() > 0) {
                String GroupByCondition = "";
                for (int Indx = 0; Indx < listLookUpVOs.size(); Indx++) {
                    LookUpOrUpdateVO vo = listLookUpVOs.get(Indx);
                    if (vo.__fieldName.isEmpty()) {
                        //ignored vo, do not add Operand
                    } else if (this.voLookUp.containsKey(vo.__fieldName)) {
                        String[] strArr = this.voLookUp.get(vo.__fieldName).split(",") ;
                        if (strArr != null && strArr.length > 0) {
                            GroupByCondition += strArr[0] + "  ";
                        }
                    }
                    if (vo.__OperandChosen == 0) {
                        GroupByCondition += " , ";
                    } else if (vo.__OperandChosen == 1) {
                        GroupByCondition += " , ";
                    }

                }
                returnStr = GroupByCondition;
            }
        } catch (Exception ex) {
        }
        return returnStr;
    }


}
