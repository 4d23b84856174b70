/*
 * Declares fifteen void callbacks that each give an implementer one string. Date of birth and
 * creation time arrive as plain text in whatever format the sender supplies, so they must be
 * parsed before any date arithmetic.
 */
package com.brivevio.narayanaschool.listener.parentListener;

public interface StudentProfileListener {

    void getStudentId(String id);

    void getName(String name);

    void getDateOfBirth(String birth);

    void getGender(String gender);

    void getFatherName(String name);

    void getMotherName(String name);

    void getParentContactNo(String no);

    void getParentEmailId(String email);

    void getAddress(String address);

    void getAadharNo(String no);

    void getImage(String image);

    void getClassKid(String className);

    void getSection(String section);

    void getClassTeacher(String name);

    void getCreated_at(String time);
}
