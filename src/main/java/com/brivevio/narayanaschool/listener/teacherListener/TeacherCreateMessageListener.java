/*
 * Declares three void callbacks: one takes a list of CategoryModel entries, one a list of
 * StudentListModel entries, and one a single name string.
 */
package com.brivevio.narayanaschool.listener.teacherListener;

import com.brivevio.narayanaschool.model.client.parentModel.CategoryModel;
import com.brivevio.narayanaschool.model.response.teacherRes.createMsg.StudentListModel;

import java.util.List;

public interface TeacherCreateMessageListener {

    void getCategory(List<CategoryModel> categoryModels);

    void getStudents(List<StudentListModel> studentListModels);

    void getName(String name);
}
