/*
 * Wraps a reply's status and message text around a list of ParentMsgModel entries, and offers only
 * getters.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.msgList;

import java.util.List;

public class MessageListT {

    private String status;
    private String msg;
    private List<ParentMsgModel> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ParentMsgModel> getData() {
        return data;
    }
}
