/*
 * Holds one exam-list entry as seven String fields, assigned by the constructor and read through
 * getters. The Gson annotation affects only the JSON name of the by field when Gson reads or
 * writes this class.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

import com.google.gson.annotations.SerializedName;

public class ExamListModel {


    private String id, title, subject, attachment;

    /**
     * Maps the JSON key By, with a capital letter, onto the lowercase field by.
     */
    @SerializedName("By")
    private String by;
    private String addTime;
    private String readStatus;

    public ExamListModel(String id, String title, String subject, String attachment, String by, String addTime, String readStatus) {
        this.id = id;
        this.title = title;
        this.subject = subject;
        this.attachment = attachment;
        this.by = by;
        this.addTime = addTime;
        this.readStatus = readStatus;
    }


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getBy() {
        return by;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getReadStatus() {
        return readStatus;
    }
}
