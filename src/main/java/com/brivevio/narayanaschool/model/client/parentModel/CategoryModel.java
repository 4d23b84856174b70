package com.brivevio.narayanaschool.model.client.parentModel;

public class CategoryModel {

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
