package com.brabelor.library.model.common;

/**
 * Read-only result with age, birthday and sex, all three kept as strings.
 */
public class IDCardRes {
    private String Age;
    private String BirthDay;
    private String Sex;

    public String getAge() {
        return Age;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getSex() {
        return Sex;
    }
}
