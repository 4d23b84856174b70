// Stands in for the school's web service (written from the app's calls, for tests and local runs):
// the school's state, seeded from stubs/school-data.json, and the rules every reply is computed by.
package schoolservice;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** All state and rules; SchoolService only does HTTP. Every public entry is synchronized. */
final class School {

    // ---- the seed file's shape, which is also the state ----
    static final class Info { String name, address, image, coverImage; }
    static final class Teacher { String id, email, password, name, phone, address, pinCode, className, section, image, createdAt; }
    static final class Student {
        String id, studentUniqueId, aadharNo, name, className, section, fatherName, motherName, parentEmail, parentMobile,
                dateOfBirth, gender, address, image, createdAt;
    }
    static final class Parent { String id; List<String> studentIds = new ArrayList<>(); }
    static final class Named { String id, name; }
    static final class Homework { String id, teacherId, subjectId, msg, attachment, addTime; List<String> readBy = new ArrayList<>(); }
    static final class Announcement { String id, teacherId, typeId, title, msg, attachment, addTime; List<String> readBy = new ArrayList<>(); }
    static final class ExamSheet { String id, teacherId, studentId, subjectId, title, attachment, addTime; boolean read; }
    /** read: the other side (the recipient) has read it. */
    static final class Message { String from, msg, attachment, time; boolean read; }
    static final class Thread { String id, teacherId, studentId, categoryId, title; List<Message> messages = new ArrayList<>(); }
    static final class Day { String date; Map<String, String> marks = new LinkedHashMap<>(); }
    static final class Mark { String subjectId; int total, obtained; }
    static final class ReportCard { String id, studentId, examId, remarks; List<Mark> marks = new ArrayList<>(); }
    static final class Fee { String studentId; Map<String, String> paid = new LinkedHashMap<>(); }
    static final class Seed {
        Info school; List<Teacher> teachers; List<Student> students; List<Parent> parents;
        List<Named> subjects, announcementTypes, messageCategories, exams;
        List<Homework> homework; List<ExamSheet> examSheets; List<Announcement> announcements; List<Thread> threads;
        List<Day> attendance; List<ReportCard> reportCards; List<Fee> fees;
    }

    /** One student's copy of a class-wide item (homework, announcement): its id is what the lists give out. */
    static final class Receipt { final String id, itemId, studentId; boolean read;
        Receipt(String id, String itemId, String studentId, boolean read) { this.id = id; this.itemId = itemId; this.studentId = studentId; this.read = read; } }
    static final class StoredFile { final byte[] bytes; final String type; StoredFile(byte[] b, String t) { bytes = b; type = t; } }
    static final class Upload { final String filename, contentType; final byte[] bytes;
        Upload(String f, String c, byte[] b) { filename = f; contentType = c; bytes = b; } }
    static final class Fail extends Exception { Fail(String msg) { super(msg); } }

    static final String[] FEE_MONTHS = {"april", "may", "june", "july", "august", "september", "october", "november",
            "december", "january", "february", "march"};
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Seed s;
    private final List<Receipt> homeworkReceipts = new ArrayList<>(), announcementReceipts = new ArrayList<>();
    /** studentId -> date (yyyy-MM-dd) -> P, A or L */
    private final Map<String, TreeMap<String, String>> attendance = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextId = 1000;
    String filesUrl = "/files/";

    static School load(Path seedFile) throws IOException {
        if (!Files.isRegularFile(seedFile))
            throw new IOException("seed data not found: " + seedFile.toAbsolutePath() + " (run from the project root)");
        Seed seed = new Gson().fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        return new School(seed);
    }

    private School(Seed seed) {
        s = seed;
        for (Homework h : s.homework)
            for (Student st : classOf(teacherById(h.teacherId)))
                homeworkReceipts.add(new Receipt(newId(), h.id, st.id, h.readBy.contains(st.id)));
        for (Announcement a : s.announcements)
            for (Student st : classOf(teacherById(a.teacherId)))
                announcementReceipts.add(new Receipt(newId(), a.id, st.id, a.readBy.contains(st.id)));
        for (Day d : s.attendance)
            d.marks.forEach((sid, letter) -> attendance.computeIfAbsent(sid, k -> new TreeMap<>()).put(d.date, letter));
        // Every picture the seed names is served as a small generated PNG.
        List<String> pictures = new ArrayList<>(Arrays.asList(s.school.image, s.school.coverImage));
        s.teachers.forEach(t -> pictures.add(t.image));
        s.students.forEach(st -> pictures.add(st.image));
        s.homework.forEach(h -> pictures.add(h.attachment));
        s.announcements.forEach(a -> pictures.add(a.attachment));
        s.examSheets.forEach(e -> pictures.add(e.attachment));
        s.threads.forEach(t -> t.messages.forEach(m -> pictures.add(m.attachment)));
        for (String p : pictures) if (p != null) files.put(p, new StoredFile(png(p), "image/png"));
    }

