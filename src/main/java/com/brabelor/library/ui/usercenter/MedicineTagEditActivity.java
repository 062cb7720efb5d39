/*
 * Edits one text tag, passed in as a MedicineTagEditReq, and returns the trimmed text to the
 * caller with result code 118 under "Key_1". The title says add or edit depending on whether the
 * request already has content, and the input length is capped by the request's maximum. Any text
 * change sets hasUpdate. The title-bar action and the back handling both use it to decide whether
 * to submit, finish, or ask the user to save.
 */
package com.brabelor.library.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.MedicineTagEditReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

public class MedicineTagEditActivity extends BaseActivity {

    EditText mLayoutEtContent;

    private MedicineTagEditReq mEditReq;

    /**
     * Callers read the result in onActivityResult using the requestCode they pass here.
     * MedicineTagsActivity uses 1.
     */
    public static void showActivity(Activity mContext, int requestCode, MedicineTagEditReq editReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", editReq);
        AGActivity.showActivityForResult(mContext, MedicineTagEditActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medicine_tag_edit;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Back is routed through onBackListener below, which checks for unsaved changes.
        setBackFinish(false);
        mEditReq = (MedicineTagEditReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        // The screen cannot run without the request, so a missing parcelable fails fast with the
        // parameter-error string.
        if (mEditReq == null)
            throw new NullPointerException(getString(R.string.str_param_error));
        // Empty content means a new tag ("添加", add), and existing content means editing, which
        // also prefills the field.
        if (TextUtils.isEmpty(mEditReq.getContent())) {
            mNormalTitleView.setTitleName("添加" + mEditReq.getTitle());
        } else {
            mNormalTitleView.setTitleName("编辑" + mEditReq.getTitle());
            mLayoutEtContent.setText(mEditReq.getContent());
        }
        // Limits typed input to the caller's maximum length; the filter applies to the input as
        // the user edits it.
        mLayoutEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mEditReq.getMaxLength())});
        mLayoutEtContent.setHint(mEditReq.getHintText());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightTextClick(v -> {
            // The save action does nothing until the text has changed at least once.
            if (!hasUpdate)
                return;
            submit();
        });
        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even one that restores the original text, counts as a change.
                hasUpdate = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

    /**
     * 提交
     */
    private void submit() {
        // Whitespace-only input trims to empty and is rejected with a prompt naming the tag title.
        String content = mLayoutEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入" + mEditReq.getTitle());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("Key_1", content);
        // The result code 118 and "Key_1" are the pair MedicineTagsActivity checks in
        // onActivityResult.
        setResult(118, intent);
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Unchanged screens close at once. Otherwise a dialog offers save, which goes through
        // submit and its empty check, or discard, which finishes.
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(mContext, String.format("是否保存%s？", mEditReq.getTitle()), "", "保存", "不保存",
                getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        submit();
                    }

                    @Override
                    public void onCancelClick() {
                        finishActivity();
                    }
                });
    }
}
