/*
 * Public-field holder for a notification's two messages, company code, numeric action, reference
 * id and codes.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class NotificationsVO {

    public long ID;
    public String Message;
    public String Message2;
    public String CompanyCode;
    public int Action;
    public String RefID;
    public String Codes;
}
