/*
 * Exercises every teacher job under Robolectric: refused and accepted sign-in, the dashboard and
 * logout, marking attendance and its absent/leave summary, the homework, exam sheet and
 * announcement forms with their validation, and parent messages and chat. Each test signs in
 * afresh through signIn and reaches a screen by tile position through tile. Forms are filled with
 * the inherited type, click and picture helpers plus the local select, and results are read from
 * toasts, field errors and list rows. After a successful send, several tests call RestManager
 * directly and execute the returned call synchronously. This checks what the server side stored,
 * not only what the screen shows.
 */
package com.brivevio.narayanaschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.activity.Chat;
import com.brivevio.narayanaschool.activity.Login;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.brivevio.narayanaschool.activity.teacher.Announcements;
import com.brivevio.narayanaschool.activity.teacher.Attendance;
import com.brivevio.narayanaschool.activity.teacher.CreateMessageForParent;
import com.brivevio.narayanaschool.activity.teacher.ExamSheets;
import com.brivevio.narayanaschool.activity.teacher.Homework;
import com.brivevio.narayanaschool.activity.teacher.ParentChat;
import com.brivevio.narayanaschool.activity.teacher.StudentAbsentLeave;
import com.brivevio.narayanaschool.activity.teacher.TeacherHome;
import com.brivevio.narayanaschool.manageAPI.RestManager;
import com.brivevio.narayanaschool.model.client.parentModel.AnnouncementListModel;
import com.brivevio.narayanaschool.model.client.parentModel.ExamListModel;
import com.brivevio.narayanaschool.model.client.parentModel.HomeWorkListModel;
import com.brivevio.narayanaschool.model.client.techerModel.ParentListModel;
import com.brivevio.narayanaschool.model.response.chat.MsgListModel;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/**
 * Every teacher job, from SelectCategory's teacher tile through the screens, against the stand-in.
 */
public class TeacherJobsTest extends AppTest {

