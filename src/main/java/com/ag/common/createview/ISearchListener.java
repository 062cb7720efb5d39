/*
 * Callback that receives the text a search box submits.
 */
package com.ag.common.createview;

/**
 * 搜索框提交搜索内容
 */
public interface ISearchListener {
    void onSearchContent(String content);
}
