/*
 * Carries a reply with status, message text, a teacher's detail and a subject list. It has no
 * setters, so its fields stay null until reflection fills them.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.homework;

import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;
import com.brivevio.narayanaschool.model.response.teacherRes.announcementT.TeacherDetail;

import java.util.List;

public class HomeWork {

    private String status;
    private String msg;
    private TeacherDetail user;
    /**
     * Holds the subject entries as StudentModel objects.
     */
    private List<StudentModel> subject;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TeacherDetail getUser() {
        return user;
    }

    public List<StudentModel> getSubject() {
        return subject;
    }
}
