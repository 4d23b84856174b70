/*
 * Drives the parent role end to end through the UI. Each test signs in through the role picker and
 * Login, lands on ParentHome, then taps one of its ten tiles by position and follows the screens
 * that tile starts, checking text, colours, badges, toasts, snackbars and saved files. The helpers
 * build on AppTest, where each click waits for replies and follow opens the last started screen,
 * so steps must run in the order a user would take them. Some tests set ParamUtils ids directly,
 * to act as the teacher or to clear the current student before reopening Login.
 */
package com.brivevio.narayanaschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.activity.Chat;
import com.brivevio.narayanaschool.activity.Login;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.brivevio.narayanaschool.activity.parent.AddNewChild;
import com.brivevio.narayanaschool.activity.parent.CreateMessageForTeacher;
import com.brivevio.narayanaschool.activity.parent.FeesActivity;
import com.brivevio.narayanaschool.activity.parent.OtherKidsReport;
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.activity.parent.TeacherListing;
import com.brivevio.narayanaschool.activity.parent_child_common.ProfileUser;
import com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report.AcademicReport;
import com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report.ExamResult;
import com.brivevio.narayanaschool.activity.parent_child_common.announcement.AnnouncementFromTeacher;
import com.brivevio.narayanaschool.activity.parent_child_common.announcement.AnnouncementList;
import com.brivevio.narayanaschool.activity.parent_child_common.attendance.AttendanceDayWise;
import com.brivevio.narayanaschool.activity.parent_child_common.attendance.TodayAttendanceMonthWise;
import com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet.ExamSheetListing;
import com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet.StudentExamSheet;
import com.brivevio.narayanaschool.activity.parent_child_common.homework.HomeWorkDetail;
import com.brivevio.narayanaschool.activity.parent_child_common.homework.HomeworkListing;
import com.brivevio.narayanaschool.activity.teacher.ParentChat;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.utils.ParamUtils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parent's side as a parent uses it: SelectCategory's parent tile, the Login form with the
 * student's unique id and aadhar number, then each tile of ParentHome against the stand-in.
 */
public class ParentJobsTest extends AppTest {


    /** Signs in as Aarav's parent and lands on ParentHome. */
    private static ParentHome signIn() {
        // Taps the parent tile and fills the form with a student id and secret the service
        // accepts; follow then asserts that Login went on to start ParentHome.
        Login login = form(R.id.parentLayout);
        enter(login, "NS1001", "482913650174");
        return follow(login, ParentHome.class);
    }

    /**
     * Returns a ParentHome tile by adapter position after laying the grid out. The tests fix the
     * order: 0 attendance, 1 homework, 2 messages, 3 exam sheets, 4 announcements, 5 profile, 6
     * add child, 7 academic report, 8 other kids, 9 fee status.
     */
    private static View tile(ParentHome home, int position) {
        return row(home.findViewById(R.id.parentRecycler), position);
    }

    /** Taps a ParentHome tile and opens the screen it starts. */
    private static <T extends Activity> T openTile(ParentHome home, int position, Class<T> screen) {
        // performClick only queues an intent on ParentHome; follow then checks that intent's
        // class, builds the screen and waits for its startup calls.
        tile(home, position).performClick();
        return follow(home, screen);
    }

