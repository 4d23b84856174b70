package com.brivevio.narayanaschool.model.client.techerModel;

/**
 * A home-screen tile: its id picks the screen, image is a drawable resource id.
 */
public class TeacherModel {

    private String id,name;
    private int image;

    public TeacherModel(String id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
