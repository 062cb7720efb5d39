/*
 * Callback for a confirmation dialog, with one method for confirm and one for cancel.
 */
package com.ag.common.update;

/**
 * 确认弹窗的结果
 */
public interface IAlertDialogResult {
    void resultOK();

    void resultCancel();
}
