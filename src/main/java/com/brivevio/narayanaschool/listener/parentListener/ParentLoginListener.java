/*
 * Declares thirteen void callbacks, each handing one string to an implementer. getParentId and
 * getStudentId are separate calls, so the two ids arrive as independent values that an implementer
 * must hold together itself.
 */
package com.brivevio.narayanaschool.listener.parentListener;

public interface ParentLoginListener {

    void getParentId(String id);

    void getChildName(String name);

    void getFatherName(String name);

    void getMotherName(String name);

    void getClassTeacher(String name);

    void getChildClass(String childClass);

    void getChildSection(String section);

    void getImage(String image);

    void getSchoolName(String school);

    void getParentEmail(String email);

    void getParentMobile(String mobile);

    void getStudentId(String id);

    void getSchoolImage(String image);
}
