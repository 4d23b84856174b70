/*
 * Pairs a status and message with a list of student entries from the teacher-side model package.
 * The list is null unless filled.
 */
package com.brivevio.narayanaschool.model.response.teacherRes;

import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.util.List;

public class AttendanceStudent {

    private String msg;
    private String status;

    private List<StudentModel> student;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public List<StudentModel> getStudent() {
        return student;
    }
}
