/*
 * Event carrying one group ID string, given at construction.
 */
package com.brabelor.library.model.eventbus;

public class EndClinicsEvent {
    public String mGroupID;

    public EndClinicsEvent(String mGroupID) {
        this.mGroupID = mGroupID;
    }
}
