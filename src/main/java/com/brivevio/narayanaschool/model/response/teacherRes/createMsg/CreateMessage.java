/*
 * Carries a reply with status, message text, a teacher's detail, and lists of categories and
 * students. It has no setters, so its fields stay null until reflection fills them.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.createMsg;

import com.brivevio.narayanaschool.model.client.parentModel.CategoryModel;
import com.brivevio.narayanaschool.model.response.teacherRes.announcementT.TeacherDetail;

import java.util.List;

public class CreateMessage {

    private String status;
    private String msg;
    private TeacherDetail user;
    private List<CategoryModel> category;
    /**
     * Typed with StudentListModel, unlike the StudentModel lists used by the exam and homework
     * replies.
     */
    private List<StudentListModel> studentList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TeacherDetail getUser() {
        return user;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<StudentListModel> getStudentList() {
        return studentList;
    }
}
