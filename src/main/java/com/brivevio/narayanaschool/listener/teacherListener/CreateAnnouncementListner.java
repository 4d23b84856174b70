/*
 * Declares five void string callbacks plus one that hands over a list of AnnounceType entries.
 * Nothing is returned to the sender.
 */
package com.brivevio.narayanaschool.listener.teacherListener;

import com.brivevio.narayanaschool.model.client.techerModel.AnnounceType;

import java.util.List;

public interface CreateAnnouncementListner {

    void getName(String name);

    void getImage(String image);

    void getTeacherId(String id);

    void getClassName(String className);

    void getSectionName(String sectionName);

    void getTypeList(List<AnnounceType> announceTypeList);
}
