/*
 * Read-only update description: version string, explanation text, URL, a Force flag and a nested
 * AppMarketInfo holding its own download URL and Open flag.
 */
package com.brabelor.library.model.common;

public class AppUpdateInfo {
    private AppMarketInfo AppMarket;
    private String NewVersionExplain;
    private String Url;
    private String Version;
    /**
     * With no setter, stays false unless filled by other code.
     */
    private boolean Force;

    public AppMarketInfo getAppMarket() {
        return AppMarket;
    }

    public String getNewVersionExplain() {
        return NewVersionExplain;
    }

    public String getUrl() {
        return Url;
    }

    public String getVersion() {
        return Version;
    }

    public boolean isForce() {
        return Force;
    }

    /**
     * Static nested, so it can be created without an outer AppUpdateInfo instance.
     */
    public static class AppMarketInfo {
        private String DownloadUrl;
        private boolean Open;

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public boolean isOpen() {
            return Open;
        }
    }
}
