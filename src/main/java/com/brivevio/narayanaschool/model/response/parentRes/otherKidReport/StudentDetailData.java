/*
 * A student and parent detail record: identifiers, parent names and contacts, child class data,
 * class teacher, school name and address, and an image reference. It is the only class in this set
 * with a constructor, so it can be built in code as well as filled by Gson. The annotations pin
 * each JSON key to its field, and getters give read-only access.
 */
package com.brivevio.narayanaschool.model.response.parentRes.otherKidReport;

import com.google.gson.annotations.SerializedName;

public class StudentDetailData {


    /**
     * Every key here equals its field name, so the annotations keep the JSON keys fixed even if a
     * field is later renamed.
     */
    @SerializedName("studentId")
    private String studentId;
    @SerializedName("fatherName")
    private String fatherName;
    @SerializedName("motherName")
    private String motherName;
    @SerializedName("parentEmail")
    private String parentEmail;
    @SerializedName("parentMobile")
    private String parentMobile;
    @SerializedName("childName")
    private String childName;
    @SerializedName("childClass")
    private String childClass;
    @SerializedName("childSection")
    private String childSection;
    @SerializedName("classTeacher")
    private String classTeacher;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("image")
    private String image;
    @SerializedName("schoolName")
    private String schoolName;

    @SerializedName("schoolAddress")
    private String schoolAddress;

    /**
     * The parameter order differs from the field order: parentId comes first, and schoolName and
     * schoolAddress come before image. A call such as new StudentDetailData(p, s, ...) must follow
     * this order, because every argument is a String and the compiler cannot catch a swap.
     */
    public StudentDetailData(String parentId, String studentId, String fatherName, String motherName, String parentEmail, String parentMobile, String childName, String childClass, String childSection, String classTeacher, String schoolName, String schoolAddress, String image) {
        this.parentId = parentId;
        this.studentId = studentId;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.parentEmail = parentEmail;
        this.parentMobile = parentMobile;
        this.childName = childName;
        this.childClass = childClass;
        this.childSection = childSection;
        this.classTeacher = classTeacher;
        this.schoolName = schoolName;
        this.schoolAddress = schoolAddress;
        // The constructor stores every value as given, with no null or empty checks.
        this.image = image;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildClass() {
        return childClass;
    }

    public String getChildSection() {
        return childSection;
    }

    public String getClassTeacher() {
        return classTeacher;
    }
    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getImage() {
        return image;
    }

}
