/*
 * Immutable pair of an id and an exam name, both set once in the constructor.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class ReportCardHome {

    private String id,exam;

    public ReportCardHome(String id, String exam) {
        this.id = id;
        this.exam = exam;
    }

    public String getId() {
        return id;
    }

    public String getExam() {
        return exam;
    }
}
