package com.brivevio.narayanaschool.model.response.teacherRes.createMsg;

public class StudentListModel {

    private String id,name;

    public String getId() {
        return id;
    }

    /**
     * Spinners label each item with this.
     */
    @Override
    public String toString() {
        return name;
    }
}
