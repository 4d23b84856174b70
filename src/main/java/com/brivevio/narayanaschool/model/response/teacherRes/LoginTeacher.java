/*
 * Holds a login result: status, message, a uid string and a nested teacher user record that may be
 * null when not filled.
 */
package com.brivevio.narayanaschool.model.response.teacherRes;

public class LoginTeacher {

    private String status;
    private String msg;

    /**
     * Kept beside the nested user rather than inside it, so callers read it from this object
     * directly.
     */
    private String uid;

    private UserTeacher user;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }
    public String getUid() {
        return uid;
    }


    public UserTeacher getUser() {
        return user;
    }
}
