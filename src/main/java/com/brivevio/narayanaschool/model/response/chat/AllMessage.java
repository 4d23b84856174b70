/*
 * Response wrapper pairing status and msg with a list of MsgListModel entries. It has no setters
 * or constructors, so its fields are filled only by reflection.
 */
package com.brivevio.narayanaschool.model.response.chat;

import java.util.List;

public class AllMessage {

    private String status,msg;

    private List<MsgListModel> message;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<MsgListModel> getMessage() {
        return message;
    }
}