    synchronized StoredFile file(String name) { return files.get(name); }

    /** Runs one service by name (the path without ".php/"); null means no such service. */
    synchronized Map<String, Object> call(String service, Map<String, String> p, Upload upload) throws Fail {
        switch (service) {
            // ---- teacher ----
            case "loginTeacher": {
                String email = req(p, "email"), password = req(p, "password");
                Teacher t = first(s.teachers, x -> x.email.equalsIgnoreCase(email) && x.password.equals(password));
                if (t == null) throw new Fail("Wrong email or password");
                return teacherReply(t);
            }
            case "teacherDashboard": return teacherReply(teacher(p));
            case "homework": { Teacher t = teacher(p); return ok("user", teacherDetail(t), "subject", named(s.subjects)); }
            case "examSheetScreen": { Teacher t = teacher(p);
                return ok("user", teacherDetail(t), "studentList", idNames(classOf(t)), "subjectList", named(s.subjects)); }
            case "announcementScreen": { Teacher t = teacher(p); return ok("user", teacherDetail(t), "type", named(s.announcementTypes)); }
            case "teacherMessageScreen": { Teacher t = teacher(p);
                return ok("user", teacherDetail(t), "category", named(s.messageCategories), "studentList", idNames(classOf(t))); }
            case "submitHomework": {
                Teacher t = teacher(p);
                Named subject = lookup(s.subjects, req(p, "subjectId"), "subject");
                String msg = req(p, "msg");
                Homework h = new Homework();
                h.id = newId(); h.teacherId = t.id; h.subjectId = subject.id; h.msg = msg; h.attachment = save(upload); h.addTime = now();
                s.homework.add(h);
                for (Student st : classOf(t)) homeworkReceipts.add(new Receipt(newId(), h.id, st.id, false));
                return ok();
            }
            case "submitAnnouncement": {
                Teacher t = teacher(p);
                Named type = lookup(s.announcementTypes, req(p, "type"), "announcement type");
                Announcement a = new Announcement();
                a.id = newId(); a.teacherId = t.id; a.typeId = type.id; a.title = req(p, "title"); a.msg = req(p, "msg");
                a.attachment = save(upload); a.addTime = now();
                s.announcements.add(a);
                for (Student st : classOf(t)) announcementReceipts.add(new Receipt(newId(), a.id, st.id, false));
                return ok();
            }
            case "submitExamSheet": {
                Teacher t = teacher(p);
                Student st = classStudent(t, req(p, "studentId"));
                Named subject = lookup(s.subjects, req(p, "subjectId"), "subject");
                if (upload == null) throw new Fail("Attach the exam sheet");
                ExamSheet e = new ExamSheet();
                e.id = newId(); e.teacherId = t.id; e.studentId = st.id; e.subjectId = subject.id;
                e.title = subject.name + " exam sheet"; e.attachment = save(upload); e.addTime = now();
                s.examSheets.add(e);
                return ok();
            }
            case "studentlistForAttendance": return ok("student", idNames(classOf(teacher(p))));
            case "submitAttendance": return submitAttendance(teacher(p), p.getOrDefault("studentIdList", ""), p.getOrDefault("statusList", ""));
            case "todayAttandance": {
                Teacher t = teacher(p);
                String today = LocalDate.now().toString();
                if (!takenOn(t, today)) throw new Fail("Attendance has not been taken today");
                List<Object> list = new ArrayList<>();
                for (Student st : classOf(t)) {
                    String letter = attendance.getOrDefault(st.id, new TreeMap<>()).get(today);
                    if ("A".equals(letter) || "L".equals(letter))
                        list.add(map("status", letter, "name", st.name, "gender", st.gender, "date_of_berth", st.dateOfBirth,
                                "aadhar_no", st.aadharNo, "father_name", st.fatherName, "mother_name", st.motherName,
                                "className", st.className, "section", st.section, "address", st.address,
                                "image", url(st.image), "createdAt", st.createdAt));
                }
                return ok("student", list);
            }
            case "submitTeacherMessage": {
                Teacher t = teacher(p);
                Student st = classStudent(t, req(p, "studentId"));
                if (parentOf(st) == null) throw new Fail("No parent account is linked to this student");
                return openThread(t, st, "teacher", p, upload);
            }
            case "messageListTeacher": {
                Teacher t = teacher(p);
                List<Object> list = new ArrayList<>();
                for (Thread th : threadsWhere(x -> x.teacherId.equals(t.id))) {
                    Student st = studentById(th.studentId);
                    list.add(map("threadId", th.id, "title", th.title, "msg", last(th).msg, "image", url(st.image),
                            "By", st.fatherName, "studentId", st.id, "readStatus", unread(th, "teacher") > 0 ? "0" : "1"));
                }
                return ok("data", list);
            }

            // ---- parent and student ----
            case "loginParent": {
                Student st = byCredentials(p);
                Parent par = parentOf(st);
                if (par == null) throw new Fail("No parent account is linked to this student");
                return ok("parentId", par.id, "user", map("fatherName", st.fatherName, "motherName", st.motherName,
                        "parentEmail", st.parentEmail, "parentMobile", st.parentMobile, "childName", st.name,
                        "childClass", st.className, "childSection", st.section, "image", url(st.image),
                        "classTeacher", classTeacherName(st), "studentId", st.id,
                        "schoolImage", url(s.school.image), "schoolName", s.school.name));
            }
            case "totalMessageCount": {
                Student st = student(p);
                int messages = 0;
                for (Thread th : threadsWhere(x -> x.studentId.equals(st.id))) messages += unread(th, "parent");
                String today = attendance.getOrDefault(st.id, new TreeMap<>()).get(LocalDate.now().toString());
                return ok("totalMessage", "" + messages,
                        "totalHomeworkMessage", "" + count(homeworkReceipts, r -> r.studentId.equals(st.id) && !r.read),
                        "totalExamSheetMessage", "" + count(s.examSheets, e -> e.studentId.equals(st.id) && !e.read),
                        "totalAnnouncementMessage", "" + count(announcementReceipts, r -> r.studentId.equals(st.id) && !r.read),
                        "attendenceStatus", today == null ? "B" : today,
                        "coverImage", url(s.school.coverImage), "userimage", url(st.image), "username", st.name,
                        "class", st.className, "section", st.section, "schoolName", s.school.name,
                        "schoolImage", url(s.school.image), "fatherName", st.fatherName);
            }
            case "student_profile": {
                Student st = student(p);
                return ok("user", map("studentId", st.id, "name", st.name, "gender", st.gender, "date_of_berth", st.dateOfBirth,
                        "aadhar_no", st.aadharNo, "father_name", st.fatherName, "mother_name", st.motherName,
                        "class", st.className, "section", st.section, "classTeacher", classTeacherName(st),
                        "address", st.address, "image", url(st.image), "created_at", st.createdAt,
                        "parentEmailId", st.parentEmail, "parentContactNo", st.parentMobile));
            }
            case "findStudent": {
                Parent par = parent(p);
                Student st = byCredentials(p);
                Parent owner = parentOf(st);
                if (owner != null && owner != par) throw new Fail("This student is linked to another parent account");
                if (owner == null) par.studentIds.add(st.id);
                return ok("user", map("fatherName", st.fatherName, "childName", st.name, "childClass", st.className,
                        "childSection", st.section, "classTeacher", classTeacherName(st), "image", url(st.image), "studentId", st.id));
            }
            case "associatedStudents": {
                Parent par = parent(p);
                Student current = student(p);
                if (!par.studentIds.contains(current.id)) throw new Fail("This student is not linked to this parent");
                List<Object> others = new ArrayList<>();
                for (String id : par.studentIds) {
                    if (id.equals(current.id)) continue;
                    Student st = studentById(id);
                    others.add(map("studentId", st.id, "fatherName", st.fatherName, "motherName", st.motherName,
                            "parentEmail", st.parentEmail, "parentMobile", st.parentMobile, "childName", st.name,
                            "childClass", st.className, "childSection", st.section, "classTeacher", classTeacherName(st),
                            "parentId", par.id, "image", url(st.image), "schoolName", s.school.name, "schoolAddress", s.school.address));
                }
                return ok("name", current.name, "image", url(current.image), "email", current.parentEmail,
                        "mobile", current.parentMobile, "schoolName", s.school.name, "student", others);
            }
            case "notification": {
                Student st = student(p);
                List<Object> list = new ArrayList<>();
                for (Receipt r : newestFirst(homeworkReceipts, st, id -> homeworkById(id).addTime)) {
                    Homework h = homeworkById(r.itemId);
                    list.add(map("id", r.id, "title", lookupName(s.subjects, h.subjectId), "msg", h.msg,
                            "By", teacherById(h.teacherId).name, "attachment", url(h.attachment), "addTime", h.addTime,
                            "readStatus", r.read ? "1" : "0"));
                }
                return ok("data", list);
            }
            case "announcementNotification": {
                Student st = student(p);
                List<Object> list = new ArrayList<>();
                for (Receipt r : newestFirst(announcementReceipts, st, id -> announcementById(id).addTime)) {
                    Announcement a = announcementById(r.itemId);
                    list.add(map("id", r.id, "type", lookupName(s.announcementTypes, a.typeId), "title", a.title, "msg", a.msg,
                            "By", teacherById(a.teacherId).name, "attachment", url(a.attachment), "addTime", a.addTime,
                            "readStatus", r.read ? "1" : "0"));
                }
                return ok("data", list);
            }
            case "examSheetNotification": {
                Student st = student(p);
                List<ExamSheet> sheets = s.examSheets.stream().filter(e -> e.studentId.equals(st.id))
                        .sorted(Comparator.comparing((ExamSheet e) -> e.addTime).thenComparing(e -> Integer.parseInt(e.id)).reversed())
                        .collect(Collectors.toList());
                List<Object> list = new ArrayList<>();
                for (ExamSheet e : sheets)
                    list.add(map("id", e.id, "title", e.title, "subject", lookupName(s.subjects, e.subjectId),
                            "attachment", url(e.attachment), "By", teacherById(e.teacherId).name, "addTime", e.addTime,
                            "readStatus", e.read ? "1" : "0"));
                return ok("data", list);
            }
            case "homeworkMessageStatus": {
                String id = req(p, "id");
                Receipt r = first(homeworkReceipts, x -> x.id.equals(id));
                if (r == null) throw new Fail("Unknown homework id");
                r.read = true;
                return ok();
            }
            case "messageStatus": {
                String id = req(p, "id"), table = req(p, "tableName");
                if (table.equals("examsheet")) {
                    ExamSheet e = first(s.examSheets, x -> x.id.equals(id));
                    if (e == null) throw new Fail("Unknown exam sheet id");
                    e.read = true;
                } else if (table.equals("announcement")) {
                    Receipt r = first(announcementReceipts, x -> x.id.equals(id));
                    if (r == null) throw new Fail("Unknown announcement id");
                    r.read = true;
                } else throw new Fail("Unknown tableName (expected examsheet or announcement)");
                return ok();
            }
            case "studentOverAllAttendence": {
                Student st = student(p);
                Map<String, int[]> months = new TreeMap<>();   // yyyy-MM -> days, P, L, A
                attendance.getOrDefault(st.id, new TreeMap<>()).forEach((date, letter) -> {
                    int[] c = months.computeIfAbsent(date.substring(0, 7), k -> new int[4]);
                    c[0]++;
                    c["PLA".indexOf(letter) + 1]++;
                });
                List<Object> list = new ArrayList<>();
                months.forEach((m, c) -> {
                    YearMonth ym = YearMonth.parse(m);
                    list.add(map("month", m, "monthName", ym.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + ym.getYear(),
                            "days", "" + c[0], "Present", "" + c[1], "Leave", "" + c[2], "Absent", "" + c[3]));
                });
                return ok("student", list);
            }
            case "monthWiseAttendance": {
                Student st = student(p);
                String month = req(p, "month");
                if (!month.matches("\\d{4}-\\d{2}")) throw new Fail("Unknown month (expected yyyy-MM, as studentOverAllAttendence gives)");
                List<Object> list = new ArrayList<>();
                attendance.getOrDefault(st.id, new TreeMap<>()).forEach((date, letter) -> {
                    if (date.startsWith(month + "-")) list.add(map("status", letter, "date", date));
                });
                return ok("student", list);
            }
            case "schoolfees": {
                Student st = student(p);
                Fee fee = first(s.fees, f -> f.studentId.equals(st.id));
                Map<String, Object> r = ok();
                for (String m : FEE_MONTHS) r.put(m, fee == null ? "0" : fee.paid.getOrDefault(m, "0"));
                return r;
            }
            case "studentReportCardList": {
                Student st = student(p);
                List<Object> list = new ArrayList<>();
                s.reportCards.stream().filter(rc -> rc.studentId.equals(st.id))
                        .sorted(Comparator.comparing(rc -> Integer.parseInt(rc.examId)))
                        .forEach(rc -> list.add(map("id", rc.id, "exam", lookupName(s.exams, rc.examId))));
                return ok("examType", list);
            }
            case "studentReportCard": {
                String id = req(p, "id");
                ReportCard rc = first(s.reportCards, x -> x.id.equals(id));
                if (rc == null) throw new Fail("Unknown report card id");
                Student st = studentById(rc.studentId);
                int total = 0, obtained = 0;
                List<Object> marks = new ArrayList<>();
                for (Mark m : rc.marks) {
                    total += m.total; obtained += m.obtained;
                    marks.add(map("subject", lookupName(s.subjects, m.subjectId), "totalMarks", "" + m.total, "obtainedMarks", "" + m.obtained));
                }
                String pct = total == 0 ? "0.00" : String.format(Locale.ROOT, "%.2f", obtained * 100.0 / total);
                return ok("examName", lookupName(s.exams, rc.examId), "studentName", st.name, "class", st.className,
                        "section", st.section, "grandTotalMarks", "" + total, "totalObtainedMarks", "" + obtained,
                        "percentage", pct, "remarks", rc.remarks == null ? "" : rc.remarks, "marks", marks);
            }
            case "parentMessageScreen": {
                Student st = student(p);
                return ok("user", map("name", st.name, "studentId", st.id, "father_name", st.fatherName, "teacherName", classTeacherName(st)),
                        "category", named(s.messageCategories));
            }
            case "submitParentMessage": {
                Student st = student(p);
                Teacher t = first(s.teachers, x -> inClass(x, st));
                if (t == null) throw new Fail("This student's class has no class teacher");
                return openThread(t, st, "parent", p, upload);
            }
            case "messageListParent": {
                Student st = student(p);
                List<Object> list = new ArrayList<>();
                for (Thread th : threadsWhere(x -> x.studentId.equals(st.id))) {
                    Teacher t = teacherById(th.teacherId);
                    list.add(map("threadId", th.id, "teacherId", t.id, "title", th.title, "msg", last(th).msg, "by", t.name,
                            "teacherImage", url(t.image), "readStatus", unread(th, "parent") > 0 ? "0" : "1"));
                }
                return ok("data", list);
            }

            // ---- both sides of a thread ----
            case "threadAllMessage": {
                Thread th = thread(p);
                String side = side(p);
                List<Object> list = new ArrayList<>();
                for (Message m : th.messages) {
                    if (!m.from.equals(side)) m.read = true;
                    list.add(map("contentType", m.attachment == null ? "text" : "image", "msg", m.msg, "attachment", url(m.attachment),
                            "teacherName", senderName(th, m.from), "adddate", m.time.substring(0, 10), "addtime", m.time.substring(11, 16),
                            "userType", m.from));
                }
                return ok("message", list);
            }
            case "replyMessage": {
                Thread th = thread(p);
                String side = side(p);
                String text = p.getOrDefault("msg", "").trim();
                if (text.isEmpty() && upload == null) throw new Fail("Empty message");
                th.messages.forEach(m -> { if (!m.from.equals(side)) m.read = true; });
                th.messages.add(message(side, text, save(upload)));
                return ok();
            }
            default: return null;
        }
    }

