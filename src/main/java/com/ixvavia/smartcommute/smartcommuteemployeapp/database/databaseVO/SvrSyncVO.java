/*
 * Records when a named table was last updated for one company code and client.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

import java.util.Date;

public class SvrSyncVO {
    public long ID;
    public String TblName;
    public String CompanyCode;
    public long ClientID;
    public Date LastUpdated;
}
