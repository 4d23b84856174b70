/*
 * A read-only record of one child: parent and child names, class, section, class teacher, an image
 * reference and an identifier. All values are strings with no setters, so they are filled
 * externally and only read here.
 */
package com.brivevio.narayanaschool.model.response.parentRes.addNewChild;

public class FindUser {

    private String fatherName;
    private String childName;
    private String childClass;
    private String childSection;
    private String classTeacher;
    /**
     * Holds the image as plain text; nothing here checks its format or whether it is empty.
     */
    private String image;
    private String studentId;

    public String getFatherName() {
        return fatherName;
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

    public String getImage() {
        return image;
    }

    public String getStudentId() {
        return studentId;
    }
}
