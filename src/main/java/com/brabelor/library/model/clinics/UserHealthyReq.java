/*
 * Collects the filters for a UserHealthy query: begin and end dates as strings, a Data string, a
 * Type, a list of healthy types, the doctor and user numbers as longs, and a DataPager for paging.
 * Every field is set through a setter and none has a getter. The list and the pager are kept by
 * reference, not copied.
 */
package com.brabelor.library.model.clinics;

import com.brabelor.library.model.common.DataPager;

import java.util.List;

public class UserHealthyReq {
    private String BeginDate;
    private String Data;
    private long DoctorUserNumber;
    private String EndDate;
    private List<String> HealthyTypes;
    private DataPager Pager;
    private String Type;
    private long UserNumber;

    public UserHealthyReq() {
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setHealthyTypes(List<String> healthyTypes) {
        HealthyTypes = healthyTypes;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }
}
