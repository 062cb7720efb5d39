/*
 * A named setting within a module, holding a string Value and a boolean Open flag, with setters
 * for the strings only.
 */
package com.brabelor.library.model.common;

/**
 * 用户配置
 */
public class UserConfigInfo {
    private String ModularName;
    private String Name;
    private String Value;
    /**
     * Has no setter, so it keeps its default of false unless filled by other code.
     */
    private boolean Open;

    public UserConfigInfo() {
    }

    public String getModularName() {
        return ModularName;
    }

    public void setModularName(String modularName) {
        ModularName = modularName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    /** A switch setting is stored as its Value "true"/"false" (setUserConfig, DataHelper.setUserConfigInfo). */
    public boolean isOpen() {
        // True if Open is set or Value equals "true" in any case: "TRUE" gives true, while "yes"
        // or null with Open false gives false. Calling equalsIgnoreCase on the literal avoids a
        // NullPointerException when Value is null.
        return Open || "true".equalsIgnoreCase(Value);
    }
}