    /**
     * Gives the badge text only while the badge is VISIBLE and null for any other visibility, so
     * assertNull means the tile shows no badge.
     */
    private static String badge(ParentHome home, int position) {
        TextView badge = tile(home, position).findViewById(R.id.notification_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /**
     * Reads a TextView found inside one row, beside the inherited version that searches a whole
     * activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of one view in each row of the list, in order. */
    private static List<String> column(RecyclerView list, int id) {
        // Lays out and reads rows from 0 up to the adapter count, keeping adapter order. An empty
        // adapter gives an empty list, and a row that cannot be laid out fails through row's
        // assertion.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    /**
     * Casts the background to ColorDrawable, so a view with any other kind of background throws
     * ClassCastException instead of returning a colour.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Presses Back and expects the leaving screen to start the given one; a screen that only
     * finishes queues no intent, and follow fails.
     */
    private static <T extends Activity> T back(Activity from, Class<T> expected) {
        from.onBackPressed();
        return follow(from, expected);
    }

    private static String snackbar(Activity activity) {
        // Searches the whole window for the Material snackbar text view; null means no snackbar is
        // showing yet, which is the condition the download tests poll on.
        TextView view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static File[] downloads(String folder) {
        // Lists plain files in a Downloads subfolder, where an empty name means Downloads itself.
        // listFiles gives null for a missing folder, and that becomes an empty array so length
        // checks still work.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    /**
     * Covers the home header, the tile count and badges, the saved sign-in that lets Login skip
     * the form, and log-out clearing that sign-in.
     */
    @Test
    public void homeShowsTheChildAndBadgesAndASavedSignInSkipsTheFormUntilLogOut() {
        ParentHome home = signIn();
        assertEquals("Narayana Public School", text(home, R.id.schoolNameP));
        assertEquals("Rajesh Gupta\n F/O: Aarav Gupta Class: 5 - A", text(home, R.id.ParentName));
        RecyclerView tiles = home.findViewById(R.id.parentRecycler);
        // There are ten tiles with fee status last. Attendance starts with no badge, and tiles 1
        // to 4 each show one unread item.
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals("Fee Status", text(tile(home, 9), R.id.childItemsId));
        assertNull(badge(home, 0));
        for (int i = 1; i < 5; i++) assertEquals("1", badge(home, i));

        // The class teacher marks Aarav on leave today.
        ParamUtils.TEACHER_ID = "1";
        // Sets TEACHER_ID to act as teacher 1, submits leave for student 1 directly through
        // ApiManager with a listener that ignores every callback, and lets the reply be handled
        // before going on.
        ApiManager.getSubmitAttendance(home, "1", "L", new ResponseProgressListener() {
            public void onResponseInProgress() { }
            public void onResponseCompleted(int code) { }
            public void onResponseFailed(FailureCodes code) { }
        });
        awaitReplies();

        // With STUDENT_ID cleared, opening Login with from=parent must pass straight to ParentHome
        // from the saved sign-in, and the attendance badge now reads L for the leave just
        // submitted.
        ParamUtils.STUDENT_ID = null;
        Login again = open(Login.class, "parent");
        home = follow(again, ParentHome.class);
        assertEquals("L", badge(home, 0));

        // Log-out returns to the role picker. After that, the parent tile opens a form that stays
        // open with the Student ID hint, which shows the saved sign-in is gone.
        click(home, R.id.logOutP);
        Activity roles = follow(home, SelectCategory.class);
        click(roles, R.id.parentLayout);
        Login form = follow(roles, Login.class);
        assertFalse(form.isFinishing());
        assertEquals("Student ID", ((TextInputLayout) form.findViewById(R.id.inputLayoutEmail)).getHint().toString());
    }

    @Test
    public void wrongAadharKeepsTheFormAndSaysSo() {
        Login login = form(R.id.parentLayout);
        // A valid student id with a wrong secret toasts the failure and leaves the form open.
        enter(login, "NS1001", "000000000000");
        assertEquals("Unable to Login; please Try Again.", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void attendanceListsTheMonthsAndAMonthShowsEachDay() {
        TodayAttendanceMonthWise months = openTile(signIn(), 0, TodayAttendanceMonthWise.class);
        RecyclerView list = months.findViewById(R.id.attendanceRecycler);
        // Two months are listed, and October's totals add up: 19 present + 1 leave + 1 absent = 21
        // days.
        assertEquals(2, list.getAdapter().getItemCount());
        View october = row(list, 0);
        assertEquals("October 2026", text(october, R.id.monthName));
        assertEquals("21", text(october, R.id.monthDays));
        assertEquals("19", text(october, R.id.presentMonth));
        assertEquals("1", text(october, R.id.leaveMonth));
        assertEquals("1", text(october, R.id.absentMonth));

        // Tapping a month opens its day grid with one cell per recorded day, giving 21 cells for
        // October.
        october.performClick();
        AttendanceDayWise days = follow(months, AttendanceDayWise.class);
        RecyclerView grid = days.findViewById(R.id.monthAttendanceRecycler);
        assertEquals(21, grid.getAdapter().getItemCount());
        // Scrolls the grid to its end and back, twice, so every cell has been bound before the
        // summary line and the rows are read.
        for (int i = 0; i < 2; i++) {
            grid.scrollBy(0, 100000);
            grid.scrollBy(0, -100000);
        }
        assertEquals("Present:19", text(days, R.id.tv_totalPresent));
        assertEquals("Leave:1", text(days, R.id.tv_totalLeave));
        assertEquals("Absent:1", text(days, R.id.tv_totalAbsent));
        // Cell 5 shows only the absent mark, cell 18 the leave mark and cell 0 the present mark,
        // matching the single absence and single leave in the totals.
        View ninth = row(grid, 5);
        assertEquals("2026-10-09", text(ninth, R.id.dateMonthAttendance));
        assertEquals(View.VISIBLE, ninth.findViewById(R.id.radioClickAttendanceAbsent).getVisibility());
        assertEquals(View.GONE, ninth.findViewById(R.id.radioClickAttendancePresent).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 18).findViewById(R.id.radioClickAttendanceLeave).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.radioClickAttendancePresent).getVisibility());
    }

    @Test
    public void homeworkOpensMarksReadAndTheBadgeDrops() {
        HomeworkListing listing = openTile(signIn(), 1, HomeworkListing.class);
        RecyclerView list = listing.findViewById(R.id.homeworkListRecycler);
        // Unread rows are painted orange_shed and read rows lighter_gray, so row 0 starts unread
        // and row 1 has already been read.
        View unread = row(list, 0);
        assertEquals("Subject: English", text(unread, R.id.tv_title));
        assertEquals(listing.getColor(R.color.orange_shed), color(unread));
        assertEquals(listing.getColor(R.color.lighter_gray), color(row(list, 1)));

        // Opening the unread homework shows its subject, text and sender, and marks it read on the
        // service.
        unread.performClick();
        HomeWorkDetail detail = follow(listing, HomeWorkDetail.class);
        assertEquals("English", text(detail, R.id.title));
        assertEquals("Write a one-page essay on 'My Favourite Festival'.", text(detail, R.id.message));
        assertEquals("Anita Sharma", text(detail, R.id.sentBy));

        // Pressing Back twice returns through the listing to a new ParentHome. Its homework badge
        // is gone, while the messages badge still shows 1.
        ParentHome home = back(back(detail, HomeworkListing.class), ParentHome.class);
        assertNull(badge(home, 1));
        assertEquals("1", badge(home, 2));
    }

    @Test
    public void messagesOpenAThreadTakeAReplyAndNewMessagesReachTheClassTeacher() throws Exception {
        TeacherListing threads = openTile(signIn(), 2, TeacherListing.class);
        RecyclerView list = threads.findViewById(R.id.recyclerTeacherList);
        // One thread exists before the test sends anything.
        assertEquals(Arrays.asList("Maths practice"), column(list, R.id.textView_title));
        assertEquals("Anita Sharma", text(row(list, 0), R.id.textView_by));
        row(list, 0).performClick();
        Chat chat = follow(threads, Chat.class);
        RecyclerView messages = chat.findViewById(R.id.chatRecycler);
        // The thread opens with two messages. Send with an empty box is refused by toast, and a
        // typed reply becomes the third row.
        assertEquals(2, messages.getAdapter().getItemCount());
        click(chat, R.id.sendButton);
        assertEquals("Empty message can't send.", toast());
        type(chat, R.id.editTextMsg, "Thank you, we will try it.");
        click(chat, R.id.sendButton);
        assertEquals("Thank you, we will try it.", column(messages, R.id.sentText).get(2));

        threads = back(chat, TeacherListing.class);
        // The new-message form comes prefilled with the student, father and class teacher, and its
        // category spinner holds four entries with Fees at index 2.
        click(threads, R.id.createNewMessageByParent);
        CreateMessageForTeacher form = follow(threads, CreateMessageForTeacher.class);
        assertEquals("Aarav Gupta", text(form, R.id.userNameP));
        assertEquals("Father Name: Rajesh Gupta", text(form, R.id.fatherNameP));
        assertEquals("Teacher Name: Anita Sharma", text(form, R.id.teacherNameP));
        android.widget.Spinner categories = form.findViewById(R.id.spinnerCategoryParent);
        assertEquals(4, categories.getAdapter().getCount());
        assertEquals("Fees", categories.getAdapter().getItem(2).toString());
        // Submit checks the subject first, then the message. A message of only spaces is refused
        // like an empty one, and a complete form toasts success.
        click(form, R.id.submitCreateMsgParent);
        assertEquals("Subject is mandatory.", String.valueOf(((EditText) form.findViewById(R.id.subjectCreateMsgParent)).getError()));
        type(form, R.id.subjectCreateMsgParent, "Sports day");
        type(form, R.id.messageCreateDescParent, "   ");
        click(form, R.id.submitCreateMsgParent);
        assertEquals("Message is mandatory.", String.valueOf(((EditText) form.findViewById(R.id.messageCreateDescParent)).getError()));
        type(form, R.id.messageCreateDescParent, "Can Aarav join the relay team?");
        click(form, R.id.submitCreateMsgParent);
        assertEquals("Message Sent Successfully.", toast());

        // A successful send returns to the thread list, where a second message is started.
        threads = follow(form, TeacherListing.class);
        click(threads, R.id.createNewMessageByParent);
        form = follow(threads, CreateMessageForTeacher.class);
        type(form, R.id.subjectCreateMsgParent, "Worksheet");
        type(form, R.id.messageCreateDescParent, "Here is the finished worksheet.");
        // The upload button starts a picker, and pickPicture answers it with a small PNG, so the
        // second message is sent with an attachment.
        click(form, R.id.uploadCreateMessageImg);
        pickPicture(form);
        click(form, R.id.submitCreateMsgParent);
        threads = follow(form, TeacherListing.class);
        list = threads.findViewById(R.id.recyclerTeacherList);
        List<String> titles = column(list, R.id.textView_title);
        // Thread order is not asserted, so the titles are matched as a set and the picture thread
        // is found by its index.
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Maths practice", "Sports day", "Worksheet")));
        row(list, titles.indexOf("Worksheet")).performClick();
        chat = follow(threads, Chat.class);
        // In that thread the picture message is row 0 and shows its sent image.
        View picture = row(chat.findViewById(R.id.chatRecycler), 0);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.sentImg).getVisibility());

        // Acting as teacher 1, the parent-chat list must include both new subjects, which shows
        // that threads the parent creates reach the class teacher.
        ParamUtils.TEACHER_ID = "1";
        ParentChat teacher = open(ParentChat.class, null);
        titles = column(teacher.findViewById(R.id.recyclerParentList), R.id.textView_title);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Sports day", "Worksheet")));
    }

    @Test
    public void examSheetOpensMarksReadAndDownloadsThePicture() throws Exception {
        ExamSheetListing listing = openTile(signIn(), 3, ExamSheetListing.class);
        RecyclerView list = listing.findViewById(R.id.examListRecycler);
        // Two sheets are listed by title. Row 0 starts unread, and opening it shows its subject,
        // title and sender.
        assertEquals(Arrays.asList("Title: Unit Test 1 - Science", "Title: Unit Test 1 - Mathematics"), column(list, R.id.tv_title));
        assertEquals(listing.getColor(R.color.orange_shed), color(row(list, 0)));
        row(list, 0).performClick();
        StudentExamSheet sheet = follow(listing, StudentExamSheet.class);
        assertEquals("Science", text(sheet, R.id.subjectName));
        assertEquals("Unit Test 1 - Science", text(sheet, R.id.title));
        assertEquals("Anita Sharma", text(sheet, R.id.sentBy));

        // The download reports through a snackbar once the save completes, so the test polls for
        // the snackbar and then expects one JPEG file in Downloads.
        click(sheet, R.id.downLoadAttachment);
        await(() -> snackbar(sheet) != null);
        assertEquals("Image Downloaded Successfully.", snackbar(sheet));
        assertPicture(downloads(""));

        listing = back(sheet, ExamSheetListing.class);
        // On a freshly started listing, the opened sheet now has the read colour.
        assertEquals(listing.getColor(R.color.lighter_gray), color(row(listing.findViewById(R.id.examListRecycler), 0)));
    }

    /**
     * Expects exactly one file with a .JPEG ending whose first two bytes are FF D8, the JPEG
     * start-of-image marker. Masking with 0xff compares the bytes as unsigned values.
     */
    private static void assertPicture(File[] files) throws Exception {
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".JPEG"));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        assertTrue(bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8);
    }

    @Test
    public void announcementOpensMarksReadAndDownloadsThePicture() throws Exception {
        AnnouncementList listing = openTile(signIn(), 4, AnnouncementList.class);
        RecyclerView list = listing.findViewById(R.id.announceListRecycler);
        assertEquals(Arrays.asList("Winter break", "Annual Day rehearsal"), column(list, R.id.tv_title));
        // Announcements follow the exam-sheet pattern: row 0 starts unread, opens to show type,
        // title and text, and its picture downloads as one JPEG.
        assertEquals(listing.getColor(R.color.orange_shed), color(row(list, 0)));
        row(list, 0).performClick();
        AnnouncementFromTeacher note = follow(listing, AnnouncementFromTeacher.class);
        assertEquals("Holiday", text(note, R.id.text_type));
        assertEquals("Winter break", text(note, R.id.text_title));
        assertEquals("School stays closed from 25 December to 1 January.", text(note, R.id.text_message));

        click(note, R.id.downLoadImage);
        await(() -> snackbar(note) != null);
        assertEquals("Image Downloaded Successfully.", snackbar(note));
        assertPicture(downloads(""));

        // The list is looked up again because back starts a new listing; row 0 now shows the read
        // colour.
        listing = back(note, AnnouncementList.class);
        list = listing.findViewById(R.id.announceListRecycler);
        assertEquals(listing.getColor(R.color.lighter_gray), color(row(list, 0)));

        // An announcement without a picture has nothing to download.
        row(list, 1).performClick();
        AnnouncementFromTeacher plain = follow(listing, AnnouncementFromTeacher.class);
        assertEquals("Annual Day rehearsal", text(plain, R.id.text_title));
        assertEquals(View.GONE, plain.findViewById(R.id.downLoadImage).getVisibility());
    }

    @Test
    public void profileShowsTheStudentsRecord() {
        ProfileUser profile = openTile(signIn(), 5, ProfileUser.class);
        // Each profile view shows the signed-in student's record, some with a label prefix such as
        // Class: or Father Name:.
        assertEquals("Aarav Gupta", text(profile, R.id.userName));
        assertEquals("Class: 5 - A", text(profile, R.id.className));
        assertEquals("Father Name: Rajesh Gupta", text(profile, R.id.fatherName));
        assertEquals("Teacher Name: Anita Sharma", text(profile, R.id.classTeacherName));
        assertEquals("2016-05-14", text(profile, R.id.dateOfBirth));
        assertEquals("482913650174", text(profile, R.id.adhaarNumber));
        assertEquals("male", text(profile, R.id.gender));
        assertEquals("14 Lake View Road, Bengaluru 560034", text(profile, R.id.address));
        assertEquals("Sunita Gupta", text(profile, R.id.motherName));
        assertEquals("rajesh.gupta@mail.example", text(profile, R.id.parentEmail));
        assertEquals("9810000001", text(profile, R.id.parentContact));

        // Opened without "from", Back just closes the screen.
        ProfileUser plain = open(ProfileUser.class, null);
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    /**
     * Reads a TextInputLayout's error as text, or null when no error is set.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void addNewChildChecksTheFieldsFindsTheChildAndListsIt() {
        AddNewChild add = openTile(signIn(), 6, AddNewChild.class);
        assertEquals("Rajesh Gupta", text(add, R.id.currentChildName));
        assertEquals("F/O: Aarav Gupta, Class: 5 - A", text(add, R.id.fatherCurrentChild));
        // Search checks the id field before the password and shows one error at a time.
        click(add, R.id.searchChildButton);
        assertEquals("Enter your ID", error(add, R.id.inputLayoutEmailChild));
        type(add, R.id.emailEditTextChild, "NS1002");
        click(add, R.id.searchChildButton);
        assertEquals("Enter your password", error(add, R.id.inputLayoutPasswordChild));

        // Diya belongs to another parent's account.
        type(add, R.id.editTextPasswordChild, "593024761285");
        // A child belonging to another account is refused with a toast, and no result card
        // appears.
        click(add, R.id.searchChildButton);
        assertEquals("Unable to Connect; please Try Again.", toast());
        assertEquals(View.GONE, add.findViewById(R.id.searchChildView).getVisibility());

        // A matching id and secret shows the found child's card with name, class, father and class
        // teacher.
        type(add, R.id.emailEditTextChild, "NS2002");
        type(add, R.id.editTextPasswordChild, "937468105629");
        click(add, R.id.searchChildButton);
        assertEquals(View.VISIBLE, add.findViewById(R.id.searchChildView).getVisibility());
        assertEquals("Vihaan Gupta", text(add, R.id.searchChildName));
        assertEquals("Class: 3 - B", text(add, R.id.searchChildClass));
        assertEquals("Father's Name: Rajesh Gupta", text(add, R.id.searchChildFatherName));
        assertEquals("Class Teacher: Rahul Verma", text(add, R.id.searchChildTeacherName));

        // Back on ParentHome, the other-kids tile lists the newly added child next to the existing
        // sibling.
        OtherKidsReport kids = openTile(back(add, ParentHome.class), 8, OtherKidsReport.class);
        assertEquals(Arrays.asList("Anaya Gupta", "Vihaan Gupta"), column(kids.findViewById(R.id.childDetailRecycler), R.id.kidsName));
    }

    @Test
    public void otherKidsShowsTheParentAndTappingAChildMakesItCurrent() {
        OtherKidsReport kids = openTile(signIn(), 8, OtherKidsReport.class);
        // The header shows the current child and the parent's mobile and email. Row 0 is the first
        // associated child, shown with its class.
        assertEquals("Aarav Gupta", text(kids, R.id.selectedChildName));
        assertEquals("Mobile No: 9810000001", text(kids, R.id.mobileNum));
        assertEquals("Email: rajesh.gupta@mail.example", text(kids, R.id.emailChild));
        assertEquals("Associated Kids in Narayana Public School", text(kids, R.id.otherKidsHeader));
        View anaya = row(kids.findViewById(R.id.childDetailRecycler), 0);
        assertEquals("Anaya Gupta", text(anaya, R.id.kidsName));
        assertEquals("3 - B", text(anaya, R.id.kidsClassName));

        // Tapping a child starts ParentHome with that child as current. With STUDENT_ID cleared,
        // signing in again through Login still lands on that child.
        anaya.performClick();
        ParentHome home = follow(kids, ParentHome.class);
        assertEquals("Rajesh Gupta\n F/O: Anaya Gupta Class: 3 - B", text(home, R.id.ParentName));
        ParamUtils.STUDENT_ID = null;
        home = follow(open(Login.class, "parent"), ParentHome.class);
        assertEquals("Rajesh Gupta\n F/O: Anaya Gupta Class: 3 - B", text(home, R.id.ParentName));
    }

    @Test
    public void academicReportShowsTheResultAndPrintsItAsAPdf() throws Exception {
        AcademicReport report = openTile(signIn(), 7, AcademicReport.class);
        RecyclerView exams = report.findViewById(R.id.examRecycler);
        assertEquals(Arrays.asList("Unit Test 1", "Half Yearly"), column(exams, R.id.tv_btnExam));
        // Tapping the second exam's button opens its result screen.
        row(exams, 1).findViewById(R.id.tv_btnExam).performClick();
        ExamResult result = follow(report, ExamResult.class);
        assertEquals("Exam Type: Half Yearly", text(result, R.id.text_studentExamName));
        assertEquals("Name: Aarav Gupta", text(result, R.id.text_studentName));
        assertEquals("Class: 5-A", text(result, R.id.text_studentClassName));
        RecyclerView marks = result.findViewById(R.id.recyclerView_examReport);
        assertEquals(Arrays.asList("English", "Hindi", "Mathematics", "Science", "Social Studies"), column(marks, R.id.tv_subject));
        // Mathematics in row 2 has 61 of 100. Five subjects of 100 give 500, the student obtained
        // 379, and 379 / 500 = 75.80% to two decimals.
        assertEquals("100", text(row(marks, 2), R.id.tv_marksTotal));
        assertEquals("61", text(row(marks, 2), R.id.tv_marksObtained));
        assertEquals("Grand Total\n500", text(result, R.id.totalExamMarks));
        assertEquals("Marks Obtained\n379", text(result, R.id.totalObtainedMarks));
        assertEquals("Percentage\n75.80%", text(result, R.id.totalPercentage));
        assertEquals("Remarks: Can do better in Mathematics.", text(result, R.id.remarksText));

        // Print writes one PDF under Downloads/NarayanaSchool/Exam Result and reports in
        // msgReport, which the test polls until it is non-empty. The file is read as ISO-8859-1 so
        // that each byte maps to one char and the %PDF header can be compared.
        click(result, R.id.printButton);
        await(() -> !text(result, R.id.msgReport).isEmpty());
        assertEquals("Result SuccessFully Downloaded.\nKindly check your downloads/NarayanaSchool/Exam Result folder.", text(result, R.id.msgReport));
        File[] pdf = downloads("NarayanaSchool/Exam Result");
        assertEquals(1, pdf.length);
        assertTrue(new String(Files.readAllBytes(pdf[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void feeStatusShowsEachMonthPaidOrUnpaid() {
        FeesActivity fees = openTile(signIn(), 9, FeesActivity.class);
        // The month views are listed in school-year order, April to March.
        int[] months = {R.id.aprFeeStatus, R.id.mayFeeStatus, R.id.junFeeStatus, R.id.julFeeStatus, R.id.augFeeStatus,
                R.id.sepFeeStatus, R.id.octFeeStatus, R.id.novFeeStatus, R.id.decFeeStatus, R.id.janFeeStatus,
                R.id.febFeeStatus, R.id.marFeeStatus};
        for (int i = 0; i < 12; i++) {
            // The first eight months, April to November, read Paid (2500); December to March read
            // Unpaid.
            assertEquals(i < 8 ? "Paid (2500)" : "Unpaid", text(fees, months[i]));
        }
    }
}
