/*
 * Describes one message entry as seven strings: thread id, title, text, image, sender, student id
 * and read status. It can be built through the constructor, and a Gson annotation renames the JSON
 * key of one field.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.msgList;

import com.google.gson.annotations.SerializedName;

public class ParentMsgModel {

    private String threadId;
    private String title;
    private String msg;
    private String image;
    /**
     * Gson reads and writes this field under the capitalized key "By", while the other fields use
     * their own names as keys.
     */
    @SerializedName("By")
    private String by;
    private String studentId;
    private String readStatus;

    /**
     * Takes its values in field order and checks none of them.
     */
    public ParentMsgModel(String threadId, String title, String msg, String image, String by, String studentId,
                          String readStatus) {
        this.threadId = threadId;
        this.title = title;
        this.msg = msg;
        this.image = image;
        this.by = by;
        this.studentId = studentId;
        this.readStatus = readStatus;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage() {
        return image;
    }

    public String getBy() {
        return by;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getReadStatus() {
        return readStatus;
    }
}
