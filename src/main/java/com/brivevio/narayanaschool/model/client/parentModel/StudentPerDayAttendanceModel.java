/*
 * Immutable record of one day's attendance: a status string and a date string, both set only by
 * the constructor.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class StudentPerDayAttendanceModel {

    private String status,date;

    public StudentPerDayAttendanceModel(String status, String date) {
        this.status = status;
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
