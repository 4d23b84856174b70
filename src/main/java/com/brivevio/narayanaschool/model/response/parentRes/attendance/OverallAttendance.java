/*
 * Carries an attendance reply: a status string, a message and the list of monthly attendance
 * records. Getters are its only methods, so whatever fills it writes the private fields directly.
 */
package com.brivevio.narayanaschool.model.response.parentRes.attendance;

import com.brivevio.narayanaschool.model.client.parentModel.StudentAttendanceMonthModel;
import java.util.List;

/**
 * One entry a month under the JSON key "student".
 */
public class OverallAttendance {

    private String status;
    private String msg;
    private List<StudentAttendanceMonthModel> student;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<StudentAttendanceMonthModel> getStudent() {
        return student;
    }
}
