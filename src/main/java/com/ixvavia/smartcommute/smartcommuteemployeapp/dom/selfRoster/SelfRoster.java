package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

/**
 * Gson target for the self-roster reply. Only the response object is read; status is checked by
 * the caller on the raw JSON.
 */
public class SelfRoster {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
