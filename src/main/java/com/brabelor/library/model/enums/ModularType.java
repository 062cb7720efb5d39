package com.brabelor.library.model.enums;

/**
 * 功能模块类型
 */
public enum ModularType {

    //诊室
    Clinics("诊室"),
    HeathFile("健康档案"),
    CaseDemo("病例"),
    //推荐
    Recommend("推荐"),
    //平台佣金
    PlatformMoney("平台佣金"),

    //药品用法用量
    DrugUseCount("药品用法用量"),

    //药品筛选
    DrugFilter("药品筛选"),
    //链接
    Link("链接"),
    //添加我的方式
    AddContact("添加我的方式"),
    //标签
    Tag("标签"),

    //快捷回复
    QuickReply("快捷回复"),

    //处方
    Prescription("处方"),

    //备案
    RecordConfig("备案"),

    //成药
    Medicine("成药"),

    //问诊问药
    ClinicsMedicine("问诊问药"),

    //滴速
    DiSu("滴速"),

    //草药
    Herbal("草药"),

    //草药药品用法用量
    HerbalMedicine("草药药品用法用量"),

    //互联网备案
    InternetRecordConfig("互联网备案"),


    //问诊表
    InquiryForm("问诊表"),

    //店员录入
    SalemanEnter("店员录入");

    private String type;

    ModularType(String value) {
        this.type = value;
    }

    /**
     * Returns the Chinese label, not name(). The constant names, including HeathFile as spelled,
     * match the prefixes used by ModularKeyType keys.
     */
    public String getType() {
        return type;
    }
}
