package com.brivevio.narayanaschool.listener.parentListener;

/**
 * Marks and percentage arrive as Strings, so any arithmetic needs parsing first.
 */
public interface ExamReportCardListener {

    void getStudentExamName(String name);

    void getStudentName(String name);

    void getStudentClass(String name);

    void getStudentSection(String name);

    void getTotalObtainedMarks(String mark);

    void getGrandTotalMarks(String mark);

    void getPercentage(String mark);

    void getRemarks(String mark);
}
