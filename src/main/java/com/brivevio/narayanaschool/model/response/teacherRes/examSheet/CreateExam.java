/*
 * Carries a reply with status, message text, a teacher's detail, a student list and a subject
 * list. It has no setters, so its fields stay null until reflection fills them.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.examSheet;

import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;
import com.brivevio.narayanaschool.model.response.teacherRes.announcementT.TeacherDetail;

import java.util.List;

public class CreateExam {

    private String status;
    private String msg;
    private TeacherDetail user;
    private List<StudentModel> studentList;
    /**
     * Subject entries share the StudentModel type, so they are read through StudentModel's
     * getters.
     */
    private List<StudentModel> subjectList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TeacherDetail getUser() {
        return user;
    }

    public List<StudentModel> getStudentList() {
        return studentList;
    }

    public List<StudentModel> getSubjectList() {
        return subjectList;
    }
}
