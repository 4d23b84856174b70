/*
 * Wraps a profile reply: a status string, a message, and one User object holding the record.
 */
package com.brivevio.narayanaschool.model.response.parentRes.studentProfile;

public class Profile {

    private String status;
    private String msg;
    private User user;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }
}
