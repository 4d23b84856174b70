/*
 * Declares callbacks that pass one list of CategoryModel entries and three single strings to an
 * implementer. None of them returns a value.
 */
package com.brivevio.narayanaschool.listener.parentListener;

import com.brivevio.narayanaschool.model.client.parentModel.CategoryModel;

import java.util.List;

public interface CreateMessageFromParentListener {

    void getCategory(List<CategoryModel> resList);

    void getFatherName(String father);

    void getTeacherName(String teacher);

    void getName(String name);
}
