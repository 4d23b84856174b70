package com.brivevio.narayanaschool.manageAPI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brivevio.narayanaschool.listener.parentListener.AssociatedStudentListener;
import com.brivevio.narayanaschool.listener.parentListener.CreateMessageFromParentListener;
import com.brivevio.narayanaschool.listener.parentListener.ExamReportCardListener;
import com.brivevio.narayanaschool.listener.parentListener.FindStudentListener;
import com.brivevio.narayanaschool.listener.parentListener.ParentHomeListener;
import com.brivevio.narayanaschool.listener.parentListener.ParentLoginListener;
import com.brivevio.narayanaschool.listener.parentListener.StudentProfileListener;
import com.brivevio.narayanaschool.listener.teacherListener.AssignHomeworkListener;
import com.brivevio.narayanaschool.listener.teacherListener.CreateAnnouncementListner;
import com.brivevio.narayanaschool.listener.teacherListener.CreateExamListener;
import com.brivevio.narayanaschool.listener.teacherListener.StudentListAttendanceListener;
import com.brivevio.narayanaschool.listener.teacherListener.TeacherCreateMessageListener;
import com.brivevio.narayanaschool.listener.teacherListener.TeacherLoginListener;
import com.brivevio.narayanaschool.model.client.AbsentStudentModel;
import com.brivevio.narayanaschool.model.client.ChatModel;
import com.brivevio.narayanaschool.model.client.parentModel.AnnouncementListModel;
import com.brivevio.narayanaschool.model.client.parentModel.ExamListModel;
import com.brivevio.narayanaschool.model.client.parentModel.ExamReportCard;
import com.brivevio.narayanaschool.model.client.parentModel.HomeWorkListModel;
import com.brivevio.narayanaschool.model.client.parentModel.OtherKidModel;
import com.brivevio.narayanaschool.model.client.parentModel.ReportCardHome;
import com.brivevio.narayanaschool.model.client.parentModel.StudentAttendanceMonthModel;
import com.brivevio.narayanaschool.model.client.parentModel.StudentPerDayAttendanceModel;
import com.brivevio.narayanaschool.model.client.techerModel.ParentListModel;
import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;
import com.brivevio.narayanaschool.model.response.chat.AllMessage;
import com.brivevio.narayanaschool.model.response.chat.MsgListModel;
import com.brivevio.narayanaschool.model.response.chat.ReplyMessage;
import com.brivevio.narayanaschool.model.response.parentRes.AnnouncementMainModel;
import com.brivevio.narayanaschool.model.response.parentRes.ExamReport.ExamResultModel;
import com.brivevio.narayanaschool.model.response.parentRes.ExamReport.ReportModel;
import com.brivevio.narayanaschool.model.response.parentRes.LoginParent;
import com.brivevio.narayanaschool.model.response.parentRes.MessageCount;
import com.brivevio.narayanaschool.model.response.parentRes.addNewChild.FindStudent;
import com.brivevio.narayanaschool.model.response.parentRes.attendance.AttendanceMonth;
import com.brivevio.narayanaschool.model.response.parentRes.attendance.OverallAttendance;
import com.brivevio.narayanaschool.model.response.parentRes.examSheet.ExamMainModel;
import com.brivevio.narayanaschool.model.response.parentRes.homework.HomeworkMainModel;
import com.brivevio.narayanaschool.model.response.parentRes.homework.MessageStatus;
import com.brivevio.narayanaschool.model.response.parentRes.message.MessageListP;
import com.brivevio.narayanaschool.model.response.parentRes.message.SubmitData;
import com.brivevio.narayanaschool.model.response.parentRes.message.createMessage.CreateMessageParent;
import com.brivevio.narayanaschool.model.response.parentRes.otherKidReport.AssociatedStudent;
import com.brivevio.narayanaschool.model.response.parentRes.otherKidReport.StudentDetailData;
import com.brivevio.narayanaschool.model.response.parentRes.studentProfile.Profile;
import com.brivevio.narayanaschool.model.response.teacherRes.AttendanceStudent;
import com.brivevio.narayanaschool.model.response.teacherRes.LoginTeacher;
import com.brivevio.narayanaschool.model.response.teacherRes.TodayAttendance;
import com.brivevio.narayanaschool.model.response.teacherRes.announcementT.CreateAnnouncement;
import com.brivevio.narayanaschool.model.response.teacherRes.createMsg.CreateMessage;
import com.brivevio.narayanaschool.model.response.teacherRes.examSheet.CreateExam;
import com.brivevio.narayanaschool.model.response.teacherRes.homework.HomeWork;
import com.brivevio.narayanaschool.model.response.teacherRes.msgList.MessageListT;
import com.brivevio.narayanaschool.model.response.teacherRes.msgList.ParentMsgModel;
import com.brivevio.narayanaschool.utils.MultiPartHelperClass;
import com.brivevio.narayanaschool.utils.ParamUtils;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields, so the only state its methods share is the static ids in ParamUtils. Every method
 * runs the same steps in the same order: network check, build the call, notify in-progress, show
 * the dialog, enqueue. Each branch of both callbacks dismisses that dialog once. A change to this
 * pattern in one method should be matched in the others, or screens will behave differently for
 * the same kind of failure.
 */
public class ApiManager {


