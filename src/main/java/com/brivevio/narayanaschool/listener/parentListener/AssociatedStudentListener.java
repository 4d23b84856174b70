/*
 * Declares five void callbacks, each handing one string to an implementer instead of returning it.
 */
package com.brivevio.narayanaschool.listener.parentListener;

public interface AssociatedStudentListener {

    void getChildName(String name);

    void getChildImage(String image);

    void getEmail(String email);

    void getSchoolName(String school);

    void getMobile(String number);
}
