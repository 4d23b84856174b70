/*
 * Carries only a status and a message, both read-only strings.
 */
package com.brivevio.narayanaschool.model.response.parentRes.message;

public class SubmitData {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }
    public String getMsg() {
        return msg;
    }
}
