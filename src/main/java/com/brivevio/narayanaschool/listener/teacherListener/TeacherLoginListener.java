/*
 * Declares fourteen void callbacks, each passing one string to an implementer. Values such as the
 * pin code and the total message arrive as text, so leading zeros survive but arithmetic needs
 * parsing.
 */
package com.brivevio.narayanaschool.listener.teacherListener;

public interface TeacherLoginListener {

    void getUid(String id);

    void getName(String name);

    void getPhone(String phone);

    void getEmail(String email);

    void getAddress(String address);

    void getClassName(String className);

    void getSectionName(String sectionName);

    void getImage(String image);

    void getCoverImage(String image);

    void getSchoolImage(String image);

    void getTotalMessage(String message);

    void getPinCode(String pinCode);

    void getCreatedAt(String createdAt);

    void getSchoolName(String schoolName);
}
