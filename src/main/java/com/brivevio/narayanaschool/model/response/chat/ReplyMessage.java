/*
 * Carries only a status and msg; with no setters, both stay null unless reflection fills them.
 */
package com.brivevio.narayanaschool.model.response.chat;

public class ReplyMessage {

    private String status,msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
