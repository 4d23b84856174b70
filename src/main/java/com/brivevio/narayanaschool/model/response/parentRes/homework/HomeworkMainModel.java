/*
 * Pairs a status and message with a list of homework entries under the field data. The list is
 * only read here and is null when not filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes.homework;

import com.brivevio.narayanaschool.model.client.parentModel.HomeWorkListModel;

import java.util.List;

public class HomeworkMainModel {

    private String msg;
    private String status;

    private List<HomeWorkListModel> data;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public List<HomeWorkListModel> getData() {
        return data;
    }
}
