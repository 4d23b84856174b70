/*
 * A student profile record with identity, birth date, parent names, class data, address, image, a
 * creation timestamp and parent contact details, all as strings. Gson annotations bind most fields
 * to JSON keys that differ from the Java names. Getters give read-only access, and there are no
 * setters.
 */
package com.brivevio.narayanaschool.model.response.parentRes.studentProfile;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("studentId")
    private  String studentId;
    @SerializedName("name")
    private  String name;
    @SerializedName("gender")
    private  String gender;
    /**
     * The key string is matched exactly as written; renaming the field keeps the binding, but
     * editing the string breaks it.
     */
    @SerializedName("date_of_berth")
    private  String dateOfBerth;
    @SerializedName("aadhar_no")
    private  String aadharNo;
    @SerializedName("father_name")
    private  String fatherName;
    @SerializedName("mother_name")
    private  String motherName;
    /**
     * "class" is a reserved word, so the field is _class and callers read it through get_class.
     */
    @SerializedName("class")
    private  String _class;
    @SerializedName("section")
    private  String section;
    @SerializedName("classTeacher")
    private  String classTeacher;
    @SerializedName("address")
    private  String address;
    @SerializedName("image")
    private  String image;
    /**
     * The timestamp stays as raw text; parsing it into a date is left to callers.
     */
    @SerializedName("created_at")
    private  String createdAt;
    /**
     * These two fields have no annotation, so Gson binds them by their own names, and renaming
     * them changes the JSON keys they read.
     */
    private  String parentEmailId;
    private  String parentContactNo;

    public String getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBerth() {
        return dateOfBerth;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String get_class() {
        return _class;
    }

    public String getSection() {
        return section;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getParentEmailId() {
        return parentEmailId;
    }

    public String getParentContactNo() {
        return parentContactNo;
    }
}
