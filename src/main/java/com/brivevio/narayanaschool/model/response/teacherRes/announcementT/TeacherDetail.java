/*
 * A read-only teacher record with name, identifier, image reference, class name and section name,
 * all kept as strings with no setters.
 */
package com.brivevio.narayanaschool.model.response.teacherRes.announcementT;

public class TeacherDetail {
    private String name;
    private String teacherId;

    private String image;

    /**
     * Class and section are separate strings, so a caller that shows them together must join them
     * itself.
     */
    private String className;
    private String sectionName;

    public String getTeacherId() {
        return teacherId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getClassName() {
        return className;
    }

    public String getSectionName() {
        return sectionName;
    }
}
