/*
 * Declares five void string callbacks and two list callbacks. getSubjectList and getStudentList
 * both take lists of StudentModel, so the element type alone does not tell the two apart.
 */
package com.brivevio.narayanaschool.listener.teacherListener;

import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.util.List;

public interface CreateExamListener {

    void getName(String name);

    void getImage(String image);

    void getTeacherId(String id);

    void getClassName(String className);

    void getSectionName(String sectionName);

    void getSubjectList(List<StudentModel> resList);

    void getStudentList(List<StudentModel> resList);
}
