package com.evtavan.hy.api.module;

import com.renlerio.common.domain.Teacher;
import java.util.List;

public class QueryTeacherListBean extends BaseModel {
    private List<Teacher> teachers;

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

}
