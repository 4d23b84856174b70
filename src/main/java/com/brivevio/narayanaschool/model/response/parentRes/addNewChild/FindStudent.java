/*
 * Wraps a status, a message and one nested student record found by a lookup; the nested record may
 * be null when it is not filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes.addNewChild;

public class FindStudent {

    private String status;
    private String msg;

    private FindUser user;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }
    public FindUser getUser() {
        return user;
    }
}
