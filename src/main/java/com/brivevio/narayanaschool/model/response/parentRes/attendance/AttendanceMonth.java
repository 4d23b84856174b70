/*
 * Pairs a status and message with a list of per-day attendance entries for a student. The list is
 * null when it is not filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes.attendance;

import com.brivevio.narayanaschool.model.client.parentModel.StudentPerDayAttendanceModel;

import java.util.List;

public class AttendanceMonth {


    private String status;
    private String msg;

    /**
     * The entries are kept in the order they are filled; nothing here sorts or removes duplicates.
     */
    private List<StudentPerDayAttendanceModel> student;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public List<StudentPerDayAttendanceModel> getStudent() {
        return student;
    }
}
