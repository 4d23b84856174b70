/*
 * Holds one chat message: content type, text, attachment, teacher name, date, time and userType.
 * The fields are private and have no constructor or setters, so only reflection-based mapping,
 * such as a JSON library, can fill them.
 */
package com.brivevio.narayanaschool.model.response.chat;

public class MsgListModel {


    private String contentType,msg,attachment,teacherName,adddate,addtime,userType;

    public String getUserType() {
        return userType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMsg() {
        return msg;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getAddtime() {
        return addtime;
    }
}
