/*
 * Login response holding status, msg and parentId, plus a nested UserParent object. getUser
 * returns that object directly, or null if it was never filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes;

public class LoginParent {

    private String status,msg,parentId;

    private UserParent user;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getParentId() {
        return parentId;
    }

    public UserParent getUser() {
        return user;
    }
}
