/*
 * Holds public, static, mutable strings shared across the app; the ID fields start out null until
 * some code assigns them.
 */
package com.brivevio.narayanaschool.utils;

public class ParamUtils {

    public static String PREF_NAME = "pr";
    public static String ID_P;
    public static String PARENT_ID;
    public static String U_ID;
    public static String TEACHER_ID;
    public static String PRE_T_NAME = "preTeacher";
    public static String T_ID;
    public static String STUDENT_ID;
    /**
     * Differs from PREF_NAME ("pr") by one letter in both name and value.
     */
    public static String PREFS_NAME = "pre";
}
