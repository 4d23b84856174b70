/*
 * Combines a status and message with a list of announcement types and one teacher detail record.
 * The list and the record are read-only and may each be null.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.announcementT;

import com.brivevio.narayanaschool.model.client.techerModel.AnnounceType;

import java.util.List;

public class CreateAnnouncement {

    private String status;
    private String msg;

    private List<AnnounceType> type;

    private TeacherDetail user;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }
    public TeacherDetail getUser() {
        return user;
    }

    public List<AnnounceType> getType() {
        return type;
    }
}
