/*
 * Read-only bundle of settings: an auth state string, contact details, system values, a test-user
 * flag, update info held as an AppUpdateInfo, and a UrlInfo. The static nested classes
 * ContactBean, SystemInfoBean and TestConfigBean each hold one or two values and can be built
 * without an outer instance.
 */
package com.brabelor.library.model.common;

/**
 * 系统设置
 */
public class SystemSettingInfo {
    private String AuthState;
    private ContactBean Contact;
    private SystemInfoBean SystemInfo;
    private TestConfigBean TestConfig;
    private AppUpdateInfo UpdateParam;
    private UrlInfo UrlInfo;

    public String getAuthState() {
        return AuthState;
    }

    public ContactBean getContact() {
        return Contact;
    }

    public SystemInfoBean getSystemInfo() {
        return SystemInfo;
    }

    public TestConfigBean getTestConfig() {
        return TestConfig;
    }

    public AppUpdateInfo getUpdateParam() {
        return UpdateParam;
    }

    public UrlInfo getUrlInfo() {
        return UrlInfo;
    }

    public static class ContactBean {
        private String ServicePhone;

        public String getServicePhone() {
            return ServicePhone;
        }
    }

    public static class SystemInfoBean {
        /**
         * An int with no setter; it defaults to 0 unless filled.
         */
        private int HeartBeatTime;
        /**
         * Kept as a string; nothing in this class parses or applies it.
         */
        private String TipsNumberRegular;

        public int getHeartBeatTime() {
            return HeartBeatTime;
        }

        public String getTipsNumberRegular() {
            return TipsNumberRegular;
        }
    }

    public static class TestConfigBean {
        /**
         * Defaults to false unless filled, since there is no setter.
         */
        private boolean TestUser;

        public boolean isTestUser() {
            return TestUser;
        }
    }
}
