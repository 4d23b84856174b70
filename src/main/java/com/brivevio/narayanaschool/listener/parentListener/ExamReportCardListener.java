/*
 * Declares eight void callbacks that each hand an implementer one string. Marks and percentage
 * arrive as text, so any arithmetic on them needs parsing first.
 */
package com.brivevio.narayanaschool.listener.parentListener;

public interface ExamReportCardListener {

    void getStudentExamName(String name);

    void getStudentName(String name);

    void getStudentClass(String className);

    void getStudentSection(String section);

    void getTotalObtainedMarks(String mark);

    void getGrandTotalMarks(String mark);

    void getPercentage(String percentage);

    void getRemarks(String remarks);
}
