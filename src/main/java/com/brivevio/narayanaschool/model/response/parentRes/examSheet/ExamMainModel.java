/*
 * Pairs a status and message with a list of exam entries under the field data. Callers should
 * check the list for null before using it.
 */
package com.brivevio.narayanaschool.model.response.parentRes.examSheet;

import com.brivevio.narayanaschool.model.client.parentModel.ExamListModel;

import java.util.List;

public class ExamMainModel {

    private String msg;
    private String status;


    private List<ExamListModel> data;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public List<ExamListModel> getData() {
        return data;
    }

}
