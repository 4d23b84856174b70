/*
 * Declares thirteen void callbacks, each passing one string to an implementer. Despite the get
 * prefix, none of them returns anything. The four total methods also deliver their values as
 * strings, so an implementer must parse them before comparing or adding.
 */
package com.brivevio.narayanaschool.listener.parentListener;

public interface ParentHomeListener {

    void getUserName(String name);

    void getClassName(String className);

    void getSection(String section);

    void getUserImage(String image);

    void getParentCoverImage(String cover);

    void getAttendanceStatus(String attendance);

    void getFatherName(String father);

    void getSchoolImage(String school);

    void getTotalMessage(String message);

    void getTotalExamSheetMessage(String message);

    void getTotalHomeworkMessage(String message);

    void getTotalAnnouncementMessage(String message);

    void getSchoolName(String school);
}
