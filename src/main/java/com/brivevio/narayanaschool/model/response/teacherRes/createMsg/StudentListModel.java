package com.brivevio.narayanaschool.model.response.teacherRes.createMsg;

public class StudentListModel {

    private String id,name;

    public StudentListModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Spinners label each item with this.
     */
    @Override
    public String toString() {
        return name;
    }
}
