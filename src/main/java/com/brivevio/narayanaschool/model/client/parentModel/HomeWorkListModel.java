/*
 * Holds one homework entry: the constructor sets seven String fields, getters read them, and there
 * are no setters to change them later.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class HomeWorkListModel {

    private String id,title,msg,By,attachment,addTime,readStatus;

    public HomeWorkListModel(String id, String title, String msg, String by, String attachment, String addTime, String readStatus) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        // Field By and parameter by differ only in case, so the unqualified name here refers to
        // the field.
        By = by;
        this.attachment = attachment;
        this.addTime = addTime;
        this.readStatus = readStatus;
    }

    public String getId() {
        return id;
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
