/*
 * Response wrapper combining status and msg with a list of AnnouncementListModel entries. getData
 * returns that list as held, or null when it was never filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes;

import com.brivevio.narayanaschool.model.client.parentModel.AnnouncementListModel;

import java.util.List;

public class AnnouncementMainModel {

    private String status,msg;

    private  List<AnnouncementListModel> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AnnouncementListModel> getData() {
        return data;
    }
}
