/*
 * Read-only holder for one year's fee data: a status plus twelve month values, all kept as
 * strings. It declares no constructor or setters, so each field holds whatever the code that
 * builds the object assigns, and null otherwise.
 */
package com.brivevio.narayanaschool.model.response.parentRes;

/**
 * A year of fees, April to March: "0" for an unpaid month, else the amount paid.
 */
public class FeeStatusResponse {

    /**
     * Month values stay as text here, and callers convert them themselves.
     */
    private String status;
    private String april;
    private String may;
    private String june;
    private String july;
    private String august;
    private String september;
    private String october;
    private String november;
    private String december;
    /**
     * January through March close the year that began in April, so they follow December.
     */
    private String january;
    private String february;
    private String march;

    public String getStatus() {
        return status;
    }

    public String getApril() {
        return april;
    }

    public String getMay() {
        return may;
    }

    public String getJune() {
        return june;
    }

    public String getJuly() {
        return july;
    }

    public String getAugust() {
        return august;
    }

    public String getSeptember() {
        return september;
    }

    public String getOctober() {
        return october;
    }

    public String getNovember() {
        return november;
    }

    public String getDecember() {
        return december;
    }

    public String getJanuary() {
        return january;
    }

    public String getFebruary() {
        return february;
    }

    public String getMarch() {
        return march;
    }
}
