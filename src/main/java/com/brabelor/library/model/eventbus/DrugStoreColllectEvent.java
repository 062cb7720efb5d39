/*
 * Holds a drug store ID and whether it is now collected, both filled in by the constructor.
 */
package com.brabelor.library.model.eventbus;

//收藏药店事件总线
public class DrugStoreColllectEvent {
    //药店ID
    public long mDrugStoreID;
    public boolean isCollection;//是否收藏
    public   DrugStoreColllectEvent(long DrugStoreID,boolean isCollection){
        this.mDrugStoreID =DrugStoreID;
        this.isCollection = isCollection;
    }
}
