/*
 * Drives the student side of the app end to end under Robolectric. A test signs in through the
 * student variant of Login, checks ChildHome's header, its six tiles and their badges, then walks
 * each tile into its screen, opens a detail and presses back. The helpers fix the order of steps:
 * signIn enters the ID and number and follows to ChildHome, tile reopens ChildHome before every
 * tap so positions always refer to the home list, and openRow and back move between a list and its
 * detail. child asserts that each screen reached still carries "from" = "child". Badge values
 * depend on what earlier steps of the same test marked or opened.
 */
package com.brivevio.narayanaschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.activity.Login;
import com.brivevio.narayanaschool.activity.child.ChildHome;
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
import com.brivevio.narayanaschool.activity.teacher.Attendance;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

/**
 * Issue 6: a student (Diya Patel, NS1002, class 5 A) signs in from the student tile and uses her
 * home screen and the shared parent/child screens with "from" = "child".
 */
public class StudentJobsTest extends AppTest {

    /**
     * Expected home header: the parent line, a newline, then the child and class line. The first
     * and third tests both compare against it, so sign-in after logout must rebuild the same text.
     */
    private static final String HEADER = "Manish Patel\n F/O: Diya Patel Class: 5 - A";

    @Test
    public void studentTileSignsInToChildHomeWithHeaderTilesAndBadges() {
        // Her teacher marks her on leave today, so the attendance tile has a letter to show.
        enter(open(Login.class, "teacher"), "anita.sharma@narayana.school", "anita@123");
        // Attendance is opened directly with a null extra after the teacher sign-in, and the
        // second row is set to leave. That leave mark becomes the "L" badge checked below.
        Attendance sheet = open(Attendance.class, null);
        row(sheet.findViewById(R.id.attendanceRecycler), 1).findViewById(R.id.leaveRadio).performClick();
        click(sheet, R.id.atdSubmitId);
        // The count is four because every row is submitted; unmarked rows count as present.
        assertEquals("Attendance Submitted of 4 Students", toast());

        // The student tile must hand Login "from" = "child". The hint, action-bar title and header
        // icon then confirm that the shared login layout switched to its student variant.
        Login login = form(R.id.studentLayout);
        assertEquals("child", login.getIntent().getStringExtra("from"));
        assertEquals("Student ID", ((TextInputLayout) login.findViewById(R.id.inputLayoutEmail)).getHint().toString());
        assertEquals("STUDENT LOGIN", login.getSupportActionBar().getTitle().toString());
        // The shadow reports the resource id the drawable was created from, so the icon is checked
        // without comparing bitmaps.
        assertEquals(R.drawable.student_login_icon,
                shadowOf(((ImageView) login.findViewById(R.id.image_header)).getDrawable()).getCreatedFromResId());

        // The number passed here goes in the second field of the form, in place of the teacher's
        // password.
        ChildHome home = signIn(login, "593024761285");
        assertEquals("Narayana Public School", text(home, R.id.schoolNameC));
        assertEquals(HEADER, text(home, R.id.childName));
        RecyclerView tiles = home.findViewById(R.id.childRecycler);
        assertEquals(6, tiles.getAdapter().getItemCount());
        String[] names = {"Today's Attendance", "Home work", "Exam Sheets", "Announcements", "View Profile", "Academic Report"};
        // The badges follow the order of names. "L" is the leave mark submitted above; null means
        // badge found the badge view not VISIBLE, as for the profile and report tiles.
        String[] badges = {"L", "1", "1", "2", null, null};
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], ((TextView) row(tiles, i).findViewById(R.id.childItemsId)).getText().toString());
            assertEquals(badges[i], badge(tiles, i));
        }
    }

    @Test
    public void eachTileOpensTheStudentsScreenAndBackFromADetailReturnsToItsList() {
        // Nothing is marked in this test, so the month and day lists come from the data the
        // screens load for this student.
        signIn(form(R.id.studentLayout), "593024761285");

        TodayAttendanceMonthWise months = tile(0, TodayAttendanceMonthWise.class);
        RecyclerView monthRows = months.findViewById(R.id.attendanceRecycler);
        assertEquals(2, monthRows.getAdapter().getItemCount());
        View october = row(monthRows, 0);
        assertEquals("October 2026", ((TextView) october.findViewById(R.id.monthName)).getText().toString());
        assertEquals("19", ((TextView) october.findViewById(R.id.presentMonth)).getText().toString());
        october.performClick();
        // The tap starts a load, and the next screen is started only once its reply arrives, so
        // the replies are awaited before follow.
        awaitReplies();
        AttendanceDayWise days = child(follow(months, AttendanceDayWise.class));
        // Twenty-one day rows are expected for the first month row, which also reported 19 in its
        // present count.
        assertEquals(21, ((RecyclerView) days.findViewById(R.id.monthAttendanceRecycler)).getAdapter().getItemCount());
        back(days, TodayAttendanceMonthWise.class);

        HomeworkListing homework = tile(1, HomeworkListing.class);
        // openRow asserts that the homework list has 2 rows and opens the first; its detail must
        // show that row's message.
        HomeWorkDetail essay = child(openRow(homework, R.id.homeworkListRecycler, 2, HomeWorkDetail.class));
        assertEquals("Write a one-page essay on 'My Favourite Festival'.", text(essay, R.id.message));
        back(essay, HomeworkListing.class);

        ExamSheetListing sheets = tile(2, ExamSheetListing.class);
        StudentExamSheet sheet = child(openRow(sheets, R.id.examListRecycler, 1, StudentExamSheet.class));
        assertEquals("Unit Test 1 - Mathematics", text(sheet, R.id.title));
        back(sheet, ExamSheetListing.class);

        AnnouncementList notices = tile(3, AnnouncementList.class);
        AnnouncementFromTeacher notice = child(openRow(notices, R.id.announceListRecycler, 2, AnnouncementFromTeacher.class));
        assertEquals("Winter break", text(notice, R.id.text_title));
        back(notice, AnnouncementList.class);

        ProfileUser profile = tile(4, ProfileUser.class);
        assertEquals("Diya Patel", text(profile, R.id.userName));
        assertEquals("593024761285", text(profile, R.id.adhaarNumber));

        // The academic report opens a result through a button inside the row, not through a row
        // click, so the tap targets tv_btnExam.
        AcademicReport report = tile(5, AcademicReport.class);
        RecyclerView exams = report.findViewById(R.id.examRecycler);
        assertEquals(2, exams.getAdapter().getItemCount());
        row(exams, 0).findViewById(R.id.tv_btnExam).performClick();
        awaitReplies();
        ExamResult result = child(follow(report, ExamResult.class));
        assertEquals("Name: Diya Patel", text(result, R.id.text_studentName));
        back(result, AcademicReport.class);

        // What she opened is now read: only one announcement is left unread.
        RecyclerView tiles = open(ChildHome.class, null).findViewById(R.id.childRecycler);
        // Before this test, tiles 1 and 2 each showed "1" and tile 3 showed "2". Opening one item
        // of each hides the first two badges, so badge returns null, and drops tile 3 to "1".
        assertNull(badge(tiles, 1));
        assertNull(badge(tiles, 2));
        assertEquals("1", badge(tiles, 3));
    }

    @Test
    public void logOutShowsTheStudentFormWhichSignsInAgain() {
        ChildHome home = signIn(form(R.id.studentLayout), "593024761285");

        // Logging out must bring back Login still in its student variant, shown by the same hint
        // and title.
        click(home, R.id.logOutC);
        Login login = follow(home, Login.class);
        assertEquals("Student ID", ((TextInputLayout) login.findViewById(R.id.inputLayoutEmail)).getHint().toString());
        assertEquals("STUDENT LOGIN", login.getSupportActionBar().getTitle().toString());

        // Signing in again on that same Login instance must succeed and give the same header, so
        // logout left the form usable.
        assertEquals(HEADER, text(signIn(login, "593024761285"), R.id.childName));
    }


    /** Signs Diya in on the given student form and opens her home screen. */
    private static ChildHome signIn(Login login, String aadhar) {
        // "NS1002" is the student ID; the second argument fills the password field.
        enter(login, "NS1002", aadhar);
        return follow(login, ChildHome.class);
    }

    /** Opens her home screen and taps the tile at the position, checking what it opens. */
    private static <T extends Activity> T tile(int position, Class<T> screen) {
        // A fresh ChildHome with a null extra is opened on each call, so the tap does not depend
        // on which screen the previous step ended on.
        ChildHome home = open(ChildHome.class, null);
        row(home.findViewById(R.id.childRecycler), position).performClick();
        awaitReplies();
        return child(follow(home, screen));
    }

    /** Checks the list has the count of rows and opens its first row. */
    private static <T extends Activity> T openRow(Activity list, int id, int count, Class<T> detail) {
        RecyclerView rows = list.findViewById(id);
        assertEquals(count, rows.getAdapter().getItemCount());
        // Homework, exam sheet and announcement rows all use openAnnouncementLayout as their click
        // target, so one helper serves all three lists.
        row(rows, 0).findViewById(R.id.openAnnouncementLayout).performClick();
        awaitReplies();
        return follow(list, detail);
    }

    /** Presses back on a detail screen and opens the list it returns to, still for the student. */
    private static <T extends Activity> T back(AppCompatActivity detail, Class<T> list) {
        // After the back press the list screen must be started again, and child checks that "from"
        // = "child" is passed through once more.
        detail.onBackPressed();
        return child(follow(detail, list));
    }

    /**
     * Returns the same screen after the check so it can wrap follow calls inline.
     */
    private static <T extends Activity> T child(T screen) {
        assertEquals("child", screen.getIntent().getStringExtra("from"));
        return screen;
    }

    private static String badge(RecyclerView tiles, int position) {
        TextView badge = row(tiles, position).findViewById(R.id.notification_badge);
        // Only a VISIBLE badge counts. A hidden badge may still hold its old text, so it is
        // reported as null rather than by its text.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
