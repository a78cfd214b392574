/*
 * Pairs a name with a keyword and a limit, all Strings set and read through plain accessors.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CourseKey implements Serializable {

    private String name;
    private String keyword;
    /**
     * limit is text, so it must be parsed before it can be used as a number.
     */
    private String limit;

    public String getKeyword() {
        return keyword;
    }

    public String getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }
}