    @Test
    public void dashboardShowsTheTeacherAndLogOutForgetsTheSignIn() {
        // The wrong password must produce a toast and leave Login open, so isFinishing stays
        // false.
        Login refused = open(Login.class, "teacher");
        enter(refused, "anita.sharma@narayana.school", "anita@321");
        assertEquals("Unable to Login; please Try Again.", toast());
        assertFalse(refused.isFinishing());

        TeacherHome home = signIn();
        assertEquals("Narayana Public School", text(home, R.id.schoolNameT));
        assertEquals("Anita Sharma", text(home, R.id.teacherName));
        assertEquals("Class: 5 - A", text(home, R.id.teacherClass));
        assertEquals("Email: anita.sharma@narayana.school", text(home, R.id.emailTeacher));
        RecyclerView tiles = home.findViewById(R.id.teacherRecycler);
        String[] names = {"Attendance", "Announcements", "Exam Sheets", "Message", "Home Work"};
        assertEquals(names.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(tiles, i).findViewById(R.id.childItemsId)).getText().toString());
        }
        // Only the Message tile at index 3 is checked for a badge; it must be visible with "1".
        TextView badge = row(tiles, 3).findViewById(R.id.notification_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // While the teacher is signed in, reopening the teacher Login must pass straight through
        // to TeacherHome.
        follow(open(Login.class, "teacher"), TeacherHome.class);
        click(home, R.id.logOutT);
        // After logout, home leads to SelectCategory and a newly opened Login stays open. That
        // shows the stored sign-in was cleared.
        follow(home, SelectCategory.class);
        Login form = open(Login.class, "teacher");
        assertFalse(form.isFinishing());
    }

    @Test
    public void attendanceMarksAbsentAndLeaveThenListsThemAndRefusesASecondSubmission() {
        Attendance screen = tile(signIn(), 0, Attendance.class);
        RecyclerView list = screen.findViewById(R.id.attendanceRecycler);
        // All four students start as present, so the counters begin at absent 0, leave 0, present
        // 4.
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((RadioButton) row(list, i).findViewById(R.id.presentRadio)).isChecked());
        }
        assertCounters(screen, 0, 0, 4);
        row(list, 1).findViewById(R.id.absentRadio).performClick();
        row(list, 2).findViewById(R.id.leaveRadio).performClick();
        // Marking row 1 absent and row 2 leave moves one student to each counter: 1, 1, 2.
        assertCounters(screen, 1, 1, 2);

        StudentAbsentLeave absent = submit(screen);
        assertEquals("Attendance Submitted of 4 Students", toast());
        // The summary lists only the non-present students, in row order, each with the status
        // chosen for it.
        assertAbsent(absent, "Diya Patel", "Absent", "Kabir Singh", "Leave");

        click(screen, R.id.atdSubmitId);
        // A second submission on the same day is refused with a toast; the summary is not opened
        // again.
        assertEquals("Today's attendance already submitted.", toast());
    }

    @Test
    public void attendanceKeepsEveryMarkWhileTheListScrollsAndWhenAStudentGoesBackToPresent() {
        Attendance screen = tile(signIn(), 0, Attendance.class);
        RecyclerView list = screen.findViewById(R.id.attendanceRecycler);
        assertTrue(list.getChildCount() < 4);   // the screen holds the first rows; the others scroll in
        list.setItemViewCacheSize(0);           // rows that scroll out are reused at once, as in a long class
        // Trace: child 0 goes absent, child 1 goes absent, then child 0 goes present and then
        // leave. That leaves one absent and one leave, so the counters read 1, 1, 2.
        list.getChildAt(0).findViewById(R.id.absentRadio).performClick();
        list.getChildAt(1).findViewById(R.id.absentRadio).performClick();
        list.getChildAt(0).findViewById(R.id.presentRadio).performClick();
        list.getChildAt(0).findViewById(R.id.leaveRadio).performClick();
        // Scrolling to the end and back rebinds reused row views. The counters and the checked
        // radio must therefore come from the adapter's stored marks, not from the recycled views.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        assertCounters(screen, 1, 1, 2);
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.leaveRadio)).isChecked());
        // Child 0 returns to present and row 3 goes to leave. The counts stay 1, 1, 2, but the
        // leave now belongs to the fourth student, as the summary shows.
        list.getChildAt(0).findViewById(R.id.presentRadio).performClick();
        row(list, 3).findViewById(R.id.leaveRadio).performClick();
        assertCounters(screen, 1, 1, 2);
        assertAbsent(submit(screen), "Diya Patel", "Absent", "Meera Iyer", "Leave");
    }

    @Test
    public void homeworkNeedsAMessageAndAPictureAndReachesTheClass() throws Exception {
        Homework screen = tile(signIn(), 4, Homework.class);
        // The subject spinner holds five entries.
        assertEquals(5, ((Spinner) screen.findViewById(R.id.subjectHomeWorkSpinner)).getAdapter().getCount());
        click(screen, R.id.submitHomeWork);
        // An empty message is reported as an error on the field itself; no request is made.
        assertEquals("Message is mandatory.", ((TextView) screen.findViewById(R.id.messageHomeWork)).getError().toString());
        type(screen, R.id.messageHomeWork, "Learn the 12 times table.");
        click(screen, R.id.submitHomeWork);
        assertEquals("Kindly select Image.", toast());
        click(screen, R.id.uploadHomeWorkButton);
        // A picture that cannot be saved shows a toast and leaves no image chosen. The next submit
        // is refused again for the missing image.
        pickPictureThatCannotBeSaved(screen);
        assertEquals("Kindly Try Again.", toast());
        click(screen, R.id.submitHomeWork);
        assertEquals("Kindly select Image.", toast());

        // Position 2 of the subject spinner is "Mathematics", which is what the stored homework's
        // title must read.
        select(screen, R.id.subjectHomeWorkSpinner, 2);
        click(screen, R.id.uploadHomeWorkButton);
        pickPicture(screen);
        click(screen, R.id.submitHomeWork);
        assertEquals("Homework Sent Successfully.", toast());
        follow(screen, TeacherHome.class);
        // The first entry returned for "3" must be the homework just sent.
        HomeWorkListModel sent = RestManager.getInstance().getHomeworkNotification("3").execute().body().getData().get(0);
        assertEquals("Learn the 12 times table.", sent.getMsg());
        assertEquals("Mathematics", sent.getTitle());
        // The attachment URL is expected under the files path of the configured base URL: a base
        // ending in "webservices/" becomes one ending in "files/". The attachment itself is the
        // failure message, so a mismatch shows the actual value.
        String files = System.getProperty("school.baseUrl").replace("webservices/", "files/");
        assertTrue(sent.getAttachment(), sent.getAttachment().startsWith(files) && sent.getAttachment().endsWith(".jpg"));
    }

    @Test
    public void examSheetNeedsAPictureAndReachesTheChosenStudent() throws Exception {
        ExamSheets screen = tile(signIn(), 2, ExamSheets.class);
        assertEquals(5, ((Spinner) screen.findViewById(R.id.subjectSpinner)).getAdapter().getCount());
        // The student spinner lists the four students of the class.
        assertEquals(4, ((Spinner) screen.findViewById(R.id.studentSpinner)).getAdapter().getCount());
        click(screen, R.id.submitExamSheet);
        assertEquals("Kindly select Image.", toast());
        click(screen, R.id.uploadExamSheet);
        pickPictureThatCannotBeSaved(screen);
        assertEquals("Kindly Try Again.", toast());

        // Subject position 3 becomes "Science" on the stored sheet; student position 2 picks the
        // recipient.
        select(screen, R.id.subjectSpinner, 3);
        select(screen, R.id.studentSpinner, 2);
        click(screen, R.id.uploadExamSheet);
        pickPicture(screen);
        click(screen, R.id.submitExamSheet);
        assertEquals("ExamSheet Sent to Parent.", toast());
        follow(screen, TeacherHome.class);
        ExamListModel sheet = RestManager.getInstance().getExamListing("3").execute().body().getData().get(0);
        assertEquals("Science", sheet.getSubject());
        assertNotNull(sheet.getAttachment());
    }

    @Test
    public void announcementNeedsATitleAndAMessageAndReachesTheClass() throws Exception {
        Announcements screen = tile(signIn(), 1, Announcements.class);
        // The type spinner has four entries, and position 1 is stored as "Event".
        assertEquals(4, ((Spinner) screen.findViewById(R.id.announceTypeSpinner)).getAdapter().getCount());
        type(screen, R.id.messageAnnouncement, "Sports day on Friday.");
        click(screen, R.id.submitAnnouncement);
        assertEquals("Title is mandatory.", ((TextView) screen.findViewById(R.id.titleAnnouncement)).getError().toString());
        type(screen, R.id.titleAnnouncement, "Sports day");
        // A message of only a space counts as empty, so the message error appears once the title
        // is filled.
        type(screen, R.id.messageAnnouncement, " ");
        click(screen, R.id.submitAnnouncement);
        assertEquals("Message is mandatory.", ((TextView) screen.findViewById(R.id.messageAnnouncement)).getError().toString());

        type(screen, R.id.messageAnnouncement, "Sports day on Friday.");
        select(screen, R.id.announceTypeSpinner, 1);
        click(screen, R.id.uploadAnnouncementImage);
        // A picture is optional here. After a failed pick the announcement still submits, and the
        // stored attachment is null, unlike homework and exam sheets.
        pickPictureThatCannotBeSaved(screen);
        assertEquals("Kindly Try Again.", toast());
        click(screen, R.id.submitAnnouncement);
        assertEquals("Announcement Submitted Successfully.", toast());
        follow(screen, TeacherHome.class);
        AnnouncementListModel sent = RestManager.getInstance().getAnnouncementListing("4").execute().body().getData().get(0);
        assertEquals("Sports day", sent.getTitle());
        assertEquals("Event", sent.getType());
        assertNull(sent.getAttachment());
    }

    @Test
    public void messagesListTheThreadsAndANewOneReachesTheParent() throws Exception {
        ParentChat chats = tile(signIn(), 3, ParentChat.class);
        RecyclerView threads = chats.findViewById(R.id.recyclerParentList);
        // The two existing threads are listed, with the newest title first.
        assertEquals(2, threads.getAdapter().getItemCount());
        assertEquals("Leave on Friday", ((TextView) row(threads, 0).findViewById(R.id.textView_title)).getText().toString());
        assertEquals("Rajesh Gupta", ((TextView) row(threads, 1).findViewById(R.id.textView_by)).getText().toString());

        click(chats, R.id.createNewMessage);
        CreateMessageForParent form = follow(chats, CreateMessageForParent.class);
        assertEquals(4, ((Spinner) form.findViewById(R.id.spinnerCategory)).getAdapter().getCount());
        assertEquals(4, ((Spinner) form.findViewById(R.id.studentSpinnerMessage)).getAdapter().getCount());
        // Validation runs subject first, then message; each missing field sets its own error and
        // stops the submit.
        click(form, R.id.submitCreateMsg);
        assertEquals("Subject is mandatory.", ((TextView) form.findViewById(R.id.subjectCreateMsg)).getError().toString());
        type(form, R.id.subjectCreateMsg, "Science fair");
        click(form, R.id.submitCreateMsg);
        assertEquals("Message is mandatory.", ((TextView) form.findViewById(R.id.messageCreateDesc)).getError().toString());
        type(form, R.id.messageCreateDesc, "Kabir's model was excellent.");
        select(form, R.id.studentSpinnerMessage, 2);
        click(form, R.id.submitCreateMsg);
        assertEquals("Message sent successfully to the parent.", toast());

        chats = tile(follow(form, TeacherHome.class), 3, ParentChat.class);
        threads = chats.findViewById(R.id.recyclerParentList);
        // Reopening the Message tile must show three threads, with the new subject at the top.
        assertEquals(3, threads.getAdapter().getItemCount());
        assertEquals("Science fair", ((TextView) row(threads, 0).findViewById(R.id.textView_title)).getText().toString());
        // The parent side, read for "3", must hold the same title and text as its first entry.
        ParentListModel atParent = RestManager.getInstance().getMessageListParent("3").execute().body().getData().get(0);
        assertEquals("Science fair", atParent.getTitle());
        assertEquals("Kabir's model was excellent.", atParent.getMsg());

        click(chats, R.id.createNewMessage);
        form = follow(chats, CreateMessageForParent.class);
        type(form, R.id.subjectCreateMsg, "Class photo");
        type(form, R.id.messageCreateDesc, "Here it is.");
        // A failed picture pick is followed by a successful one, so the message goes out with an
        // image. The first message of the new thread must carry an attachment.
        click(form, R.id.uploadCreateMessageImage);
        pickPictureThatCannotBeSaved(form);
        assertEquals("Kindly Try Again.", toast());
        click(form, R.id.uploadCreateMessageImage);
        pickPicture(form);
        click(form, R.id.submitCreateMsg);
        assertEquals("Message sent successfully to the parent.", toast());
        follow(form, TeacherHome.class);
        atParent = RestManager.getInstance().getMessageListParent("1").execute().body().getData().get(0);
        assertEquals("Class photo", atParent.getTitle());
        assertNotNull(thread(atParent.getThreadId()).get(0).getAttachment());
    }

    @Test
    public void chatShowsTheThreadAndSendsRepliesButNoEmptyOne() throws Exception {
        ParentChat chats = tile(signIn(), 3, ParentChat.class);
        // Opens the second thread, whose two messages are a text and an image.
        row(chats.<RecyclerView>findViewById(R.id.recyclerParentList), 1).performClick();
        Chat chat = follow(chats, Chat.class);
        RecyclerView list = chat.findViewById(R.id.chatRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Could you suggest extra practice for fractions?", ((TextView) first.findViewById(R.id.sentText)).getText().toString());
        assertEquals("2026-12-08", ((TextView) first.findViewById(R.id.dateText)).getText().toString());
        assertEquals("19:20", ((TextView) first.findViewById(R.id.timeSent)).getText().toString());
        assertEquals("Rajesh Gupta", ((TextView) first.findViewById(R.id.userInfoText)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.sentImg).getVisibility());

        type(chat, R.id.editTextMsg, "Thank you, ma'am.");
        click(chat, R.id.sendButton);
        // The list is looked up again after sending and must hold three rows, the new one last;
        // the input field is cleared.
        list = chat.findViewById(R.id.chatRecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Thank you, ma'am.", ((TextView) row(list, 2).findViewById(R.id.sentText)).getText().toString());
        assertEquals("", text(chat, R.id.editTextMsg));

        // Whitespace-only text is refused with a toast. The stored thread still has three
        // messages, the last written by the teacher.
        type(chat, R.id.editTextMsg, "   ");
        click(chat, R.id.sendButton);
        assertEquals("Empty message can't send.", toast());
        List<MsgListModel> messages = thread("1");
        assertEquals(3, messages.size());
        assertEquals("teacher", messages.get(2).getUserType());

        // A picture sent from the chat becomes a fourth message of content type "image" with an
        // attachment, and it is shown as an image row.
        click(chat, R.id.attachment);
        pickPicture(chat);
        awaitReplies();
        messages = thread("1");
        assertEquals(4, messages.size());
        assertEquals("image", messages.get(3).getContentType());
        assertNotNull(messages.get(3).getAttachment());
        assertEquals(View.VISIBLE, row(chat.<RecyclerView>findViewById(R.id.chatRecycler), 3).findViewById(R.id.sentImg).getVisibility());
    }

    /**
     * Signs in through the teacher tile's form with the correct password and returns the
     * dashboard.
     */
    private static TeacherHome signIn() {
        Login login = form(R.id.teacherLayout);
        enter(login, "anita.sharma@narayana.school", "anita@123");
        return follow(login, TeacherHome.class);
    }

    /**
     * Unlike the student helper, no replies are awaited here, so the tapped screen must start
     * straight from the click.
     */
    private static <T extends Activity> T tile(TeacherHome home, int position, Class<T> screen) {
        row(home.<RecyclerView>findViewById(R.id.teacherRecycler), position).performClick();
        return follow(home, screen);
    }

    /**
     * A Spinner reports a new selection through a posted callback. Idling the main looper runs
     * that callback, so the screen's listener has seen the position before the next step.
     */
    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StudentAbsentLeave submit(Attendance screen) {
        click(screen, R.id.atdSubmitId);
        // Idling for two seconds of looper time runs any work the tap posts with a delay up to
        // that long, so StudentAbsentLeave exists when follow looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return follow(screen, StudentAbsentLeave.class);
    }

    /**
     * The counters read "Absent: n", "Leave: n" and "Present: n"; the arguments are the expected n
     * values.
     */
    private static void assertCounters(Attendance screen, int absent, int leave, int present) {
        assertEquals("Absent: " + absent, text(screen, R.id.totalStudentAbsent));
        assertEquals("Leave: " + leave, text(screen, R.id.totalStudentLeave));
        assertEquals("Present: " + present, text(screen, R.id.totalStudentPresent));
    }

    /** Checks the screen lists exactly the given name and status pairs, in order. */
    private static void assertAbsent(StudentAbsentLeave screen, String... nameStatus) {
        RecyclerView list = screen.findViewById(R.id.absentStuRecycler);
        // The arguments come in flat pairs: four strings mean two rows. Name i sits at 2i and its
        // status at 2i + 1.
        assertEquals(nameStatus.length / 2, list.getAdapter().getItemCount());
        for (int i = 0; i < nameStatus.length / 2; i++) {
            View row = row(list, i);
            assertEquals(nameStatus[2 * i], ((TextView) row.findViewById(R.id.absentKidName)).getText().toString());
            assertEquals(nameStatus[2 * i + 1], ((TextView) row.findViewById(R.id.absentItemPresent)).getText().toString());
        }
    }

    /**
     * Returns every stored message of the thread as read from the parent side, in the order the
     * service gives them.
     */
    private static List<MsgListModel> thread(String threadId) throws Exception {
        return RestManager.getInstance().threadAllMessage(threadId, "parent").execute().body().getMessage();
    }
}
