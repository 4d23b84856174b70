/*
 * Pairs a status and message with a list of absent-student entries under the field student. The
 * list is null when not filled.
 */
package com.brivevio.narayanaschool.model.response.teacherRes;

import com.brivevio.narayanaschool.model.client.AbsentStudentModel;

import java.util.List;

public class TodayAttendance {
    private String msg;
    private String status;

    private List<AbsentStudentModel> student;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public List<AbsentStudentModel> getStudent() {
        return student;
    }
}
