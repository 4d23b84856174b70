/*
 * Declares seven void callbacks, each handing one string to an implementer. The id and the image
 * arrive as separate calls.
 */
package com.brivevio.narayanaschool.listener.parentListener;

public interface FindStudentListener {

    void getStudentId(String id);

    void getChildName(String child);

    void getFatherName(String father);

    void getChildClass(String studentClass);

    void getChildSection(String section);

    void getClassTeacher(String teacher);

    void getImage(String image);
}
