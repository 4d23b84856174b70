/*
 * Declares the Retrofit service used by the parent and teacher screens. Each method maps to one
 * POST path, which is resolved against the base URL that RestManager gives the builder. Each
 * method returns a Call whose JSON body Gson turns into the named response type. Calling a method
 * sends nothing: the request starts only on execute or enqueue, and a Call runs once, so a retry
 * needs clone or a fresh call. Form-encoded methods send plain string fields. Multipart methods
 * send named RequestBody parts plus one unnamed file part.
 */
package com.brivevio.narayanaschool.manageAPI;

import com.brivevio.narayanaschool.model.response.chat.AllMessage;
import com.brivevio.narayanaschool.model.response.chat.ReplyMessage;
import com.brivevio.narayanaschool.model.response.parentRes.AnnouncementMainModel;
import com.brivevio.narayanaschool.model.response.parentRes.ExamReport.ExamResultModel;
import com.brivevio.narayanaschool.model.response.parentRes.ExamReport.ReportModel;
import com.brivevio.narayanaschool.model.response.parentRes.FeeStatusResponse;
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
import com.brivevio.narayanaschool.model.response.parentRes.studentProfile.Profile;
import com.brivevio.narayanaschool.model.response.teacherRes.AttendanceStudent;
import com.brivevio.narayanaschool.model.response.teacherRes.LoginTeacher;
import com.brivevio.narayanaschool.model.response.teacherRes.TodayAttendance;
import com.brivevio.narayanaschool.model.response.teacherRes.announcementT.CreateAnnouncement;
import com.brivevio.narayanaschool.model.response.teacherRes.createMsg.CreateMessage;
import com.brivevio.narayanaschool.model.response.teacherRes.examSheet.CreateExam;
import com.brivevio.narayanaschool.model.response.teacherRes.homework.HomeWork;
import com.brivevio.narayanaschool.model.response.teacherRes.msgList.MessageListT;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiClient {

    /**
     * Sends studentUniqueId and aadharNo as the only two form fields, with no password field.
     */
    @FormUrlEncoded
    @POST("loginParent.php/")
    Call<LoginParent> getLoginParent(@Field("studentUniqueId") String studentUniqueId,
                                     @Field("aadharNo") String aadharNo);

    /**
     * Needs both parentId and studentId. Retrofit leaves a null field out of the form body rather
     * than sending it empty.
     */
    @FormUrlEncoded
    @POST("associatedStudents.php/")
    Call<AssociatedStudent> associatedStudent(@Field("parentId") String parentId,
                                              @Field("studentId") String studentId);

    /**
     * Sends the same studentUniqueId and aadharNo fields as getLoginParent, and adds parentId as a
     * third field.
     */
    @FormUrlEncoded
    @POST("findStudent.php/")
    Call<FindStudent> findStudent(@Field("studentUniqueId") String studentUniqueId,
                                  @Field("aadharNo") String aadharNo,
                                  @Field("parentId") String parentId);

    @FormUrlEncoded
    @POST("student_profile.php/")
    Call<Profile> getStudentProfile(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("totalMessageCount.php/")
    Call<MessageCount> totalMessageCount(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("messageListParent.php/")
    Call<MessageListP> getMessageListParent(@Field("studentId") String studentId);

    /**
     * Both id and tableName travel as plain form fields. The response reuses MessageStatus, the
     * type that the homework, attendance and most submit methods also return.
     */
    @FormUrlEncoded
    @POST("messageStatus.php/")
    Call<MessageStatus> changeReadMessageStatus(@Field("id") String id,
                                                @Field("tableName") String tableName);

    /**
     * Sends userType alongside threadId. replyMessage sends the same two names as multipart parts
     * instead of form fields.
     */
    @FormUrlEncoded
    @POST("threadAllMessage.php/")
    Call<AllMessage> threadAllMessage(@Field("threadId") String threadId,
                                      @Field("userType") String userType);

    @FormUrlEncoded
    @POST("parentMessageScreen.php/")
    Call<CreateMessageParent> parentCreateMessage(@Field("studentId") String studentId);

    /**
     * Each named RequestBody becomes a form part of that name. The unnamed file part must carry
     * its own name and filename in its headers, as MultipartBody.Part.createFormData builds it.
     * Retrofit skips a null part, so the request can go out without a file.
     */
    @Multipart
    @POST("submitParentMessage.php/")
    Call<SubmitData> submitMessageParent(@Part("studentId") RequestBody id,
                                         @Part("category") RequestBody category,
                                         @Part("title") RequestBody title,
                                         @Part("msg") RequestBody msg,
                                         @Part MultipartBody.Part file);

    /**
     * Addresses the reply by threadId rather than by student. userType, msg and the optional file
     * part follow the same multipart rules as submitMessageParent.
     */
    @Multipart
    @POST("replyMessage.php/")
    Call<ReplyMessage> replyMessage(@Part("threadId") RequestBody id,
                                    @Part("userType") RequestBody userType,
                                    @Part("msg") RequestBody msg,
                                    @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("notification.php/")
    Call<HomeworkMainModel> getHomeworkNotification(@Field("studentId") String studentId);

    /**
     * Takes only an id, without the tableName that changeReadMessageStatus sends, and parses the
     * reply into the same MessageStatus type.
     */
    @FormUrlEncoded
    @POST("homeworkMessageStatus.php/")
    Call<MessageStatus> changeHomeWorkStatus(@Field("id") String id);

    @FormUrlEncoded
    @POST("examSheetNotification.php/")
    Call<ExamMainModel> getExamListing(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("announcementNotification.php/")
    Call<AnnouncementMainModel> getAnnouncementListing(@Field("studentId") String studentId);

    /**
     * Sends month as a free-form string that nothing here checks, so its format must match what
     * the server parses.
     */
    @FormUrlEncoded
    @POST("monthWiseAttendance.php/")
    Call<AttendanceMonth> getAttendanceByMonth(@Field("month") String month,
                                               @Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("studentOverAllAttendence.php/")
    Call<OverallAttendance> getOverallAttendance(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("schoolfees.php")
    Call<FeeStatusResponse> getFeeStatus(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("studentReportCardList.php/")
    Call<ReportModel> studentReportList(@Field("studentId") String studentId);

    /**
     * Takes a single id field rather than a studentId, unlike studentReportList just above.
     */
    @FormUrlEncoded
    @POST("studentReportCard.php/")
    Call<ExamResultModel> studentExamReportCard(@Field("id") String id);

    /**
     * Sends email and password as form fields in the POST body. The response type LoginTeacher is
     * shared with teacherDashboard.
     */
    @FormUrlEncoded
    @POST("loginTeacher.php/")
    Call<LoginTeacher> getLoginTeacher(@Field("email") String email,
                                       @Field("password") String password);

    /**
     * Returns the same LoginTeacher type as the login call, so one parsing path can serve both
     * calls. This call is keyed only by teacherId.
     */
    @FormUrlEncoded
    @POST("teacherDashboard.php/")
    Call<LoginTeacher> teacherDashboard(@Field("teacherId") String teacherId);

    @FormUrlEncoded
    @POST("studentlistForAttendance.php/")
    Call<AttendanceStudent> getStudentListforAttendance(@Field("teacherId") String teacherId);

    /**
     * studentIdList and statusList are each a single string field. The caller must pack each list
     * into one string in whatever layout the server expects.
     */
    @FormUrlEncoded
    @POST("submitAttendance.php/")
    Call<MessageStatus> getSubmitAttendance(@Field("studentIdList") String studentId,
                                            @Field("statusList") String statusList,
                                            @Field("teacherId") String teacherId);

    @FormUrlEncoded
    @POST("todayAttandance.php/")
    Call<TodayAttendance> getTodayAttendance(@Field("teacherId") String teacherId);

    @FormUrlEncoded
    @POST("teacherMessageScreen.php/")
    Call<CreateMessage> teacherCreateMessage(@Field("teacherId") String teacherId);

    /**
     * Sends teacherId and studentId as separate parts, whereas submitMessageParent sends only
     * studentId. A null file part is skipped, as in the other multipart calls.
     */
    @Multipart
    @POST("submitTeacherMessage.php/")
    Call<MessageStatus> submitMessageTeacher(@Part("teacherId") RequestBody id,
                                             @Part("studentId") RequestBody studentId,
                                             @Part("category") RequestBody category,
                                             @Part("title") RequestBody title,
                                             @Part("msg") RequestBody msg,
                                             @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("messageListTeacher.php/")
    Call<MessageListT> messageListTeacher(@Field("teacherId") String teacherId);

    @FormUrlEncoded
    @POST("homework.php/")
    Call<HomeWork> assignHomework(@Field("teacherId") String teacherId);

    /**
     * Addresses the homework by subjectId, with teacherId, msg and the optional file as the other
     * parts.
     */
    @Multipart
    @POST("submitHomework.php/")
    Call<MessageStatus> submitHomework(@Part("teacherId") RequestBody id,
                                       @Part("subjectId") RequestBody subjectId,
                                       @Part("msg") RequestBody msg,
                                       @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("announcementScreen.php/")
    Call<CreateAnnouncement> createAnnouncement(@Field("teacherId") String teacherId);

    /**
     * Uses the same shape as submitMessageParent, with the announcement type sent as a RequestBody
     * part named type instead of category.
     */
    @Multipart
    @POST("submitAnnouncement.php/")
    Call<MessageStatus> submitAnnouncement(@Part("teacherId") RequestBody id,
                                           @Part("type") RequestBody type,
                                           @Part("title") RequestBody title,
                                           @Part("msg") RequestBody msg,
                                           @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("examSheetScreen.php/")
    Call<CreateExam> createExam(@Field("teacherId") String teacherId);

    /**
     * Has no msg or title part: teacherId, studentId, subjectId and the file are the only parts
     * sent.
     */
    @Multipart
    @POST("submitExamSheet.php/")
    Call<MessageStatus> submitExam(@Part("teacherId") RequestBody id,
                                   @Part("studentId") RequestBody studentId,
                                   @Part("subjectId") RequestBody subjectId,
                                   @Part MultipartBody.Part file);
}
