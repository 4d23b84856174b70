/*
 * Holds message counts for homework, exam sheets and announcements, an attendance status, and
 * student and school profile fields, all as Strings. Gson's SerializedName annotations map a few
 * JSON keys onto fields spelled differently; the other fields use their own names as keys. There
 * is no setter or constructor, so values come only from deserialization.
 */
package com.brivevio.narayanaschool.model.response.parentRes;

import com.google.gson.annotations.SerializedName;

public class MessageCount {

    /**
     * Counts such as totalMessage are Strings, so any comparison or arithmetic needs parsing
     * first.
     */
    private String status,msg,totalMessage,totalHomeworkMessage,totalExamSheetMessage,totalAnnouncementMessage,attendenceStatus;

    private String  coverImage;
    @SerializedName("userimage")
    private String userImage;
    @SerializedName("username")
    private String userName;
    /**
     * class is a Java keyword and cannot be a field name, so the JSON key class is mapped onto
     * className.
     */
    @SerializedName("class")
    private String className;
    private String section,schoolName,schoolImage;
    /**
     * The annotation value equals the field name, so it leaves the mapping unchanged.
     */
    @SerializedName("fatherName")
    private String fatherName;



    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalMessage() {
        return totalMessage;
    }

    public String getTotalHomeworkMessage() {
        return totalHomeworkMessage;
    }

    public String getTotalExamSheetMessage() {
        return totalExamSheetMessage;
    }

    public String getTotalAnnouncementMessage() {
        return totalAnnouncementMessage;
    }

    public String getAttendenceStatus() {
        return attendenceStatus;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getClassName() {
        return className;
    }

    public String getSection() {
        return section;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolImage() {
        return schoolImage;
    }
}
