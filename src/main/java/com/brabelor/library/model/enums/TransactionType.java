/*
 * Lists transaction kinds, each with a Chinese display label that getType returns; the label is
 * set once in the constructor and never changed.
 */
package com.brabelor.library.model.enums;

public enum TransactionType {

    ClinicsMoney("接诊诊金"),
    AssistantMoney("助手诊金"),
    TeacherMoney("导师诊金"),
    CommentMoney("推荐佣金"),
    Balance("余额提现"),
    GetError("提现失败"),
    CaseBuy("购买病例"),
    CaseGet("病例收入"),
    MavinSubscribe("订阅专栏"),
    MavinGet("订阅收入"),
    LuckDraw("抽奖兑换"),
    ZiXunGet("咨询收入"),
    SignInGet("签到收入");

    private String type;

    TransactionType(String value) {
        this.type = value;
    }

    public String getType() {
        return type;
    }
}
