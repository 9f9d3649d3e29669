/*
 * Answers registration lookups against the local database. Each method builds a list of
 * LookUpOrUpdateVO criteria and passes it, with the DBHelper singleton, to a new SvcCityDBO,
 * SvcAnyAddressDao or NotificationsDBO built from the caller's Context, then returns the rows or
 * an emptiness check. Unlike the BaseProcess subclasses it keeps no state, so its methods can be
 * called in any order. In every criteria list here, the last LookUpOrUpdateVO has 2 as its final
 * argument and the earlier ones have 0.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.process;

import android.content.Context;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.NotificationsDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcCityDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcCityVO;

import java.util.ArrayList;

public class Registration {

    /**
     * Selects SvcCity rows with status 0 and parentId -1. getBranchOfficeLocation queries the same
     * table with parentId set to a given city id, so parentId links a row to its parent row.
     */
    public ArrayList<SvcCityVO> getCityLists(Context context) {
        SvcCityDBO SvcCityDBO = new SvcCityDBO(context);

        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();
        stringArrayList.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "parentId", "=", "-1", false, 2));
        // fetch runs twice, once for this log line and once for the returned list, so each call
        // queries the database two times.
        SmartLogger.i("", SvcCityDBO.fetch(stringArrayList, DBHelper.getInstance()).toString());
        return SvcCityDBO.fetch(stringArrayList, DBHelper.getInstance());

    }

    public ArrayList<SvcCityVO> getBranchOfficeLocation(Context context, long cityId) {
        SvcCityDBO SvcCityDBO = new SvcCityDBO(context);

        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();
        stringArrayList.add(new LookUpOrUpdateVO(false, "status", "=", "0", false, 0));
        // The long id is turned into text by concatenation, so cityId 42 is matched as parentId
        // "42".
        stringArrayList.add(new LookUpOrUpdateVO(false, "parentId", "=", cityId + "", false, 2));

        return SvcCityDBO.fetch(stringArrayList, DBHelper.getInstance());
    }

    /**
     * Keeps AnyAddress rows with the given area and city and addressType 1. cityId is already a
     * String here, so appending "" leaves it unchanged.
     */
    public ArrayList<AnyAddress> getBranchOffice(Context context, long areaId, String cityId) {
        SvcAnyAddressDao SvcAnyAddressDao = new SvcAnyAddressDao(context);
        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();

        stringArrayList.add(new LookUpOrUpdateVO(false, "areaId", "=", areaId + "", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "cityId", "=", cityId + "", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "addressType", "=", "1", false, 2));
        return SvcAnyAddressDao.fetchAll(stringArrayList, DBHelper.getInstance());
    }

    public ArrayList<AnyAddress> getResidenceArea(Context context, String cityId) {
        SvcAnyAddressDao SvcAnyAddressDao = new SvcAnyAddressDao(context);
        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();

        // This method and getWayPoints split AnyAddress rows on wayPointId: here only rows with
        // wayPointId -1 are kept, and getWayPoints keeps rows above -1.
        stringArrayList.add(new LookUpOrUpdateVO(false, "routeId", ">", "0", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "cityId", "=", cityId + "", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "addressType", "!=", "11", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "wayPointId", "=", "-1", false, 2));
        return SvcAnyAddressDao.fetchAll(stringArrayList, DBHelper.getInstance());
    }

    public ArrayList<AnyAddress> getWayPoints(Context context, long routeId) {
        SvcAnyAddressDao SvcAnyAddressDao = new SvcAnyAddressDao(context);
        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();

        // The route id is matched as text, so routeId 7 becomes "7".
        stringArrayList.add(new LookUpOrUpdateVO(false, "routeId", "=", routeId + "", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "locality", "!=", "", false, 0));
        stringArrayList.add(new LookUpOrUpdateVO(false, "wayPointId", ">", "-1", false, 2));
        return SvcAnyAddressDao.fetchAll(stringArrayList, DBHelper.getInstance());
    }

    public boolean isAnyAddressEmpty(Context context) {
        SvcAnyAddressDao SvcAnyAddressDao = new SvcAnyAddressDao(context);
        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();

        // Returns true only when fetchAll, called with a null criteria list, gives back a list
        // with no elements.
        ArrayList<AnyAddress> anyAddresses = SvcAnyAddressDao.fetchAll(null, DBHelper.getInstance());

        if (anyAddresses.isEmpty()) return true;

        return false;

    }


    public boolean isNotificationEmpty(Context context) {
        NotificationsDBO notificationsDBO = new NotificationsDBO(context);
        ArrayList<Object> notificationsVOs = new ArrayList<Object>();


        // Same emptiness test as isAnyAddressEmpty, applied to the notifications table through
        // NotificationsDBO.Fetch with null criteria.
        ArrayList<?> notifications = notificationsDBO.Fetch(null, DBHelper.getInstance());

        if (notifications.isEmpty()) return true;

        return false;

    }

    public ArrayList<AnyAddress> getAllAddressIds(Context context) {
        SvcAnyAddressDao SvcAnyAddressDao = new SvcAnyAddressDao(context);
        ArrayList<LookUpOrUpdateVO> stringArrayList = new ArrayList<LookUpOrUpdateVO>();
        // Unlike getBranchOffice, the only filter is addressType 1, so rows from every area and
        // city match.
        stringArrayList.add(new LookUpOrUpdateVO(false, "addressType", "=", "1", false, 2));
        return SvcAnyAddressDao.fetchAll(stringArrayList, DBHelper.getInstance());

    }

}
