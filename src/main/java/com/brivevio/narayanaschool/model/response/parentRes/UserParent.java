/*
 * Holds twelve String fields describing a parent, their child's class, section, class teacher and
 * studentId, and the school. Each field has a getter but no setter or constructor, so values
 * arrive only through reflection-based mapping and are otherwise null.
 */
package com.brivevio.narayanaschool.model.response.parentRes;

public class UserParent {

    private  String fatherName,motherName,parentEmail,parentMobile,childName,childClass,childSection,image,classTeacher,studentId,schoolImage,schoolName;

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

    public String getImage() {
        return image;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getSchoolImage() {
        return schoolImage;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
