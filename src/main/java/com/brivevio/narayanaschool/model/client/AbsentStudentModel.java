/*
 * Holds one student's details, built only through the constructor and read through getters, with
 * no setters to change them afterwards. The constructor fills six of the twelve fields. Gender,
 * date_of_berth, aadhar_no, mother_name, address and createdAt are never assigned anywhere in the
 * class, so their getters return null.
 */
package com.brivevio.narayanaschool.model.client;

public class AbsentStudentModel {

    private  String status,name,gender,date_of_berth,aadhar_no,father_name,mother_name,className,section,address,image,createdAt;

    /**
     * The parameter order is status, name, father_name, className, section, image. All are
     * Strings, so swapped arguments still compile and store the wrong values.
     */
    public AbsentStudentModel(String status,  String name, String father_name, String className, String section, String image) {
        this.status = status;
        this.name = name;
        this.father_name = father_name;
        this.className = className;
        this.section = section;
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getDate_of_berth() {
        return date_of_berth;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public String getClassName() {
        return className;
    }

    public String getSection() {
        return section;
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
}
