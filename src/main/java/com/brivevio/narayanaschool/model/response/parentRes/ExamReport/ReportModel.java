/*
 * Pairs a status and message with a list of report-card entries. The list is exposed read-only and
 * is null unless something fills it.
 */
package com.brivevio.narayanaschool.model.response.parentRes.ExamReport;

import com.brivevio.narayanaschool.model.client.parentModel.ReportCardHome;

import java.util.List;

public class ReportModel {

    private String msg;
    private String status;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    private List<ReportCardHome> examType;


    public List<ReportCardHome> getExamType() {
        return examType;
    }
}
