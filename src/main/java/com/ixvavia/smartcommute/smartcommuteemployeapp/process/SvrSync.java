/*
 * Records one sync entry for a local table. updateDatabase maps a numeric id to a table name and
 * fills a SvrSyncVO with that id and name, the given client id and company code, and the current
 * time. It then adds the record through a new SvrSyncDBO and the DBHelper singleton. Each name
 * field is a constant holding its own field name as text.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.process;

import android.content.Context;

import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvrSyncDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvrSyncVO;

import java.util.Date;

public class SvrSync extends BaseProcess{
    private String TABLE_TRIP_HISTORY ="TABLE_TRIP_HISTORY";
    private String TABLE_TRIP_EMP_EVENT="TABLE_TRIP_EMP_EVENT";
    private String NOSHOWHISTORY="NOSHOWHISTORY";
    private String SvcCity="SvcCity";
    private String SvcEmployee="SvcEmployee";
    private String AnyAddress="AnyAddress";
    private String SvcBooking="SvcBooking";
    private String topup_balance = "topup_balance";
    private String TopUp_Transaction ="TopUp_Transaction";
    private String Notifications="Notifications";
    private String Offers="Offers";
    private String SvrSync ="SvrSync";
    public  void updateDatabase(Context context,String company,long clientId,int id) {
        SvrSyncDBO SvrSyncDBO = new SvrSyncDBO(context);
        SvrSyncVO SvrSyncVOs = new SvrSyncVO();
        SvrSyncVOs.ID=id;
        // Ids 1 to 6 and 8 to 13 have cases. Any other id, such as 7 or 0, leaves TblName at
        // whatever SvrSyncVO starts with, and the record is still added under that ID.
        switch (id)
        {
            case 1:
                SvrSyncVOs.TblName =TABLE_TRIP_HISTORY;
                break;

            case 2:
                SvrSyncVOs.TblName =TABLE_TRIP_EMP_EVENT;
                break;
            case 3:
                SvrSyncVOs.TblName =NOSHOWHISTORY;
                break;
            case 4:
                SvrSyncVOs.TblName =SvcCity;
                break;
            case 5:
                SvrSyncVOs.TblName =SvcEmployee;
                break;
            case 6:
                SvrSyncVOs.TblName =AnyAddress;
                break;
            case 8:
                SvrSyncVOs.TblName =SvcBooking;
                break;
            case 9:
                SvrSyncVOs.TblName =topup_balance;
                break;
            case 10:
                SvrSyncVOs.TblName =TopUp_Transaction;
                break;
            case 11:
                SvrSyncVOs.TblName =Notifications;
                break;
            case 12:
                SvrSyncVOs.TblName =Offers;
                break;
            case 13:
                SvrSyncVOs.TblName =SvrSync;
                break;
        }
        SvrSyncVOs.ClientID=clientId;
        SvrSyncVOs.CompanyCode=company;
        // The stamp is taken when this method runs, not when the server data changed.
        SvrSyncVOs.LastUpdated=new Date();
        SvrSyncDBO.Add(SvrSyncVOs,DBHelper.getInstance());
    }
}
