/*
 * Serializable pair of a name and an areas string; the name can be set and read, the areas only
 * read.
 */
package com.brabelor.library.model.usercenter;

import java.io.Serializable;

public class WorkInfo implements Serializable {
    private String Name;
    private String Areas;

    public WorkInfo() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAreas() {
        return Areas;
    }
}
