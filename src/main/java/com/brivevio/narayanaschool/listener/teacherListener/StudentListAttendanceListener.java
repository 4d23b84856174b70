/*
 * Declares one void callback that hands an implementer a list of StudentModel entries.
 */
package com.brivevio.narayanaschool.listener.teacherListener;

import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.util.List;

public interface StudentListAttendanceListener {

    void getStudentList(List<StudentModel> resList);
}
