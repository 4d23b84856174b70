/*
 * Holds a teacher's account record as plain strings: contact details and address, profile and
 * cover pictures, the assigned class and section, the school and its picture, a creation time and
 * a message total. Each field has a getter and no setter, and every value stays text, so a count
 * such as totalMessage must be parsed before any arithmetic.
 */
package com.brivevio.narayanaschool.model.response.teacherRes;

public class UserTeacher {

    private String name;
    private String address;
    private String email;
    private String image;
    private String createdAt;
    private String phone;
    private String pinCode;
    private String className;
    private String sectionName;
    private String schoolName;
    private String schoolImage;
    private String totalMessage;
    private String coverImage;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getClassName() {
        return className;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolImage() {
        return schoolImage;
    }

    public String getTotalMessage() {
        return totalMessage;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
