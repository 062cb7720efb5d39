package com.brabelor.library.widgets.dialog;

/**
 * 日期选择的结果回调（DatePopup 等使用）。
 */
public class DateDialog {

    public interface IDialogDateResult {
        /** @param date 选中的日期文字；重置时为空串 */
        void onResult(String date);
    }
}
