/*
 * Holds one message-thread row as Strings fixed by the constructor and read through getters: the
 * thread and teacher ids, title, message text, sender, teacher image and read status.
 */
package com.brivevio.narayanaschool.model.client.techerModel;

public class ParentListModel {


    private String threadId,teacherId,title,msg,by,teacherImage,readStatus;

    /**
     * All seven parameters are Strings, so a call that swaps threadId and teacherId still compiles
     * and yields the wrong ids.
     */
    public ParentListModel(String threadId, String teacherId, String title, String msg, String by, String teacherImage, String readStatus) {
        this.threadId = threadId;
        this.teacherId = teacherId;
        this.title = title;
        this.msg = msg;
        this.by = by;
        this.teacherImage = teacherImage;
        this.readStatus = readStatus;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getBy() {
        return by;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public String getReadStatus() {
        return readStatus;
    }
}
