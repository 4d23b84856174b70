/*
 * Value object for one chat entry: the constructor sets all seven fields once, and they are
 * exposed only through getters.
 */
package com.brivevio.narayanaschool.model.client;

public class ChatModel {

    private String dateText, userInfoText, textMessage, attachment, msgTypeFlag, contentType, time;

    /**
     * Every argument is a String stored as given, with no null check or parsing. Swapping two of
     * them, such as time and dateText, still compiles and silently mixes the values.
     */
    public ChatModel(String dateText, String userInfoText, String textMessage, String attachment, String msgTypeFlag, String contentType, String time) {
        this.dateText = dateText;
        this.userInfoText = userInfoText;
        this.textMessage = textMessage;
        this.attachment = attachment;
        this.msgTypeFlag = msgTypeFlag;
        this.contentType = contentType;
        this.time = time;
    }

    public String getDateText() {
        return dateText;
    }

    public String getUserInfoText() {
        return userInfoText;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getMsgTypeFlag() {
        return msgTypeFlag;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTime() {
        return time;
    }
}
