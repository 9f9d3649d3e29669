/*
 * Public-field holder for a client id, code, type and URL string.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class ServerUrlVo {

    public long clientId;
    public String code;
    public String type;
    public String url;
}
