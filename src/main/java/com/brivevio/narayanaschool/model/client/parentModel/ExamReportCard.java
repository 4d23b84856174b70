/*
 * Holds one subject's total and obtained marks as Strings fixed at construction, so any sum or
 * percentage needs them parsed first.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class ExamReportCard {

    private String subject,totalMarks,obtainedMarks;

    public ExamReportCard(String subject, String totalMarks, String obtainedMarks) {
        this.subject = subject;
        this.totalMarks = totalMarks;
        this.obtainedMarks = obtainedMarks;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    /**
     * Returns the obtainedMarks field; the getter's name puts the two words in the reverse order.
     */
    public String getMarksObtained() {
        return obtainedMarks;
    }
}
