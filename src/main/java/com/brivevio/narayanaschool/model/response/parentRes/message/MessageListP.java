/*
 * Pairs a status and message with a list of entries whose type comes from the teacher-side model
 * package. The list may be null when not filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes.message;

import com.brivevio.narayanaschool.model.client.techerModel.ParentListModel;

import java.util.List;

public class MessageListP {

    private String status;
    private String msg;

    private List<ParentListModel> data;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public List<ParentListModel> getData() {
        return data;
    }
}
