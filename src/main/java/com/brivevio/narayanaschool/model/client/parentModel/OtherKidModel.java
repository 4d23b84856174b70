/*
 * Holds one child's card data: the image, name and class, plus a parentId and studentId pair. All
 * are Strings set once in the constructor and exposed only through getters.
 */
package com.brivevio.narayanaschool.model.client.parentModel;

public class OtherKidModel {



    private String kidImage,kidName,kidClass,parentId,studentId;

    /**
     * parentId and studentId are stored as given; nothing here checks that they belong together.
     */
    public OtherKidModel(String kidImage, String kidName, String kidClass, String parentId, String studentId) {
        this.kidImage = kidImage;
        this.kidName = kidName;
        this.kidClass = kidClass;
        this.parentId = parentId;
        this.studentId = studentId;
    }

    public String getKidImage() {
        return kidImage;
    }

    public String getKidName() {
        return kidName;
    }

    public String getKidClass() {
        return kidClass;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStudentId() {
        return studentId;
    }
}