    // ---- rules shared by several services ----

    private Map<String, Object> submitAttendance(Teacher t, String idList, String statusList) throws Fail {
        String today = LocalDate.now().toString();
        if (takenOn(t, today)) throw new Fail("Attendance has already been submitted today");
        List<String> ids = split(idList), letters = split(statusList);
        if (letters.size() != ids.size()) throw new Fail("Each student in the list needs one status letter");
        Map<String, String> marks = new LinkedHashMap<>();
        for (Student st : classOf(t)) marks.put(st.id, "P");   // a student left out of the list counts as present
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            if (!marks.containsKey(id)) throw new Fail("Student " + id + " is not in your class");
            String letter = !letters.get(i).isEmpty() ? letters.get(i).toUpperCase(Locale.ROOT) : "P";
            if (!letter.matches("[PAL]")) throw new Fail("Unknown attendance status " + letter + " (expected P, A or L)");
            marks.put(id, letter);
        }
        marks.forEach((sid, letter) -> attendance.computeIfAbsent(sid, k -> new TreeMap<>()).put(today, letter));
        return ok();
    }

    private Map<String, Object> openThread(Teacher t, Student st, String from, Map<String, String> p, Upload upload) throws Fail {
        Named category = lookup(s.messageCategories, req(p, "category"), "category");
        String title = req(p, "title"), text = p.getOrDefault("msg", "").trim();
        if (text.isEmpty() && upload == null) throw new Fail("Missing msg");
        Thread th = new Thread();
        th.id = newId(); th.teacherId = t.id; th.studentId = st.id; th.categoryId = category.id; th.title = title;
        th.messages.add(message(from, text, save(upload)));
        s.threads.add(th);
        return ok();
    }

    private Message message(String from, String text, String attachment) {
        Message m = new Message();
        m.from = from; m.msg = text; m.attachment = attachment; m.time = now();
        return m;
    }

    /** Messages from the other side that this side has not read. */
    private static int unread(Thread th, String side) {
        return (int) th.messages.stream().filter(m -> !m.from.equals(side) && !m.read).count();
    }

    private List<Thread> threadsWhere(Predicate<Thread> which) {
        return s.threads.stream().filter(which)
                .sorted(Comparator.comparing((Thread th) -> last(th).time).thenComparing(th -> Integer.parseInt(th.id)).reversed())
                .collect(Collectors.toList());
    }

    private static Message last(Thread th) { return th.messages.get(th.messages.size() - 1); }

    private String senderName(Thread th, String from) {
        return from.equals("teacher") ? teacherById(th.teacherId).name : studentById(th.studentId).fatherName;
    }

    private List<Receipt> newestFirst(List<Receipt> receipts, Student st, java.util.function.Function<String, String> addTime) {
        return receipts.stream().filter(r -> r.studentId.equals(st.id))
                .sorted(Comparator.comparing((Receipt r) -> addTime.apply(r.itemId)).thenComparing(r -> Integer.parseInt(r.itemId)).reversed())
                .collect(Collectors.toList());
    }

    private boolean takenOn(Teacher t, String date) {
        for (Student st : classOf(t)) if (attendance.getOrDefault(st.id, new TreeMap<>()).containsKey(date)) return true;
        return false;
    }

    private Map<String, Object> teacherReply(Teacher t) {
        int unread = 0;
        for (Thread th : s.threads) if (th.teacherId.equals(t.id)) unread += unread(th, "teacher");
        return ok("uid", t.id, "user", map("name", t.name, "address", t.address, "email", t.email, "image", url(t.image),
                "createdAt", t.createdAt, "phone", t.phone, "pinCode", t.pinCode, "className", t.className,
                "sectionName", t.section, "schoolName", s.school.name, "schoolImage", url(s.school.image),
                "totalMessage", "" + unread, "coverImage", url(s.school.coverImage)));
    }

    private Map<String, Object> teacherDetail(Teacher t) {
        return map("name", t.name, "teacherId", t.id, "image", url(t.image), "className", t.className, "sectionName", t.section);
    }

    // ---- lookups; each unknown id fails with a reason ----

    private static String req(Map<String, String> p, String key) throws Fail {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("Missing " + key);
        return v.trim();
    }
    private Teacher teacher(Map<String, String> p) throws Fail {
        Teacher t = teacherById(req(p, "teacherId"));
        if (t == null) throw new Fail("Unknown teacher");
        return t;
    }
    private Student student(Map<String, String> p) throws Fail {
        Student st = studentById(req(p, "studentId"));
        if (st == null) throw new Fail("Unknown student");
        return st;
    }
    private Parent parent(Map<String, String> p) throws Fail {
        String id = req(p, "parentId");
        Parent par = first(s.parents, x -> x.id.equals(id));
        if (par == null) throw new Fail("Unknown parent");
        return par;
    }
    private Thread thread(Map<String, String> p) throws Fail {
        String id = req(p, "threadId");
        Thread th = first(s.threads, x -> x.id.equals(id));
        if (th == null) throw new Fail("Unknown thread");
        return th;
    }
    private static String side(Map<String, String> p) throws Fail {
        String side = req(p, "userType");
        if (!side.equals("teacher") && !side.equals("parent")) throw new Fail("Unknown userType (expected teacher or parent)");
        return side;
    }
    private Student byCredentials(Map<String, String> p) throws Fail {
        String uid = req(p, "studentUniqueId"), aadhar = req(p, "aadharNo");
        Student st = first(s.students, x -> x.studentUniqueId.equalsIgnoreCase(uid) && x.aadharNo.equals(aadhar));
        if (st == null) throw new Fail("Wrong student unique id or aadhar number");
        return st;
    }
    private Student classStudent(Teacher t, String id) throws Fail {
        Student st = studentById(id);
        if (st == null || !inClass(t, st)) throw new Fail("Student " + id + " is not in your class");
        return st;
    }
    /** Finds a list entry by id (or, failing that, by name). */
    private static Named lookup(List<Named> list, String key, String what) throws Fail {
        Named n = first(list, x -> x.id.equals(key));
        if (n == null) n = first(list, x -> x.name.equalsIgnoreCase(key));
        if (n == null) throw new Fail("Unknown " + what);
        return n;
    }
    private static String lookupName(List<Named> list, String id) { Named n = first(list, x -> x.id.equals(id)); return n == null ? "" : n.name; }
    private Teacher teacherById(String id) { return first(s.teachers, x -> x.id.equals(id)); }
    private Student studentById(String id) { return first(s.students, x -> x.id.equals(id)); }
    private Homework homeworkById(String id) { return first(s.homework, x -> x.id.equals(id)); }
    private Announcement announcementById(String id) { return first(s.announcements, x -> x.id.equals(id)); }
    private Parent parentOf(Student st) { return first(s.parents, x -> x.studentIds.contains(st.id)); }
    private static boolean inClass(Teacher t, Student st) { return t.className.equals(st.className) && t.section.equals(st.section); }
    private List<Student> classOf(Teacher t) { return s.students.stream().filter(st -> inClass(t, st)).collect(Collectors.toList()); }
    private String classTeacherName(Student st) { Teacher t = first(s.teachers, x -> inClass(x, st)); return t == null ? "" : t.name; }

    // ---- small helpers ----

    private String url(String file) { return file == null ? null : filesUrl + file; }
    private String newId() { return "" + nextId++; }
    private static String now() { return LocalDateTime.now().format(STAMP); }
    private static <T> T first(List<T> list, Predicate<T> p) { for (T x : list) if (p.test(x)) return x; return null; }
    private static <T> long count(List<T> list, Predicate<T> p) { return list.stream().filter(p).count(); }
    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv.trim().isEmpty()) return out;
        for (String x : csv.split(",", -1)) out.add(x.trim());
        return out;
    }
    private static List<Object> named(List<Named> list) {
        return list.stream().map(n -> map("id", n.id, "name", n.name)).collect(Collectors.toList());
    }
    private static List<Object> idNames(List<Student> list) {
        return list.stream().map(st -> map("id", st.id, "name", st.name)).collect(Collectors.toList());
    }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("status", "200", "msg", "Success");
        m.putAll(map(kv));
        return m;
    }

    /** Keeps an uploaded file and returns its name under /files/, or null when there is none. */
    private String save(Upload u) {
        if (u == null) return null;
        String type = contentType(u);
        String ext = u.filename == null ? "" : u.filename.replaceAll("^.*\\.", "").toLowerCase(Locale.ROOT);
        if (!ext.matches("[a-z0-9]{1,5}") || ext.equals(u.filename)) ext = type.equals("image/png") ? "png"
                : type.equals("image/jpeg") ? "jpg" : type.equals("image/gif") ? "gif" : type.equals("application/pdf") ? "pdf" : "bin";
        String name = "upload-" + newId() + "." + ext;
        files.put(name, new StoredFile(u.bytes, type));
        return name;
    }

    private static String contentType(Upload u) {
        byte[] b = u.bytes;
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 3 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "application/pdf";
        if (b.length > 11 && new String(b, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP")) return "image/webp";
        String declared = u.contentType == null ? "" : u.contentType.split(";")[0].trim();
        return declared.isEmpty() || declared.contains("*") ? "application/octet-stream" : declared;
    }

    /** A 64x64 PNG of one colour picked from the name, so each seeded picture is a real, distinct image. */
    static byte[] png(String name) {
        int w = 64, h = 64, rgb = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }
}
