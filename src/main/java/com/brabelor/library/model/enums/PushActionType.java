/*
 * Pairs each push action with the string code carried for it, returned by getTypeValue. The code,
 * not the constant name, is what has to be compared with an incoming action. Some codes equal the
 * name (TopHintText), some differ only in case (Tooltip uses tooltip, HideSms uses hidesms), and
 * most are unrelated abbreviations. No lookup from code to constant appears here, so a caller has
 * to compare getTypeValue against each value.
 */
package com.brabelor.library.model.enums;

public enum PushActionType {
    ClinicsAndAssistant("clinic"),
    TopHintText("TopHintText"),
    NoticeText("NoticeText"),

    FriendApply("mfadd"),
    FriendAuthPass("mfauth"),
    FriendDeleteNote("mfdlt"),
    DoctorAuthNote("mdauth"),
    FriendOnlineState("mfol"),
    KickOut("mlgout"),
    SendCard("musc"),
    SendAssitantInvite("mdsao"),
    SendAssitantInviteAuthResult("mdsaor"),
    SendAssitantMoneyUpdateAuth("mdsar"),
    SendAssitantMoneyUpdateAuthResult("mdsarr"),
    DeleteTeacherAssitantNotice("mdsad"),
    InviteClinicsFirstNotice("mpsfr"),
    InviteClinicsBeginNotice("mpsr"),
    InviteClinicsCancelNotice("mpscr"),
    InviteClinicsAgreeNotice("mpsar"),
    EndDoctorClinicsNotice("mcde"),
    EndPatientClinicsNotice("mcpe"),
    AuthDoctorMedicineNotice("mcdsa"),
    AuthTeacherByDoctorSubmitNotice("mcdsat"),
    FinishTeacherSendClinics("mcdae"),
    ApplyUserHealth("muha"),
    ApplyUserHealthResult("muhar"),
    WaitClinicsNoticeCMD("mrwn"),
    OrderMoneyConfirm("mcrfs"),

    /**
     * Unlike most of its neighbours, this code is the constant's own name, so name() and
     * getTypeValue agree here.
     */
    OrderConfirmAndAuth("OrderConfirmAndAuth"),
    OrderAuthRemind("mcrfa"),
    OrderPayRemind("mcrfp"),
    InviteClinicsConsult("mdscc"),
    InviteClinicsConsultAuthResult("mdsccr"),

    FurtherPlanNotice("mdva"),

    AlarmClockRemind("mdsd"),

    AddClinicsNoticePatient("mdscpg"),
    AddFriendAutoSend("mfslt"),
    ClinicsStateAndNoticeToPatient("mcs"),
    NoReceiveDoctor("mnfucpg"),

    CommentReplyNotice("mca"),

    GetMoneyRequestOverNotice("mwa"),

    SendArticleToFriend("mpatf"),

    FriendShareNewNotify("mss"),
    FriendShareReplyNotify("mssc"),

    ConsultFinishNotifyTeachers("mdscce"),
    ClinicsAuth("mcsat"),
    MavinAuthNotice("mmvat"),

    DoctorPushMedicineToUser("mpd"),

    FreeFollowNotice("mcf"),
    ClinicsPackageChatNotice("mcpo"),

    BuyServiceFailNotice("mbsua"),

    CallResultNotice("mcbs"),
    OrderAuthNotice("mporl"),

    DoctorRequestVideo("mdspv"),
    DoctorRejectVideo("mdspdr"),

    PatientUnPayClinics("mdpubp"),

    RecordConfigAuthNotice("mdrauth"),
    RecordConfigAddNotice("momppr"),
    LoginAdvertDialog("mast"),


    SendInquiryForm("mfii"),

    TrialSendAuthConfirm("mttbc"),
    TrialErrorReAuth("mrt"),
    TrialResultSendToPatient("mtrstp"),
    TrialCancelAuth("mycct"),
    TrialAutoRemind("mycpt"),
    TrialSendRequestAuth("mpdfp"),
    TrialAuthErrorRemind("mrut"),

    TrialInvalid("mytvt"),

    InviteDoctorAdd("midjgc"),

    UnBindRoomNotice("mdqu"),
    HideSms("hidesms"),


    ClerkInviteDoctorPrescripting("myskf"),
    ClerkRevokePrescripting("mdycxkf"),
    DoctorCancelPrescripting("mysqxkf"),
    DoctorFinishPrescripting("myswckf"),
    ClerkInviteAuthOrder("mdyyqscf"),
    ClerkRevokeAuthOrder("mdycxscf"),
    DoctorCancelAuthOrder("mysqxscf"),
    DoctorPassAuthOrder("myspscf"),
    DoctorNoPassAuthOrder("mysbtgscf"),
    RequestSendMessage("mrsdmsg"),
    Tooltip("tooltip");

    /**
     * The null initializer runs before the constructor body, which always replaces it with a
     * non-null literal, so getTypeValue never returns null for a declared constant.
     */
    private String type = null;

    PushActionType(String value) {
        type = value;
    }

    public String getTypeValue() {
        return type;
    }
}
