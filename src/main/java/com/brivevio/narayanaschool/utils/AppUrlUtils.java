/*
 * Lists the web service's relative script paths as constants, together with the base address they
 * sit under. The class holds no state or logic, only compile-time constant strings.
 */
package com.brivevio.narayanaschool.utils;

public class AppUrlUtils {

    /**
     * No path has a leading slash and each one ends with a slash. Since BASE_URL also ends with a
     * slash, BASE_URL + TEACHER_HOME gives the base followed by teacherDashboard.php/, with no
     * doubled or missing slash.
     */
    public static final String TEACHER_HOME = "teacherDashboard.php/";
    /**
     * In places the constant names point to the opposite role from the script names.
     * TEACHER_LISTING targets messageListParent.php/, while PARENT_CHAT_LISTING targets
     * messageListTeacher.php/, so choose a constant by its path.
     */
    public static final String TEACHER_LISTING = "messageListParent.php/";
    public static final String HOME_WORK_LISTING = "notification.php/";
    public static final String EXAM_LISTING = "examSheetNotification.php/";
    public static final String STUDENT_LIST_FOR_ATTENDANCE = "studentlistForAttendance.php/";
    public static final String STUDENT_ATTENDANCE_SUBMIT = "submitAttendance.php/";
    public static final String ANNOUNCEMENT_LISTING = "announcementNotification.php/";
    public static final String SUBMIT_ANNOUNCEMENT = "submitAnnouncement.php/";
    public static final String SUBMIT_EXAM_SHEET = "submitExamSheet.php/";
    public static final String TOTAL_MESSAGE_COUNT = "totalMessageCount.php/";
    public static final String VIEW_PROFILE = "student_profile.php/";
    public static final String SUBMIT_HOME_WORK = "submitHomework.php/";
    public static final String CREATE_MESSAGE_PARENT_DETAIL = "parentMessageScreen.php/";
    public static final String CREATE_MESSAGE_GET_FIELD = "teacherMessageScreen.php/";
    /**
     * In the same way, CREATE_MESSAGE_FOR_PARENT points to the teacher-message submit script and
     * CREATE_MESSAGE_FOR_TEACHER to the parent-message one.
     */
    public static final String CREATE_MESSAGE_FOR_PARENT = "submitTeacherMessage.php/";
    public static final String CREATE_MESSAGE_FOR_TEACHER = "submitParentMessage.php/";
    public static final String GET_FIELD_ASSIGN_HOME_WORK = "homework.php/";
    public static final String GET_FIELD_ASSIGN_EXAM_SHEET = "examSheetScreen.php/";
    public static final String GET_FIELD_ASSIGN_ANNOUNCEMENT = "announcementScreen.php/";
    public static final String CHANGE_HOME_WORK_READ_STATUS = "homeworkMessageStatus.php/";
    public static final String CHANGE_ANNOUNCEMENT_EXAM_LIST_READ_STATUS = "messageStatus.php/";
    public static final String PARENT_CHAT_LISTING = "messageListTeacher.php/";
    public static final String PARENT_LOGIN = "loginParent.php/";
    public static final String CHAT_MESSAGE_LISTING = "threadAllMessage.php/";
    public static final String REPLY_CHAT_MESSAGE = "replyMessage.php/";
    public static final String ADD_NEW_CHILD = "findStudent.php/";
    public static final String OTHER_KIDS_LIST = "associatedStudents.php/";
    public static final String ACADEMIC_REPORT_LISTING = "studentReportCardList.php/";
    public static final String EXAM_RESULT = "studentReportCard.php/";
    public static final String DAY_WISE_ATTENDANCE = "monthWiseAttendance.php/";
    /**
     * Spellings such as Attendence and Attandance are part of the server paths and must stay as
     * written.
     */
    public static final String TODAY_MONTH_WISE_ATTENDANCE = "studentOverAllAttendence.php/";
    public static final String DAY_ABSENT_LISTING = "todayAttandance.php/";
    public static final String TEACHER_LOGIN = "loginTeacher.php/";
    /**
     * Unlike the other constants, this one is an absolute address with a scheme and a host.
     */
    public static final String BASE_URL = "https://portal.example/webservices/";
}
