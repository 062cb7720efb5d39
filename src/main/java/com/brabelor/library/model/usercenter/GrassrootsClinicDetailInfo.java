/*
 * Exposes a clinic's area name, logo image string and name through getters only, with no setters.
 */
package com.brabelor.library.model.usercenter;

public class GrassrootsClinicDetailInfo {
    private String AreasName;
    private String LogoImg;
    private String Name;

    public String getAreasName() {
        return AreasName;
    }

    public String getLogoImg() {
        return LogoImg;
    }

    public String getName() {
        return Name;
    }
}
