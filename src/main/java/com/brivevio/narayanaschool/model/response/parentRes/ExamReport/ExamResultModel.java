/*
 * Holds the result of one exam for one student: status and message text, exam and student labels,
 * class and section, totals, percentage, remarks, and a list of per-subject entries. Every value
 * is read-only through getters. No setters or constructor exist, so the fields are filled from
 * outside the class, and Gson is the mapper its annotation targets. All numeric-looking values are
 * kept as text.
 */
package com.brivevio.narayanaschool.model.response.parentRes.ExamReport;

import com.google.gson.annotations.SerializedName;
import com.brivevio.narayanaschool.model.client.parentModel.ExamReportCard;

import java.util.List;

public class ExamResultModel {


  private String  msg;
    private String status;
    private String examName;
    private String studentName;
    /**
     * "class" is a Java keyword and cannot be a field name, so Gson maps the JSON key "class" onto
     * this field instead.
     */
    @SerializedName("class")
    private String classStudent;
    private String section;
    /**
     * Totals and percentage are strings, so a caller that adds or compares them must parse them
     * first and handle text that is not a number.
     */
    private String grandTotalMarks;
    private String totalObtainedMarks;
    private String percentage;
    private String remarks;

    /**
     * There is no initializer, so this stays null when nothing fills it; callers should check
     * before iterating.
     */
    private List<ExamReportCard> marks;



    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }


    public String getExamName() {
        return examName;
    }


    public String getStudentName() {
        return studentName;
    }



    public String getClassStudent() {
        return classStudent;
    }



    public String getSection() {
        return section;
    }


    public String getGrandTotalMarks() {
        return grandTotalMarks;
    }


    public String getTotalObtainedMarks() {
        return totalObtainedMarks;
    }



    public String getPercentage() {
        return percentage;
    }



    public String getRemarks() {
        return remarks;
    }

    public List<ExamReportCard> getMarks() {
        return marks;
    }
}
