package com.netease.nim.uikit.common.bean;

import com.renlerio.common.domain.TeacherInfo;

/**
 * The main teacher of a course as the uikit CourseBean carries it; same fields as TeacherInfo.
 */
public class TeacherInfos extends TeacherInfo {
}
