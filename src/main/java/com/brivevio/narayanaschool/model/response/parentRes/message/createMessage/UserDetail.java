/*
 * A read-only record with a name, student identifier, father's name and teacher name, all kept as
 * strings.
 */
package com.brivevio.narayanaschool.model.response.parentRes.message.createMessage;

public class UserDetail {

    private String name;
    private String studentId;
    /**
     * The field keeps its underscore name, so anything that fills fields by name must use
     * father_name, while Java callers read it through getFatherName.
     */
    private String father_name;
    private String teacherName;

    public String getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public String getFatherName() {
        return father_name;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
