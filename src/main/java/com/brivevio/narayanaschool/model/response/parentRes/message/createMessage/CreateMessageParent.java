/*
 * Combines a status and message with one user record and a list of category entries. Both nested
 * values are read-only and may be null when not filled.
 */
package com.brivevio.narayanaschool.model.response.parentRes.message.createMessage;

import com.brivevio.narayanaschool.model.client.parentModel.CategoryModel;

import java.util.List;

public class CreateMessageParent {

    private String status;
    private String msg;

    /**
     * Holds a single nested record, not a list, so at most one user comes back with the
     * categories.
     */
    private UserDetail user;
    private List<CategoryModel> category;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }

    public UserDetail getUser() {
        return user;
    }
    public List<CategoryModel> getCategory() {
        return category;
    }
}
