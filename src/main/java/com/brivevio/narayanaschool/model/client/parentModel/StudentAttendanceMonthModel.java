/*
 * Holds one month's attendance summary, with the day and status counts kept as Strings, so totals
 * or percentages need parsing by whoever reads them.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class StudentAttendanceMonthModel {

    private String month,monthName,days,Present,Leave,Absent;

    public StudentAttendanceMonthModel(String month, String monthName, String days, String present, String leave, String absent) {
        this.month = month;
        this.monthName = monthName;
        this.days = days;
        // The fields Present, Leave and Absent are capitalized while the parameters are not, so
        // these assignments need no this qualifier.
        Present = present;
        Leave = leave;
        Absent = absent;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getDays() {
        return days;
    }

    public String getPresent() {
        return Present;
    }

    public String getLeave() {
        return Leave;
    }

    public String getAbsent() {
        return Absent;
    }
}
