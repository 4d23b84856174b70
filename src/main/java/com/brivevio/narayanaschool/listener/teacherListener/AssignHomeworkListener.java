/*
 * Declares callbacks for five single strings and one list. The list callback takes StudentModel
 * entries, and all six return nothing.
 */
package com.brivevio.narayanaschool.listener.teacherListener;

import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.util.List;

public interface AssignHomeworkListener {

    void getName(String name);

    void getId(String id);

    void getImage(String image);

    void getClassName(String className);

    void getSectionName(String sectionName);

    void getSubjectList(List<StudentModel> resList);
}
