/*
 * Lists the keys of the lowest-level features, each constant paired with a Chinese display label
 * that getType returns. Constants are grouped by comment, and many group prefixes reuse a
 * ModularType constant name, such as DrugUseCount_ or Prescription_. Labels are not unique:
 * HotSearch and Medicine_HotSearch share one, as do InternetRecordConfig_Protocol and
 * InquiryForm_Protocol, and HerbalMedicine_DCJL repeats DrugUseCount_DrugDosage. So only the
 * constant or its name() identifies a key, never the label.
 */
package com.brabelor.library.model.enums;

/**
 * 最底层功能key
 */
public enum ModularKeyType {

    //诊室key
    OpenAlarm("开诊闹钟"),
    AssistantMode("助手模式"),
    OpenAssistan("公开助手"),
    ReplaceTeacherClinics("替导师接诊"),
    HealthFile_OpenMode("公开模式"),
    HealthFile_MedicineHide("药品详情隐藏"),
    NotClinicsTimeNotReceiveMessage("非就诊时间不接收信息"),
    PersonClinicsTime("人均接诊时长"),
    NoPatientClinicsNoticeMe("没有患者挂号时也通知我"),
    HotSearch("热门搜索"),
    MavinContractDeclare("专家签约声明"),
    EditReliefDeclare("编辑免责声明"),
    EditHeaderHelp("编辑头部帮助"),
    EditChargeExplain("编辑收费说明"),
    EditAudioHelp("编辑音频帮助"),
    MavinHonorImage("专家荣誉证书"),
    ClinicsMoneyDesc("诊费设置说明"),


    //推荐key
    Recommend_RecommendFriendDesc("推荐好友功能说明"),

    //平台佣金key
    PlatformMoney_PlatformMoneyTotal("合计诊金说明"),
    PlatformMoney_PlatformMoneyOwner("应得诊金说明"),

    //药品用法用量key
    DrugUseCount_DrugDosage("单次剂量"),
    DrugUseCount_DrugFrequency("使用频次"),
    DrugUseCount_DrugUsage("给药途径"),
    DrugUseCount_DrugDay("用药周期"),

    //添加我的联系地址 key
    AddContact_School("学校"),
    AddContact_Address("通讯录"),
    AddContact_Work("工作单位"),


    //药品筛选 key
    DrugFilter_Dosage("剂型"),
    DrugFilter_Package("包装"),

    //链接 key
    Link_Luckdraw("抽奖"),
    Link_LuckdrawRule("抽奖规则"),
    Link_SignIn("签到"),

    //医生特长疾病 key
    SpecialtyDisease("擅长疾病"),
    //快捷回复 key
    QuickReply("快捷回复"),
    QuickReply_Diagnose("诊断信息"),
    QuickReply_Prescription("审方诊断"),



    //处方 key
    Prescription_Role("角色"),
    Prescription_DrugStore("药店"),
    Prescription_Online("在线状态"),
    Prescription_SignImage("在线签名"),
    Prescription_AuditImage("药师审核照片"),
    Prescription_Remote("远程开方"),
    Prescription_Review("药师审方"),


    //备案 key
    RecordConfig_MultiPoint("多点执业备案"),

    //成药 key
    Medicine_HotSearch("热门搜索"),
    Medicine_Bade("用药嘱咐"),


    //问诊问药 key
    ClinicsMedicine_Allergic("医生过敏史"),
    ClinicsMedicine_Inquiry("临床诊断"),
    ClinicsMedicine_Allergic_Suffer("患者过敏史"),
    ClinicsMedicine_MainSuit_Doctor("医生主诉"),
    ClinicsMedicine_MainSuit_Patient("患者主诉"),
    ClinicsMedicine_Times("就诊时间段"),


    //滴速 key
    DiSu_Data("滴速数据"),


    //草药 key
    HerbalMedicine_DCJL("单次剂量"),
    /**
     * Every HerbalMedicine_ label repeats one already used by a DrugUseCount_ or DrugFilter_ key,
     * so a lookup by label cannot tell these groups apart.
     */
    HerbalMedicine_GYTJ("给药途径"),
    HerbalMedicine_BZ("包装"),
    HerbalMedicine_YYZQ("用药周期"),

    Herbal_YYZF("用药嘱咐"),


    //互联网备案
    InternetRecordConfig_Protocol("协议"),

    InquiryForm_Protocol("协议"),

    SalemanEnter_Protocol("店员录入");

    /**
     * Set once by the constructor and never reassigned, since no setter exists, so each constant's
     * label stays fixed.
     */
    private String type;

    ModularKeyType(String value) {
        this.type = value;
    }

    public String getType() {
        return type;
    }
}
