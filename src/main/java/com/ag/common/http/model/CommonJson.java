/*
 * Holds the unified response envelope that server JSON is parsed into: a status code, a message, a
 * typed payload and a raw JSON array of IM messages.
 */
package com.ag.common.http.model;

import com.google.gson.JsonArray;

/**
 * 接口返回的统一结构：Code 大于 0 为成功，Message 为提示，Data 为数据，Immsgs 为需要发送的 IM 消息
 */
public class CommonJson<T> {
    /**
     * The field names are capitalized to match the JSON keys, and Gson without annotations maps
     * keys by field name, so renaming a field breaks parsing.
     */
    private int Code;
    private String Message;
    private T Data;
    private JsonArray Immsgs;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public JsonArray getImmsgs() {
        return Immsgs;
    }

    public void setImmsgs(JsonArray immsgs) {
        Immsgs = immsgs;
    }
}
