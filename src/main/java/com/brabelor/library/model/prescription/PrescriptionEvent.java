/*
 * Groups small event types about prescriptions as static nested classes. Each one is a plain data
 * holder. Those with fields set them only in their constructor and expose them publicly. The empty
 * ones carry nothing, so their class alone tells a receiver what happened.
 */
package com.brabelor.library.model.prescription;

public class PrescriptionEvent {

    /**
     * 处方发送成功事件
     */
    public static class PrescriptionSendSuccessEvent {

    }

    /**
     * 处方审核事件
     */
    public static class PrescriptionAuthEvent {
        /**
         * Both fields are public and mutable, so nothing here keeps them fixed after construction.
         */
        public long mOrderID;
        public boolean mSuccess;

        public PrescriptionAuthEvent(long orderID, boolean success) {
            this.mOrderID = orderID;
            this.mSuccess = success;
        }
    }


    /**
     * 处方取消事件
     */
    public static class PrescriptionCancelEvent {
        public long mOrderID;

        public PrescriptionCancelEvent(long orderID) {
            this.mOrderID = orderID;
        }
    }

    /**
     * 处方详情事件
     */
    public static class PrescriptionDetailEvent {
        public long mOrderID;

        public PrescriptionDetailEvent(long orderID) {
            this.mOrderID = orderID;
        }
    }

    /**
     * 处方问诊成功事件
     */
    public static class PrescriptionAnswerEvent {

        /**
         * Holds the string passed as IMAccess unchanged, with no check for null or empty.
         */
        public String mIMAccess;

        public PrescriptionAnswerEvent(String IMAccess) {
            this.mIMAccess = IMAccess;
        }
    }


    /**
     * 处方未接听事件
     */
    public static class PrescriptionRejectVideoEvent {

        public long mOrderID;

        public PrescriptionRejectVideoEvent(long orderID) {
            this.mOrderID = orderID;
        }
    }

    /**
     * Carries no fields, like PrescriptionSendSuccessEvent, so any two instances hold the same
     * information.
     */
    public static class PrescriptionCommitSuccessEvent {

    }

    public static class PrescriptionRevokeEvent {

    }
}
