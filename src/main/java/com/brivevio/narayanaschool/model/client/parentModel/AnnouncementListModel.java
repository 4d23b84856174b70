/*
 * Holds one announcement row as eight String fields. The constructor sets them and getters read
 * them back; there are no setters, so the values stay fixed after construction.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class AnnouncementListModel {


    private String id,type,title,msg,By,attachment,addTime,readStatus;

    public AnnouncementListModel(String id, String type, String title, String msg, String by, String attachment, String addTime, String readStatus) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.msg = msg;
        // Field By differs from parameter by only in case, so this unqualified name already refers
        // to the field and needs no this.
        By = by;
        this.attachment = attachment;
        this.addTime = addTime;
        this.readStatus = readStatus;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getBy() {
        return By;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getReadStatus() {
        return readStatus;
    }
}
