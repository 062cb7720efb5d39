/*
 * Holds reservation values read through getters only: the day and the begin, end and receiver
 * times as strings, the doctor's user number as a long, and an int BeforeCount.
 */
package com.brabelor.library.model.clinics;

public class AddClinicsReservation {
    private int BeforeCount;
    private String BeginTime;
    private String Day;
    private long DoctorUserNumber;
    private String EndTime;
    private String ReceiverTime;

    public int getBeforeCount() {
        return BeforeCount;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getDay() {
        return Day;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getReceiverTime() {
        return ReceiverTime;
    }
}
