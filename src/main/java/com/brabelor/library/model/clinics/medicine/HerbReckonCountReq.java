/*
 * Write-only request holding two day counts (UsageDay and UsageDayAgent) and a UseTime string, set
 * without any validation.
 */
package com.brabelor.library.model.clinics.medicine;

public class HerbReckonCountReq {
    private int UsageDay;
    private int UsageDayAgent;
    private String UseTime;

    public HerbReckonCountReq() {
    }

    public void setUsageDay(int usageDay) {
        UsageDay = usageDay;
    }

    public void setUsageDayAgent(int usageDayAgent) {
        UsageDayAgent = usageDayAgent;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }
}
