/*
 * Carries a reply describing a parent account: status and message, the parent's name, picture,
 * email and mobile, the school name, and the linked children as StudentDetailData entries. Getters
 * are its only methods, so nothing here checks, defaults or changes any value.
 */
package com.brivevio.narayanaschool.model.response.parentRes.otherKidReport;

import java.util.List;

/**
 * The parent's details, with the children linked to the parent under "student".
 */
public class AssociatedStudent {

    private String status;
    private String msg;
    private String name;
    private String image;
    private String email;
    private String mobile;
    private String schoolName;
    private List<StudentDetailData> student;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public List<StudentDetailData> getStudent() {
        return student;
    }
}