    /**
     * Logs a parent in with the student's unique id and Aadhaar number. On success every profile
     * and child field is delivered to loginListener before the completion code. The activity tag
     * picks that code.
     */
    public static void getParentLogin(Context context, String studentUniqueId, String aadharNo, final ResponseProgressListener responseProgressListener, final ParentLoginListener loginListener, final String activity){
        // When the device is offline, no dialog is opened and no call is made. The listener gets
        // NO_INTERNET straight away from the else branch, so nothing needs dismissing on that
        // path.
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The unique id and Aadhaar number are passed to the endpoint exactly as typed.
            // Nothing is trimmed or validated here, so an empty field still produces a request,
            // and the server decides whether it matches.
            Call<LoginParent> loginParentCall = instance.getLoginParent(studentUniqueId, aadharNo);
            // The listener hears about the request before the dialog appears. A screen that
            // disables its button in onResponseInProgress is therefore already locked when the
            // dialog opens.
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            // ProgressDialog.show needs a Context that can host a window, normally the calling
            // Activity. The dialog is cancelable only through the last argument's indeterminate
            // mode, and this code closes it in both callbacks.
            pDialog = ProgressDialog.show(context, "", "Signing In ...", true);
            loginParentCall.enqueue(new Callback<LoginParent>() {
                @Override
                public void onResponse(Call<LoginParent> call, Response<LoginParent> response) {
                    // Retrofit gives a null body() for non-2xx HTTP replies and for empty bodies.
                    // Both cases fail the null check below and are reported as RESPONSE_NULL
                    // rather than SERVER_ERROR.
                    LoginParent parentRes = response.body();
                    // Both checks are exact, case-sensitive string comparisons. For example, a
                    // body with status "200" and msg "Invalid credentials" takes the else branch
                    // and reports RESPONSE_NULL, the same as a missing body.
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();
                        // Listener calls run in a fixed order: parent fields, then child and
                        // school fields, then the two ids. The completion code comes last. A
                        // receiver that needs every value together should act in
                        // onResponseCompleted, not in any single getter.
                        loginListener.getFatherName(parentRes.getUser().getFatherName());
                        loginListener.getMotherName(parentRes.getUser().getMotherName());
                        loginListener.getParentEmail(parentRes.getUser().getParentEmail());
                        loginListener.getImage(parentRes.getUser().getImage());
                        loginListener.getParentMobile(parentRes.getUser().getParentMobile());

                        // Child and school details are read from the same user object as the
                        // parent fields. That object must be present whenever status and msg
                        // signal success.
                        loginListener.getChildName(parentRes.getUser().getChildName());
                        loginListener.getChildClass(parentRes.getUser().getChildClass());
                        loginListener.getChildSection(parentRes.getUser().getChildSection());
                        loginListener.getClassTeacher(parentRes.getUser().getClassTeacher());
                        loginListener.getSchoolImage(parentRes.getUser().getSchoolImage());
                        loginListener.getSchoolName(parentRes.getUser().getSchoolName());

                        // The parent id is read from the top level of the reply, while the student
                        // id is read from the user object. Both go only to loginListener; this
                        // method does not write them into ParamUtils, which the other parent calls
                        // read.
                        loginListener.getParentId(parentRes.getParentId());
                        loginListener.getStudentId(parentRes.getUser().getStudentId());

                        // The activity tag picks the code. For example, "parent" gives 1 and
                        // "child" gives 3. Any other tag, such as "teacher", still delivers every
                        // field but sends neither a completion nor a failure afterwards.
                        if(activity.equals("parent")){
                            responseProgressListener.onResponseCompleted(1);
                        }else if(activity.equals("child")){
                            responseProgressListener.onResponseCompleted(3);
                        }

                    } else {
                        pDialog.dismiss();
                        // This branch covers both a missing body and a body whose status or msg is
                        // not the success pair. The listener cannot tell these two apart.
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<LoginParent> call, Throwable t) {
                    // Retrofit calls onFailure when the request could not be carried out or the
                    // reply could not be converted. That includes a dropped connection or a
                    // timeout, so SERVER_ERROR here also covers network loss after the initial
                    // connectivity check passed.
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            // Reached only when InternetConnectionCheck reports no connection at the moment of the
            // call.
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the parent home screen's unread counts, attendance status and header details for the
     * current student. Thirteen values go to homeListener before completion code 1.
     */
    public static void getTotalMessageCount(Context context, final ResponseProgressListener responseProgressListener, final ParentHomeListener homeListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The student comes from ParamUtils.STUDENT_ID, so the counts and names belong to
            // whichever student that field holds when the call is made. It is read once here, not
            // when the reply arrives.
            Call<MessageCount> messageCountCall = instance.totalMessageCount(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            messageCountCall.enqueue(new Callback<MessageCount>() {
                @Override
                public void onResponse(Call<MessageCount> call, Response<MessageCount> response) {
                    MessageCount parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        // The five counters and the attendance status are delivered first, then
                        // the cover image, user and school details. Each value is passed through
                        // unchanged, including null.
                        homeListener.getTotalMessage(parentRes.getTotalMessage());
                        homeListener.getTotalHomeworkMessage(parentRes.getTotalHomeworkMessage());
                        homeListener.getTotalExamSheetMessage(parentRes.getTotalExamSheetMessage());
                        homeListener.getTotalAnnouncementMessage(parentRes.getTotalAnnouncementMessage());
                        homeListener.getAttendanceStatus(parentRes.getAttendenceStatus());

                        homeListener.getParentCoverImage(parentRes.getCoverImage());
                        homeListener.getUserName(parentRes.getUserName());
                        homeListener.getUserImage(parentRes.getUserImage());
                        homeListener.getFatherName(parentRes.getFatherName());
                        homeListener.getClassName(parentRes.getClassName());
                        homeListener.getSection(parentRes.getSection());
                        homeListener.getSchoolImage(parentRes.getSchoolImage());
                        homeListener.getSchoolName(parentRes.getSchoolName());

                        // Unlike most methods in this class, the dialog stays open until every
                        // listener call has run, and only then is it dismissed, just before the
                        // completion code.
                        pDialog.dismiss();
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        // Only an empty debug message is logged. The server's status and msg are
                        // not recorded, so the cause of a rejection is lost here.
                        Log.d("tag", "onResponse: ");
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<MessageCount> call, Throwable t) {
                    pDialog.dismiss();
                    // Any transport or conversion failure ends with SERVER_ERROR once the dialog
                    // is closed.
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Loads the profile of ParamUtils.STUDENT_ID and delivers its fourteen fields to
     * studentProfileListener, then reports code 1.
     */
    public static void getStudentProfile(Context context, final ResponseProgressListener responseProgressListener, final StudentProfileListener studentProfileListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // No id parameter is taken. Switching children only changes the result if
            // ParamUtils.STUDENT_ID has been updated before this call.
            Call<Profile> studentProfileCall = instance.getStudentProfile(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            studentProfileCall.enqueue(new Callback<Profile>() {
                @Override
                public void onResponse(Call<Profile> call, Response<Profile> response) {
                    Profile parentRes = response.body();
                    // A success reply is expected to carry a user object. Each getter below reads
                    // from it directly.
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The ten identity and class fields come first, followed by the image,
                        // creation time and the parent's contact details. Every value is taken
                        // from parentRes.getUser() without conversion.
                        studentProfileListener.getName(parentRes.getUser().getName());
                        studentProfileListener.getGender(parentRes.getUser().getGender());
                        // The date of birth is forwarded as the server's string, so any date
                        // formatting is left to the listener.
                        studentProfileListener.getDateOfBirth(parentRes.getUser().getDateOfBerth());
                        studentProfileListener.getAadharNo(parentRes.getUser().getAadharNo());
                        studentProfileListener.getFatherName(parentRes.getUser().getFatherName());
                        studentProfileListener.getMotherName(parentRes.getUser().getMotherName());
                        studentProfileListener.getClassKid(parentRes.getUser().get_class());
                        studentProfileListener.getSection(parentRes.getUser().getSection());
                        studentProfileListener.getClassTeacher(parentRes.getUser().getClassTeacher());
                        studentProfileListener.getAddress(parentRes.getUser().getAddress());

                        studentProfileListener.getImage(parentRes.getUser().getImage());
                        studentProfileListener.getCreated_at(parentRes.getUser().getCreatedAt());
                        studentProfileListener.getParentContactNo(parentRes.getUser().getParentContactNo());
                        studentProfileListener.getParentEmailId(parentRes.getUser().getParentEmailId());

                        // Completion follows the last field, so by code 1 the listener has
                        // received every profile value.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<Profile> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches month-by-month attendance totals for ParamUtils.STUDENT_ID. One
     * StudentAttendanceMonthModel per month returned is appended to the caller's list, and then
     * code 1 is reported.
     */
    public static void getOverallAttendance(Context context, final ResponseProgressListener responseProgressListener, final List<StudentAttendanceMonthModel> studentAttendanceMonthList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The list parameter is filled in place. The caller should hold it and refresh its
            // adapter on completion, since nothing is returned.
            Call<OverallAttendance> monthCall = instance.getOverallAttendance(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            monthCall.enqueue(new Callback<OverallAttendance>() {
                @Override
                public void onResponse(Call<OverallAttendance> call, Response<OverallAttendance> response) {
                    OverallAttendance parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // A null or empty student array still counts as success: nothing is added,
                        // code 1 follows, and the caller sees its list unchanged.
                        if (parentRes.getStudent() != null && !parentRes.getStudent().isEmpty()) {
                            for (StudentAttendanceMonthModel data : parentRes.getStudent()) {
                                // Each item is rebuilt from six fields: month, month name, days,
                                // present, leave and absent. The list is never cleared first, so
                                // two calls on the same list leave every month listed twice.
                                studentAttendanceMonthList.add(new StudentAttendanceMonthModel(data.getMonth(), data.getMonthName(), data.getDays(), data.getPresent(), data.getLeave(), data.getAbsent()));
                            }
                        }
                        // Reported after the loop, so the list is complete when the listener runs.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<OverallAttendance> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the daily attendance of ParamUtils.STUDENT_ID for one month. The month is passed in
     * and is not validated here; each day is appended to the caller's list.
     */
    public static void getAttendanceByDay(Context context, String month,final ResponseProgressListener responseProgressListener, final List<StudentPerDayAttendanceModel> studentPerDayAttendanceList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The month goes first and the student id second, matching ApiClient's parameter order
            // for this endpoint.
            Call<AttendanceMonth> monthByDayCall = instance.getAttendanceByMonth(month, ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            monthByDayCall.enqueue(new Callback<AttendanceMonth>() {
                @Override
                public void onResponse(Call<AttendanceMonth> call, Response<AttendanceMonth> response) {
                    AttendanceMonth parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        if (parentRes.getStudent() != null && !parentRes.getStudent().isEmpty()) {
                            // A debug trace of the first day's date. get(0) is only reached after
                            // the emptiness check above, so an empty array never gets here.
                            Log.d("ContentValues", "onResponse: ##==== "+parentRes.getStudent().get(0).getDate());
                            for (StudentPerDayAttendanceModel data : parentRes.getStudent()) {
                                // Only the status and the date are kept from each day. The list is
                                // not cleared first, so a new month must start from an empty list
                                // or it mixes with the previous one.
                                studentPerDayAttendanceList.add(new StudentPerDayAttendanceModel(data.getStatus(), data.getDate()));
                            }
                        }

                        // Code 1 is reported whether or not any days were returned.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<AttendanceMonth> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the homework notices for ParamUtils.STUDENT_ID and appends them to homeWorkList,
     * then reports code 1.
     */
    public static void getHomeworkListing(Context context, final ResponseProgressListener responseProgressListener, final List<HomeWorkListModel> homeWorkList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The endpoint is keyed only by student id. The reply's data array holds one entry per
            // homework notice.
            Call<HomeworkMainModel> homeworkNotificationCall = instance.getHomeworkNotification(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            homeworkNotificationCall.enqueue(new Callback<HomeworkMainModel>() {
                @Override
                public void onResponse(Call<HomeworkMainModel> call, Response<HomeworkMainModel> response) {
                    HomeworkMainModel parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // A missing or empty data array is treated as an empty result, not as an
                        // error.
                        if (parentRes.getData() != null && !parentRes.getData().isEmpty()) {
                            for (HomeWorkListModel data : parentRes.getData()) {
                                // Seven fields are copied per notice, including its id and read
                                // status. changeHomeWorkMessageStatus later takes a message id, so
                                // the id is kept. Entries are appended without clearing.
                                homeWorkList.add(new HomeWorkListModel(data.getId(), data.getTitle(), data.getMsg(), data.getBy(), data.getAttachment(), data.getAddTime(), data.getReadStatus()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<HomeworkMainModel> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Sends one homework message id to the status-change endpoint. The reply carries no data;
     * success reports code 1.
     */
    public static void changeHomeWorkMessageStatus(Context context, String messageId,final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Unlike the other methods, this one makes no onResponseInProgress call. The listener
            // hears only the final completion or failure, while the dialog still blocks the
            // screen.
            Call<MessageStatus> homeworkStatusCall = instance.changeHomeWorkStatus(messageId);
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            homeworkStatusCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();
                        // The same code 1 used by the loading methods is reported here, so a
                        // screen that shares one listener must know which request it sent.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Loads the message threads addressed to ParamUtils.STUDENT_ID into msgDataToday, then reports
     * code 1. The list comes before the listener in this signature, unlike most methods here.
     */
    public static void getTeacherMessageListToParent(Context context, final List<ParentListModel> msgDataToday, final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Only the student id is sent; the parent id is not part of this request.
            Call<MessageListP> messageListCall = instance.getMessageListParent(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            messageListCall.enqueue(new Callback<MessageListP>() {
                @Override
                public void onResponse(Call<MessageListP> call, Response<MessageListP> response) {
                    MessageListP parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Logs the whole data array through its toString before it is copied.
                        Log.d("ContentValues", "onResponse: list ===="+parentRes.getData());

                        // A success reply with no threads leaves the list as it was and still
                        // completes.
                        if (parentRes.getData() != null && !parentRes.getData().isEmpty()) {
                            for (ParentListModel data : parentRes.getData()) {
                                // Each thread keeps its thread id, teacher id, title, msg, sender,
                                // teacher image and read status. The thread id is what
                                // getThreadAllMessage takes. Items are appended without clearing.
                                msgDataToday.add(new ParentListModel(data.getThreadId(), data.getTeacherId(), data.getTitle(), data.getMsg(), data.getBy(), data.getTeacherImage(), data.getReadStatus()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<MessageListP> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches what the parent's compose screen shows, namely the student name, father name,
     * teacher name and category list, for ParamUtils.STUDENT_ID. It does not send a message;
     * submitMessageParent does that.
     */
    public static void parentCreateMessage(Context context, final ResponseProgressListener responseProgressListener, final CreateMessageFromParentListener createListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed only by student id, so the teacher returned is the one the server links to
            // that student.
            Call<CreateMessageParent> createMessageParentCall = instance.parentCreateMessage(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            createMessageParentCall.enqueue(new Callback<CreateMessageParent>() {
                @Override
                public void onResponse(Call<CreateMessageParent> call, Response<CreateMessageParent> response) {
                    CreateMessageParent parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The three names come from the user object, while the category list is
                        // read from the top level of the reply.
                        createListener.getName(parentRes.getUser().getName());
                        createListener.getFatherName(parentRes.getUser().getFatherName());
                        createListener.getTeacherName(parentRes.getUser().getTeacherName());

                        // The category list is passed as is, including null or empty, so the
                        // listener must handle both.
                        createListener.getCategory(parentRes.getCategory());

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<CreateMessageParent> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Posts a parent's message as a multipart request with four text parts and the file under the
     * part name "image". Success shows a toast and reports code 2.
     */
    public static void submitMessageParent(Context context, Bundle bundle, File file, final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The four text values come from bundle keys "studentId", "category", "title" and
            // "msg". Bundle.getString with a default turns a missing key or a null value into "".
            // The student id here comes from the bundle, not from ParamUtils.
            Call<SubmitData> submitDataCall = instance.submitMessageParent(
                    MultiPartHelperClass.getRequestBody(bundle.getString("studentId", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("category", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("title", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("msg", "")),
                    MultiPartHelperClass.getMultipartData("image", file));

            // The multipart body is built before the dialog opens, so the file part is prepared on
            // the calling thread.
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            // In this method the in-progress notice follows the dialog, the reverse of the loading
            // methods. Listeners must not rely on the dialog being absent when
            // onResponseInProgress runs.
            responseProgressListener.onResponseInProgress();

            submitDataCall.enqueue(new Callback<SubmitData>() {
                @Override
                public void onResponse(Call<SubmitData> call, Response<SubmitData> response) {
                    SubmitData parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        // The toast is shown before the dialog closes. Code 2 then lets a screen
                        // that also loads data with code 1 tell a finished send apart from a
                        // finished load.
                        Toast.makeText(context, "Message Sent Successfully.", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();

                        // A rejected reply, by contrast, reports RESPONSE_NULL and shows no toast,
                        // unlike the teacher-side submit methods.
                        responseProgressListener.onResponseCompleted(2);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<SubmitData> call, Throwable t) {
                    pDialog.dismiss();
                    // A failed upload, such as a connection lost during a large attachment,
                    // reports SERVER_ERROR.
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches exam-sheet notices for ParamUtils.STUDENT_ID and appends them to examListModel, then
     * reports code 1.
     */
    public static void getExamListing(Context context, final ResponseProgressListener responseProgressListener, final List<ExamListModel> examListModel){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The request takes only the student id. The reply's data array holds one exam entry
            // per notice.
            Call<ExamMainModel> examMainModelCall = instance.getExamListing(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            examMainModelCall.enqueue(new Callback<ExamMainModel>() {
                @Override
                public void onResponse(Call<ExamMainModel> call, Response<ExamMainModel> response) {
                    ExamMainModel parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Null and empty data are both handled as an empty result with code 1.
                        if (parentRes.getData() != null && !parentRes.getData().isEmpty()) {
                            for (ExamListModel data : parentRes.getData()) {
                                // Seven fields are copied per exam, including the id and read
                                // status used by changeExamAndAnnouncementStatus. Entries are
                                // appended, so the caller clears the list if it reloads.
                                examListModel.add(new ExamListModel(data.getId(), data.getTitle(), data.getSubject(), data.getAttachment(), data.getBy(), data.getAddTime(), data.getReadStatus()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<ExamMainModel> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Sends an item id and a type to one shared status endpoint. The type tells the server which
     * kind of item the id belongs to. The reply carries no data, and success reports code 1.
     */
    public static void changeExamAndAnnouncementStatus(Context context, final ResponseProgressListener responseProgressListener, String auto_id, String type){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Both auto_id and type are passed unchanged; this code does not check that the pair
            // is valid.
            Call<MessageStatus> messageCall = instance.changeReadMessageStatus(auto_id, type);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            messageCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();
                        // No local list is touched. A screen that shows read state has to update
                        // its own item or reload after code 1.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the announcements for ParamUtils.STUDENT_ID and appends them to modelList, then
     * reports code 1.
     */
    public static void getAnnouncementListing(Context context, final ResponseProgressListener responseProgressListener, final List<AnnouncementListModel> modelList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by student id only, like the homework and exam listings.
            Call<AnnouncementMainModel> announcementCall = instance.getAnnouncementListing(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            announcementCall.enqueue(new Callback<AnnouncementMainModel>() {
                @Override
                public void onResponse(Call<AnnouncementMainModel> call, Response<AnnouncementMainModel> response) {
                    AnnouncementMainModel parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // An empty announcement list is a normal success.
                        if (parentRes.getData() != null && !parentRes.getData().isEmpty()) {
                            for (AnnouncementListModel data : parentRes.getData()) {
                                // Eight fields are copied per announcement; the type field is the
                                // one extra compared with exam entries. Items are appended without
                                // clearing.
                                modelList.add(new AnnouncementListModel(data.getId(), data.getType(), data.getTitle(), data.getMsg(), data.getBy(), data.getAttachment(), data.getAddTime(), data.getReadStatus()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<AnnouncementMainModel> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the exam types that have report cards for ParamUtils.STUDENT_ID, replaces
     * reportCardHomeList with them, and reports code 1.
     */
    public static void getReportCardStudent(Context context, final List<ReportCardHome> reportCardHomeList, final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The list comes before the listener in this signature, and only the student id is
            // sent.
            Call<ReportModel> reportModelCall = instance.studentReportList(ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            reportModelCall.enqueue(new Callback<ReportModel>() {
                @Override
                public void onResponse(Call<ReportModel> call, Response<ReportModel> response) {
                    ReportModel parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Unlike the other list loaders here, this one clears the list on every
                        // success before filling it. Repeated calls therefore replace the list
                        // instead of adding duplicates, and a reply with no exam types leaves it
                        // empty.
                        reportCardHomeList.clear();
                        if (parentRes.getExamType() != null && !parentRes.getExamType().isEmpty()) {
                            for (ReportCardHome data : parentRes.getExamType()) {
                                // Only the id and the exam name are kept per exam type.
                                reportCardHomeList.add(new ReportCardHome(data.getId(), data.getExam()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<ReportModel> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches one exam's report card. The summary goes to reportCardListener and one row per
     * subject is appended to examReportCardList, then code 1 is reported.
     */
    public static void getExamReportStudent(Context context, final ResponseProgressListener responseProgressListener, String examId, final ExamReportCardListener reportCardListener, final List<ExamReportCard> examReportCardList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Only the exam id is sent. The student is not taken from ParamUtils here, so the id
            // alone must identify the report.
            Call<ExamResultModel> reportModelCall = instance.studentExamReportCard(examId);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            reportModelCall.enqueue(new Callback<ExamResultModel>() {
                @Override
                public void onResponse(Call<ExamResultModel> call, Response<ExamResultModel> response) {
                    ExamResultModel parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The eight summary values are delivered before the subject rows are
                        // added. Both steps finish before completion, so the screen can draw
                        // totals and rows together on code 1.
                        reportCardListener.getStudentName(parentRes.getStudentName());
                        reportCardListener.getStudentClass(parentRes.getClassStudent());
                        reportCardListener.getStudentSection(parentRes.getSection());
                        reportCardListener.getStudentExamName(parentRes.getExamName());
                        reportCardListener.getGrandTotalMarks(parentRes.getGrandTotalMarks());
                        reportCardListener.getTotalObtainedMarks(parentRes.getTotalObtainedMarks());
                        reportCardListener.getPercentage(parentRes.getPercentage());
                        reportCardListener.getRemarks(parentRes.getRemarks());

                        // A report without marks still delivers its summary and completes
                        // normally.
                        if (parentRes.getMarks() != null && !parentRes.getMarks().isEmpty()) {
                            for (ExamReportCard data : parentRes.getMarks()) {
                                // Each row keeps subject, total marks and marks obtained as the
                                // server sent them. No percentage is worked out here, because the
                                // percentage comes ready-made in the summary. Rows are appended
                                // without clearing.
                                examReportCardList.add(new ExamReportCard(data.getSubject(), data.getTotalMarks(), data.getMarksObtained()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<ExamResultModel> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Looks up a student by unique id and Aadhaar number for the current parent, and delivers the
     * student's fields to the listener.
     */
    public static void findStudent(Context context, String studentUniqueId, String aadharNo, final ResponseProgressListener responseProgressListener, final FindStudentListener findStudentListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The parent id is sent with the student's id and Aadhaar number, so the search is tied
            // to the logged-in parent.
            Call<FindStudent> studentCall = instance.findStudent(studentUniqueId, aadharNo, ParamUtils.PARENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            studentCall.enqueue(new Callback<FindStudent>() {
                @Override
                public void onResponse(Call<FindStudent> call, Response<FindStudent> response) {
                    FindStudent parentRes = response.body();
                    // The same status and msg check as the other calls. A student not found is
                    // expected to arrive as a non-success reply and so reports RESPONSE_NULL.
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Seven fields go to the listener, ending with the student id, which is
                        // the value a caller would need in order to switch to this child.
                        findStudentListener.getFatherName(parentRes.getUser().getFatherName());
                        findStudentListener.getChildName(parentRes.getUser().getChildName());
                        findStudentListener.getChildClass(parentRes.getUser().getChildClass());
                        findStudentListener.getChildSection(parentRes.getUser().getChildSection());
                        findStudentListener.getClassTeacher(parentRes.getUser().getClassTeacher());
                        findStudentListener.getImage(parentRes.getUser().getImage());
                        findStudentListener.getStudentId(parentRes.getUser().getStudentId());

                        // Reported after every field, so the listener can build its result card on
                        // code 1.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<FindStudent> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the current parent's account details and the list of children linked to them. The
     * details go to the listener and one OtherKidModel per child is appended to the caller's list,
     * then code 1 is reported.
     */
    public static void getAssociatedStudents(Context context, final ResponseProgressListener responseProgressListener, final AssociatedStudentListener associatedStudentListener, final List<OtherKidModel> otherKidModelList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Both the parent id and the student id are read from ParamUtils at call time, so both
            // must match the logged-in parent.
            Call<AssociatedStudent> studentCall = instance.associatedStudent(ParamUtils.PARENT_ID, ParamUtils.STUDENT_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            studentCall.enqueue(new Callback<AssociatedStudent>() {
                @Override
                public void onResponse(Call<AssociatedStudent> call, Response<AssociatedStudent> response) {
                    AssociatedStudent parentRes = response.body();
                    if (parentRes != null && parentRes.getStatus().equals("200") && parentRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // These five values come from the top level of the reply and describe the
                        // account rather than a single child.
                        associatedStudentListener.getChildName(parentRes.getName());
                        associatedStudentListener.getChildImage(parentRes.getImage());
                        associatedStudentListener.getEmail(parentRes.getEmail());
                        associatedStudentListener.getMobile(parentRes.getMobile());
                        associatedStudentListener.getSchoolName(parentRes.getSchoolName());

                        // A null or empty student array leaves the list unchanged but still
                        // completes.
                        if (parentRes.getStudent() != null && !parentRes.getStudent().isEmpty()) {
                            for (StudentDetailData data : parentRes.getStudent()) {
                                // Class and section are joined into one label. For example, class
                                // "7" and section "A" become "7 - A". If either is null, Java
                                // string concatenation writes the word "null" into the label.
                                // Entries are appended without clearing.
                                otherKidModelList.add(new OtherKidModel(data.getImage(), data.getChildName(), data.getChildClass() + " - " + data.getChildSection(), data.getParentId(), data.getStudentId()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<AssociatedStudent> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }




    /*........for teacher function.........*/
    public static void getLoginTeacher(Context context, String email, String password, final ResponseProgressListener responseProgressListener){
        // Logs a teacher in with email and password. On success the teacher's uid is stored in
        // ParamUtils.TEACHER_ID and code 2 is reported; no other profile fields are delivered.
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The email and password are sent exactly as given, with no trimming or format check.
            Call<LoginTeacher> loginTeacherCall = instance.getLoginTeacher(email, password);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Signing In ...", true);
            loginTeacherCall.enqueue(new Callback<LoginTeacher>() {
                @Override
                public void onResponse(Call<LoginTeacher> call, Response<LoginTeacher> response) {
                    LoginTeacher teacherRes = response.body();
                    // Success again needs both status "200" and msg "Success"; wrong credentials
                    // are expected to fail that check and report RESPONSE_NULL.
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Every later teacher request here reads this static field, so those calls
                        // only work after a successful login in the same process. It is written
                        // before the completion code, so the receiver of code 2 can already use
                        // it.
                        ParamUtils.TEACHER_ID = teacherRes.getUid();

                        // Code 2 is reported for login, while getTeacherDashboard, which fetches
                        // the name, class and images, reports 1.
                        responseProgressListener.onResponseCompleted(2);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<LoginTeacher> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                    // The throwable is logged after the listener has been told, so the log line
                    // comes after any UI change the failure triggers.
                    Log.d("ContentValues", "onFailure: "+t);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }


    /**
     * Fetches the teacher's dashboard for ParamUtils.TEACHER_ID and delivers fourteen values to
     * teacherLoginListener before code 1. It reuses the login reply type.
     */
    public static void getTeacherDashboard(Context context, final ResponseProgressListener responseProgressListener, final TeacherLoginListener teacherLoginListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Depends on getLoginTeacher having set TEACHER_ID. The uid in this reply is passed to
            // the listener, not written back into ParamUtils.
            Call<LoginTeacher> loginCall = instance.teacherDashboard(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            loginCall.enqueue(new Callback<LoginTeacher>() {
                @Override
                public void onResponse(Call<LoginTeacher> call, Response<LoginTeacher> response) {
                    LoginTeacher teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Profile, class and school values come from the user object in a fixed
                        // order, and the uid comes from the top level. The unread total and cover
                        // image are delivered last.
                        teacherLoginListener.getName(teacherRes.getUser().getName());
                        teacherLoginListener.getAddress(teacherRes.getUser().getAddress());
                        teacherLoginListener.getEmail(teacherRes.getUser().getEmail());
                        teacherLoginListener.getImage(teacherRes.getUser().getImage());
                        teacherLoginListener.getCreatedAt(teacherRes.getUser().getCreatedAt());
                        teacherLoginListener.getPhone(teacherRes.getUser().getPhone());
                        teacherLoginListener.getPinCode(teacherRes.getUser().getPinCode());
                        teacherLoginListener.getClassName(teacherRes.getUser().getClassName());
                        teacherLoginListener.getSectionName(teacherRes.getUser().getSectionName());
                        teacherLoginListener.getSchoolName(teacherRes.getUser().getSchoolName());
                        teacherLoginListener.getSchoolImage(teacherRes.getUser().getSchoolImage());
                        teacherLoginListener.getUid(teacherRes.getUid());

                        // The total message count is taken from the user object and forwarded
                        // unchanged.
                        teacherLoginListener.getTotalMessage(teacherRes.getUser().getTotalMessage());
                        teacherLoginListener.getCoverImage(teacherRes.getUser().getCoverImage());

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<LoginTeacher> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the students of the teacher's class for marking attendance. It appends an
     * id-and-name copy of each to studentModelList, passes the server's own list to
     * attendanceListener, and reports code 1.
     */
    public static void getStudentListForAttendance(Context context, final ResponseProgressListener responseProgressListener, final List<StudentModel> studentModelList, final StudentListAttendanceListener attendanceListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by ParamUtils.TEACHER_ID; the class is whichever one the server links to that
            // teacher.
            Call<AttendanceStudent> studentCall = instance.getStudentListforAttendance(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            studentCall.enqueue(new Callback<AttendanceStudent>() {
                @Override
                public void onResponse(Call<AttendanceStudent> call, Response<AttendanceStudent> response) {
                    AttendanceStudent teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The list and the listener are only touched when at least one student
                        // came back.
                        if(teacherRes.getStudent() != null && !teacherRes.getStudent().isEmpty()){
                            for (StudentModel data : teacherRes.getStudent()) {
                                // The caller's list gets new StudentModel objects holding only id
                                // and name, appended without clearing.
                                studentModelList.add(new StudentModel(data.getId(), data.getName()));
                            }
                            // The listener receives the reply's own list rather than the copies,
                            // so the two hold separate objects for the same students.
                            attendanceListener.getStudentList(teacherRes.getStudent());
                        }else{
                            // When no students come back, a long toast is shown, the listener's
                            // getStudentList is not called, and the method still goes on to report
                            // code 1.
                            Toast.makeText(context, "No Student Available.", Toast.LENGTH_LONG).show();
                        }

                        // Reached on both the filled and the empty path, so code 1 alone does not
                        // mean students were found.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<AttendanceStudent> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Sends the student id and status lists as given, together with ParamUtils.TEACHER_ID. Success
     * reports code 1 and the reply carries no data.
     */
    public static void getSubmitAttendance(Context context, String studentIdList, String statusList,final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The two list strings are sent unchanged. Their format and the pairing of ids with
            // statuses are set by the caller and the server, not checked here.
            Call<MessageStatus> submitAttendanceCall = instance.getSubmitAttendance(studentIdList, statusList, ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            submitAttendanceCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();
                        // No local state changes on success. The screen decides what to show after
                        // code 1.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches today's attendance for the teacher's class and appends one AbsentStudentModel per
     * student to the caller's list, then reports code 1.
     */
    public static void getTodayAttendance(Context context,final ResponseProgressListener responseProgressListener, final List<AbsentStudentModel> studentModelList){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Only ParamUtils.TEACHER_ID is sent; the server decides which day counts as today.
            Call<TodayAttendance> studentCall = instance.getTodayAttendance(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            studentCall.enqueue(new Callback<TodayAttendance>() {
                @Override
                public void onResponse(Call<TodayAttendance> call, Response<TodayAttendance> response) {
                    TodayAttendance teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // A day with no records is a normal success that adds nothing.
                        if (teacherRes.getStudent() != null && !teacherRes.getStudent().isEmpty()) {
                            for (AbsentStudentModel data : teacherRes.getStudent()) {
                                // Six fields are copied per student: status, name, father's name,
                                // class, section and image. Entries are appended, so a reload must
                                // start from an empty list.
                                studentModelList.add(new AbsentStudentModel(data.getStatus(), data.getName(), data.getFather_name(), data.getClassName(), data.getSection(), data.getImage()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<TodayAttendance> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the data for the teacher's announcement form, namely teacher, class and the list of
     * announcement types, and delivers it to createListener before code 1. Nothing is created on
     * the server here; submitAnnouncement does that.
     */
    public static void createAnnouncement(Context context, final ResponseProgressListener responseProgressListener, final CreateAnnouncementListner createListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by ParamUtils.TEACHER_ID.
            Call<CreateAnnouncement> announcementCall = instance.createAnnouncement(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            announcementCall.enqueue(new Callback<CreateAnnouncement>() {
                @Override
                public void onResponse(Call<CreateAnnouncement> call, Response<CreateAnnouncement> response) {
                    CreateAnnouncement teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // Five teacher and class values are read from the user object, starting
                        // with the teacher id as the server reports it.
                        createListener.getTeacherId(teacherRes.getUser().getTeacherId());
                        createListener.getName(teacherRes.getUser().getName());
                        createListener.getImage(teacherRes.getUser().getImage());
                        createListener.getClassName(teacherRes.getUser().getClassName());
                        createListener.getSectionName(teacherRes.getUser().getSectionName());

                        // The type list is passed as is, without a null or emptiness check, so the
                        // form must handle both.
                        createListener.getTypeList(teacherRes.getType());

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<CreateAnnouncement> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Posts an announcement as multipart: teacher id, type, title, msg and the file under the part
     * name "image". Success shows a toast and reports code 2.
     */
    public static void submitAnnouncement(Context context, Bundle bundle,File file, final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The teacher id comes from ParamUtils, and the other three text parts come from
            // bundle keys "type", "title" and "msg". Any missing key is sent as "".
            Call<MessageStatus> submitAnnouncementCall = instance.submitAnnouncement(
                    MultiPartHelperClass.getRequestBody(ParamUtils.TEACHER_ID),
                    MultiPartHelperClass.getRequestBody(bundle.getString("type", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("title", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("msg", "")),
                    MultiPartHelperClass.getMultipartData("image", file));

            // Here the in-progress notice comes before the dialog, the reverse of the other submit
            // methods.
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            submitAnnouncementCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        Toast.makeText(context, "Announcement Submitted Successfully.", Toast.LENGTH_SHORT).show();
                        // Code 2 follows the toast, once the dialog is gone.
                        responseProgressListener.onResponseCompleted(2);

                    } else {
                        pDialog.dismiss();
                        // A rejected reply shows the server's msg, or "Try Again." when there is
                        // no body. The progress listener gets no callback on this path, so it is
                        // never told the request ended.
                        Toast.makeText(context, teacherRes != null ? teacherRes.getMsg() : "Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    // Unlike a rejection, a transport failure does reach the listener, as
                    // SERVER_ERROR.
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the exam-sheet form data for the teacher: teacher and class details plus the student
     * and subject lists, delivered to examListener before code 1.
     */
    public static void createExam(Context context, final ResponseProgressListener responseProgressListener, final CreateExamListener examListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by ParamUtils.TEACHER_ID.
            Call<CreateExam> examCall = instance.createExam(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            examCall.enqueue(new Callback<CreateExam>() {
                @Override
                public void onResponse(Call<CreateExam> call, Response<CreateExam> response) {
                    CreateExam teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The five teacher and class values are always delivered on success,
                        // before either list.
                        examListener.getTeacherId(teacherRes.getUser().getTeacherId());
                        examListener.getName(teacherRes.getUser().getName());
                        examListener.getImage(teacherRes.getUser().getImage());
                        examListener.getClassName(teacherRes.getUser().getClassName());
                        examListener.getSectionName(teacherRes.getUser().getSectionName());

                        // The student list is delivered only when it is non-empty. Otherwise
                        // getStudentList is never called, and the listener keeps whatever it
                        // already held.
                        if (teacherRes.getStudentList() != null && !teacherRes.getStudentList().isEmpty()) {
                            examListener.getStudentList(teacherRes.getStudentList());
                        }

                        // The subject list follows the same rule, so a class with students but no
                        // subjects produces only one of the two list callbacks.
                        if (teacherRes.getSubjectList() != null && !teacherRes.getSubjectList().isEmpty()) {
                            examListener.getSubjectList(teacherRes.getSubjectList());
                        }

                        // Code 1 is reported whichever lists arrived; the listener has to check
                        // what it received.
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<CreateExam> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Uploads an exam sheet for one student and subject as multipart: teacher id, studentId,
     * subjectId and the file under the part name "image". Success reports code 2.
     */
    public static void submitExam(Context context, Bundle bundle,File file, final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Only two bundle keys are read, "studentId" and "subjectId", with "" sent for a
            // missing one. There is no title or msg part.
            Call<MessageStatus> submitExamCall = instance.submitExam(
                    MultiPartHelperClass.getRequestBody(ParamUtils.TEACHER_ID),
                    MultiPartHelperClass.getRequestBody(bundle.getString("studentId", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("subjectId", "")),
                    MultiPartHelperClass.getMultipartData("image", file));

            // The call is built before the dialog opens, and the in-progress notice follows the
            // dialog.
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            responseProgressListener.onResponseInProgress();

            submitExamCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // This toast is the only confirmation to the user; code 2 then lets the
                        // screen move on.
                        Toast.makeText(context, "ExamSheet Sent to Parent.", Toast.LENGTH_SHORT).show();
                        responseProgressListener.onResponseCompleted(2);

                    } else {
                        pDialog.dismiss();
                        // A rejected upload only shows the server's msg or "Try Again." and sends
                        // no failure to the listener.
                        Toast.makeText(context, teacherRes != null ? teacherRes.getMsg() : "Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the homework form data for the teacher, namely teacher and class details plus the
     * subject list, and delivers it to assignHomeworkListener before code 1.
     */
    public static void assignHomework(Context context, final ResponseProgressListener responseProgressListener, final AssignHomeworkListener assignHomeworkListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by ParamUtils.TEACHER_ID.
            Call<HomeWork> homeworkCall = instance.assignHomework(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            homeworkCall.enqueue(new Callback<HomeWork>() {
                @Override
                public void onResponse(Call<HomeWork> call, Response<HomeWork> response) {
                    HomeWork teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The listener's getId receives the teacher id from the user object.
                        assignHomeworkListener.getId(teacherRes.getUser().getTeacherId());
                        assignHomeworkListener.getName(teacherRes.getUser().getName());
                        assignHomeworkListener.getImage(teacherRes.getUser().getImage());
                        assignHomeworkListener.getClassName(teacherRes.getUser().getClassName());
                        assignHomeworkListener.getSectionName(teacherRes.getUser().getSectionName());

                        // The subject list is passed without a null or emptiness check, unlike
                        // createExam, so the listener sees null or an empty list directly.
                        assignHomeworkListener.getSubjectList(teacherRes.getSubject());

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<HomeWork> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Posts homework as multipart: teacher id, subjectId, msg and the file under the part name
     * "image". Success shows a toast and reports code 2.
     */
    public static void submitHomework(Context context, Bundle bundle,File file, final ResponseProgressListener responseProgressListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Only the bundle keys "subjectId" and "msg" are read, and there is no student part.
            // The homework is tied to the teacher and subject only.
            Call<MessageStatus> submitHomeworkCall = instance.submitHomework(
                    MultiPartHelperClass.getRequestBody(ParamUtils.TEACHER_ID),
                    MultiPartHelperClass.getRequestBody(bundle.getString("subjectId", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("msg", "")),
                    MultiPartHelperClass.getMultipartData("image", file));

            // The dialog opens after the request body is built, and the in-progress notice follows
            // it.
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            responseProgressListener.onResponseInProgress();

            submitHomeworkCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus teacherRes = response.body();
                    // Only status is checked here, not msg. For example, status "200" with msg
                    // "Saved" still counts as sent, while every other method here would reject it.
                    if (teacherRes != null && teacherRes.getStatus().equals("200")) {
                        pDialog.dismiss();

                        // The success toast is fixed text; the server's msg is not shown on this
                        // path.
                        Toast.makeText(context, "Homework Sent Successfully.", Toast.LENGTH_SHORT).show();
                        responseProgressListener.onResponseCompleted(2);

                    } else {

                        pDialog.dismiss();
                        // A rejection shows the server's msg or "Try Again." and leaves the
                        // listener without a callback.
                        Toast.makeText(context, teacherRes != null ? teacherRes.getMsg() : "Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Fetches the teacher's compose-message data, namely the teacher name, the category list and
     * the student list, delivers it to the listener and reports code 1. Nothing is sent.
     */
    public static void teacherCreateMessage(Context context, final ResponseProgressListener responseProgressListener, final TeacherCreateMessageListener teacherCreateMessageListener){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by ParamUtils.TEACHER_ID.
            Call<CreateMessage> createMessageCall = instance.teacherCreateMessage(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);

            createMessageCall.enqueue(new Callback<CreateMessage>() {
                @Override
                public void onResponse(Call<CreateMessage> call, Response<CreateMessage> response) {
                    CreateMessage teacherRes = response.body();
                    if (teacherRes != null && teacherRes.getStatus().equals("200") && teacherRes.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The name comes from the user object, while the categories and students
                        // come from the top level of the reply.
                        teacherCreateMessageListener.getName(teacherRes.getUser().getName());
                        teacherCreateMessageListener.getCategory(teacherRes.getCategory());
                        // The student list is forwarded as received, without a null or emptiness
                        // check.
                        teacherCreateMessageListener.getStudents(teacherRes.getStudentList());

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<CreateMessage> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Posts a teacher's message to one student's parent as multipart: teacher id, studentId,
     * category, title, msg and the file under the part name "image". Success shows a toast and
     * reports code 2.
     */
    public static void submitMessageTeacher(Context context, Bundle bundle, File file, final ResponseProgressListener responseProgressListener) {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The teacher id comes from ParamUtils and the four text parts from bundle keys, with
            // "" for any missing key. The parent is picked only through the student id.
            Call<MessageStatus> submitDataCall = instance.submitMessageTeacher(
                    MultiPartHelperClass.getRequestBody(ParamUtils.TEACHER_ID),
                    MultiPartHelperClass.getRequestBody(bundle.getString("studentId", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("category", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("title", "")),
                    MultiPartHelperClass.getRequestBody(bundle.getString("msg", "")),
                    MultiPartHelperClass.getMultipartData("image", file));

            // As in the other submit methods, the dialog opens after the body is built and before
            // the in-progress notice.
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            responseProgressListener.onResponseInProgress();

            submitDataCall.enqueue(new Callback<MessageStatus>() {
                @Override
                public void onResponse(Call<MessageStatus> call, Response<MessageStatus> response) {
                    MessageStatus messageStatus = response.body();
                    if (messageStatus != null && messageStatus.getStatus().equals("200") && messageStatus.getMsg().equals("Success")) {
                        // The toast is shown before the dialog is dismissed, then code 2 is
                        // reported.
                        Toast.makeText(context, "Message sent successfully to the parent.", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        responseProgressListener.onResponseCompleted(2);

                    } else {
                        pDialog.dismiss();
                        // A rejected reply is only toasted; onResponseFailed is not called on this
                        // branch.
                        Toast.makeText(context, messageStatus != null ? messageStatus.getMsg() : "Try Again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MessageStatus> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Loads the teacher's message threads into msgDataToday and reports code 1.
     */
    public static void getMessageListT(Context context, final ResponseProgressListener responseProgressListener, final List<ParentMsgModel> msgDataToday){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // Keyed by ParamUtils.TEACHER_ID.
            Call<MessageListT> messageListCall = instance.messageListTeacher(ParamUtils.TEACHER_ID);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            messageListCall.enqueue(new Callback<MessageListT>() {
                @Override
                public void onResponse(Call<MessageListT> call, Response<MessageListT> response) {
                    MessageListT messageListT = response.body();
                    if (messageListT != null && messageListT.getStatus().equals("200") && messageListT.getMsg().equals("Success")) {
                        pDialog.dismiss();

                        // The list is cleared only when the reply has at least one thread. A
                        // success with null or empty data leaves the old entries in place, unlike
                        // getThreadAllMessage, which always clears.
                        if (messageListT.getData() != null && !messageListT.getData().isEmpty()) {
                            // Clearing just before the refill stops repeated loads from
                            // duplicating threads.
                            msgDataToday.clear();
                            for (ParentMsgModel data : messageListT.getData()) {
                                // Each thread keeps its thread id, title, msg, image, sender,
                                // student id and read status. The thread id is what
                                // getThreadAllMessage needs to open the conversation.
                                msgDataToday.add(new ParentMsgModel(data.getThreadId(), data.getTitle(), data.getMsg(), data.getImage(), data.getBy(), data.getStudentId(), data.getReadStatus()));
                            }
                        }

                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<MessageListT> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }


    /**
     * Loads every message of one thread for the given user type, replacing the caller's chat list on
     * success.
     */
    public static void getThreadAllMessage( Context context, String threadId, final ResponseProgressListener responseProgressListener, final List<ChatModel> chatItem, String userType){
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            ApiClient instance = RestManager.getInstance();
            // The thread id and user type are sent as given; the same method serves both parent
            // and teacher screens through userType.
            Call<AllMessage> messageListCall = instance.threadAllMessage(threadId, userType);
            responseProgressListener.onResponseInProgress();
            final ProgressDialog pDialog;
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            messageListCall.enqueue(new Callback<AllMessage>() {
                @Override
                public void onResponse(Call<AllMessage> call, Response<AllMessage> response) {
                    AllMessage messageListT = response.body();
                    if (messageListT != null && messageListT.getStatus().equals("200") && messageListT.getMsg().equals("Success")) {

                        // Cleared on every success before the emptiness check, so an empty thread
                        // shows as an empty list. A failure leaves the previous messages
                        // untouched.
                        chatItem.clear();
                        if (messageListT.getMessage() != null && !messageListT.getMessage().isEmpty()) {
                            for (MsgListModel data : messageListT.getMessage()) {
                                // Seven fields are kept per message, with the date and time stored
                                // separately, together with the sender's user type and the content
                                // type that lets the chat view tell text from attachments.
                                chatItem.add(new ChatModel(data.getAdddate(), data.getTeacherName(), data.getMsg(), data.getAttachment(), data.getUserType(), data.getContentType(), data.getAddtime()));

                            }
                        }

                        // The dialog closes only after the list is rebuilt, just before code 1.
                        pDialog.dismiss();
                        responseProgressListener.onResponseCompleted(1);

                    } else {
                        pDialog.dismiss();
                        responseProgressListener.onResponseFailed(FailureCodes.RESPONSE_NULL);
                    }
                }

                @Override
                public void onFailure(Call<AllMessage> call, Throwable t) {
                    pDialog.dismiss();
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }

    /**
     * Posts a reply into a thread as multipart: thread id, user type, msg and the file under the
     * part name "image". Success reports code 2, and nothing is read from the reply.
     */
    public static void replyMessage(Context context, String msg, final ResponseProgressListener responseProgressListener, String threadId, String userType, File file) {
        if (InternetConnectionCheck.haveNetworkConnection(context)) {
            final ProgressDialog pDialog;
            // Here the dialog opens before the request is built, the reverse of the other submit
            // methods. Any exception while preparing the parts would leave it showing.
            pDialog = ProgressDialog.show(context, "", "Please wait...", true);
            ApiClient instance = RestManager.getInstance();
            // Three text parts are taken straight from the parameters, not from a Bundle or
            // ParamUtils.
            Call<ReplyMessage> messageStatusCall = instance.replyMessage(
                    MultiPartHelperClass.getRequestBody(threadId),
                    MultiPartHelperClass.getRequestBody(userType),
                    MultiPartHelperClass.getRequestBody(msg),
                    MultiPartHelperClass.getMultipartData("image", file));

            // The in-progress notice comes after both the dialog and the call are ready.
            responseProgressListener.onResponseInProgress();
            messageStatusCall.enqueue(new Callback<ReplyMessage>() {
                @Override
                public void onResponse(Call<ReplyMessage> call, Response<ReplyMessage> response) {
                    ReplyMessage replyModelRes = response.body();
                    // The usual status and msg pair decides success; the chat list is not changed
                    // here, so the caller has to reload the thread to show the new message.
                    if (replyModelRes != null && replyModelRes.getStatus().equals("200") && replyModelRes.getMsg().equals("Success")) {
                        pDialog.dismiss();
                        // No toast on success; code 2 is the only signal.
                        responseProgressListener.onResponseCompleted(2);

                    } else {
                        pDialog.dismiss();
                        // A rejection shows a long toast with the server's msg, or "Try Again."
                        // when there is no body, and sends nothing to the listener.
                        Toast.makeText(context, replyModelRes != null ? replyModelRes.getMsg() : "Try Again.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ReplyMessage> call, Throwable t) {
                    pDialog.dismiss();
                    // A transport failure, by contrast, reports SERVER_ERROR.
                    responseProgressListener.onResponseFailed(FailureCodes.SERVER_ERROR);
                }

            });
        } else {
            // Reached when offline; since the dialog is shown only inside the connected branch,
            // none is opened here.
            responseProgressListener.onResponseFailed(FailureCodes.NO_INTERNET);
        }
    }
}
