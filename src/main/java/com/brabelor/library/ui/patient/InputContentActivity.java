/*
 * Edits one block of text with a length limit, a live character counter and quick-input tags, then
 * returns the trimmed text to the caller. showActivity parcels an InputContentReq that supplies
 * the title, hint, limit, starting content and tag category keys. initPageView applies these
 * values and builds an empty tag adapter, which process fills from DataHelper. Tapping a tag
 * appends its value to the text, and any change sets hasUpdate. The right title action or the back
 * prompt then calls submit with result code 118. The edit row opens MedicineTagsActivity, and the
 * tags reload when a 118 result comes back.
 */
package com.brabelor.library.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.InputContentReq;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InputContentActivity extends BaseActivity {
    EditText mLayoutEtContent;
    TextView mLayoutTvClear;
    TextView mLayoutTvCount;
    TextView mLayoutTvQuickInput;
    TagFlowLayout mLayoutTagFlow;
    LinearLayout mLayoutEdit;
    ScrollView mLayoutScrollView;

    private InputContentReq mInputContentReq;
    /**
     * Starts empty in initPageView. initTagData fills it and refills it after the tag list screen
     * returns.
     */
    private TagAdapter<DosageBadeInfo> mAdapter;

    public static void showActivity(Activity activity, int requestCode, InputContentReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", req);
        AGActivity.showActivityForResult(activity, InputContentActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_input_content;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        mInputContentReq = (InputContentReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        mNormalTitleView.setTitleName(mInputContentReq.getTitle());
        mLayoutEtContent.setHint(mInputContentReq.getHintText());
        // The LengthFilter caps typed and pasted text at the limit. It also applies to the setText
        // below, so longer starting content is cut to the limit.
        mLayoutEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputContentReq.getMaxLength())});
        mLayoutEtContent.setText(StringUtils.SafeString(mInputContentReq.getContent()));
        // The watcher is not attached yet, so the counter is set here by hand. For example, 12
        // characters with a limit of 200 reads 12/200.
        mLayoutTvCount.setText(String.format(Locale.CHINA, "%d/%d", mLayoutEtContent.getText().toString().length(), mInputContentReq.getMaxLength()));

        mAdapter = new TagAdapter<DosageBadeInfo>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, DosageBadeInfo info) {
                // Each tag is a square, thin-bordered white box with dark-gray text showing the
                // tag's value.
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_flow_textview_new, mLayoutTagFlow, false);
                tv.getDelegate().setCornerRadius(0);
                tv.getDelegate().setStrokeWidth(1);
                tv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_line_gray));
                tv.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));

                tv.setText(info.getValue());
                return tv;
            }
        };
        mLayoutTagFlow.setAdapter(mAdapter);

        // Hides the keyboard, then appends the tag after the trimmed text with a 、 separator.
        // Content "A" plus tag "B" gives "A、B", and empty content gets the tag alone. The setText
        // fires the watcher, so the counter updates and hasUpdate is set; the length filter may
        // cut the result. The cursor then moves to the end.
        mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {
            DosageBadeInfo tag = mAdapter.getItem(position);
            KeyboardUtils.hideKeyboard(mContext);
            //拼接数据
            String content = mLayoutEtContent.getText().toString().trim();

            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(content)) {
                builder.append(content);
                builder.append("、");
            }
            builder.append(tag.getValue());

            mLayoutEtContent.setText(builder.toString());
            mLayoutEtContent.setSelection(mLayoutEtContent.getText().length());
            return false;
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Saving does nothing until the text has changed at least once.
        mNormalTitleView.setRightTextClick(v -> {
            if (!hasUpdate) {
                return;
            }
            submit();
        });
        // Both the clear text and the edit row are handled in setOnDoubleClickListener, which
        // branches on the view id.
        mLayoutTvClear.setOnClickListener(mDoubleClickListener);

        // Attached after initPageView has set the starting text, so that text does not count as an
        // update. Every later change, including the clear button and tag taps, sets hasUpdate and
        // refreshes the counter.
        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasUpdate = true;
                mLayoutTvCount.setText(String.format(Locale.CHINA, "%d/%d", s.length(), mInputContentReq.getMaxLength()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The edit row that opens the tag list is shown only when the request marks the list as
        // editable.
        mLayoutEdit.setVisibility(mInputContentReq.isListEdit() ? View.VISIBLE : View.GONE);
        mLayoutEdit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initTagData();
    }

    /**
     * Tags load only when both category keys are set. A null or empty result leaves the current
     * tags in place rather than clearing them.
     */
    private void initTagData() {
        if (mInputContentReq.getModularType() != null && mInputContentReq.getModularKeyType() != null) {
            List<DosageBadeInfo> result = DataHelper.getInstance().getDosageBades(mInputContentReq.getModularType(), mInputContentReq.getModularKeyType());
            if (result != null && result.size() != 0) {
                mAdapter.clear();
                mAdapter.addAll(result);
            }
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Clearing goes through setText, so the watcher counts it as an update and the counter
        // drops to 0 over the limit.
        if (id == R.id.layout_tv_clear) {
            mLayoutEtContent.setText("");
        } else if (id == R.id.layout_edit) {
            edit();
        }
    }

    /**
     * Copies the category keys, list title, editability, length limit and edit hint into the
     * request for the tag list screen.
     */
    private void edit() {
        MedicineTagReq req = new MedicineTagReq();
        req.setModularType(mInputContentReq.getModularType());
        req.setModularKeyType(mInputContentReq.getModularKeyType());
        req.setTitle(mInputContentReq.getListTitle());
        req.setListEdit(mInputContentReq.isListEdit());
        req.setMaxLength(mInputContentReq.getMaxLength());
        req.setHintText(mInputContentReq.getHintTextEdit());
        MedicineTagsActivity.showActivity(mContext, req);
    }

    /**
     * Returns the trimmed text under Key_Params with result code 118, which is the same code
     * onActivityResult reacts to.
     */
    private void submit() {
        String msg = mLayoutEtContent.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("Key_Params", msg);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 118 result from the tag list reloads the tags so that changes made there show up here.
        if (resultCode == 118) {
            initTagData();
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The save prompt appears only when the text has changed and is not blank. Cancel discards
        // the text and closes; OK returns it the same way submit does.
        if (hasUpdate && !TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
            ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    finishActivity();
                }

                @Override
                public void onOKClick() {
                    submit();
                }
            });
            dialog.show();
            dialog.setTitle("是否保存本次编辑？");
            dialog.setMsg("");
            dialog.setCancelText("否");
            dialog.setOKText("是");
            dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
        } else {
            finishActivity();
        }
    }
}
