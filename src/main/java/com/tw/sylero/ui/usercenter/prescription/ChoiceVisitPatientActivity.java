/*
 * Lets the user pick a returning patient from a paged, pull-to-refresh list loaded from the
 * prescription service, optionally narrowed by a keyword typed into a search bar that the title
 * bar's search icon reveals. Every load goes through requestListData, which reads the trimmed
 * keyword from the edit box and the pager from the base class. Searching and cancelling both
 * restart paging with loadFirstData. The same edit box is read again while rows are drawn, to
 * highlight the keyword in names. Tapping a row hands the chosen patient back to the caller and
 * closes the screen.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.KeywordUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.PatientInfoReq;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择复诊的患者
 */
public class ChoiceVisitPatientActivity extends BaseListRefreshActivity<PatientInfoRes, ListView> {

    /**
     * Holds the search keyword, which is read both when building the request and when highlighting
     * names in rows.
     */
    EditText mLayoutEtContent; //输入框
    /**
     * Serves as both search and cancel: its label follows whether the box has text, and the click
     * handler branches on the same check.
     */
    RoundTextView mLayoutTvCancel; //取消/搜索
    RelativeLayout mLayoutSearch; //搜索
    ImageView mLayoutImgDel;
    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_visit_patient;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Registers the list and the empty-state view with the base class, which uses them when a
        // load returns nothing.
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(2, 20);

        mLayoutNullDataView.setNullDataImage(R.mipmap.pharmacy_video_search_null);
        mLayoutNullDataView.setNullDataTitle("暂无相关记录");

        //适配器
        mAdapter = new QuickAdapter<PatientInfoRes>(mContext, R.layout.item_visit_patient) {
            @Override
            protected void convert(BaseAdapterHelper helper, PatientInfoRes item) {
                ((TextView) helper.getView(R.id.item_tv_name)).setText(KeywordUtil.matcherSearchTitle(getResources().getColor(R.color.color_main_theme), item.getName(), mLayoutEtContent.getText().toString().trim()), TextView.BufferType.SPANNABLE);
                helper.setText(R.id.item_tv_card_number, item.getIdentityCard());
                //电话 性别 年龄
                List<String> listNum = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getMobileNumber())) {
                    listNum.add(item.getMobileNumber());
                }
                if (!TextUtils.isEmpty(item.getSex())) {
                    listNum.add(item.getSex());
                }
                if (!TextUtils.isEmpty(item.getBirthDay())) {
                    // The age shown is the year count that the helper derives from the birthday
                    // string.
                    listNum.add(String.format("%d岁", AppHelper.getTimeYear(item.getBirthDay())));
                }
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                if (listNum.size() > 0) {
                    stringBuilder.append(StringUtils.listToString(listNum, "  |  "));
                }

                ((TextView) helper.getView(R.id.item_tv_mobile)).setText(stringBuilder, TextView.BufferType.SPANNABLE);
                // The last-visit time is inserted with %s, so a null value prints as the text
                // null.
                helper.setText(R.id.item_tv_date, String.format("上次登记：%s", item.getLastVisitTime()));
            }
        };

        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            PatientInfoRes item = mAdapter.getItem(position);
            Intent intent = new Intent();
            // The caller reads the patient from the "Key_Object" extra and must check for result
            // code 118.
            intent.putExtra("Key_Object", item);
            setResult(118, intent);
            backActivity();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Opening search clears the title and hides the icon so the search bar takes over the
        // header; cancelling with an empty box restores both.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_w, view -> {
            mNormalTitleView.setTitleName("");
            mNormalTitleView.setRightImage(R.color.transparent);
            mLayoutSearch.setVisibility(View.VISIBLE);

            mLayoutEtContent.requestFocus();
        });

        mLayoutTvCancel.setOnClickListener(mDoubleClickListener);
        mLayoutImgDel.setOnClickListener(mDoubleClickListener);

        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon and the button label track emptiness on every change, including
                // the programmatic clear done by the delete icon.
                mLayoutImgDel.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    mLayoutTvCancel.setText("搜索");
                } else {
                    mLayoutTvCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLayoutEtContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mLayoutEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key; event may be null, so it
                // is checked before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // On an empty keyword this returns true, which consumes the action and leaves
                    // the toast as the only response; otherwise it returns false and the editor's
                    // default handling still runs.
                    return getSearchContent();
                }
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void requestListData() {
        PatientInfoReq patientInfoReq = new PatientInfoReq();
        patientInfoReq.setKeyWord(mLayoutEtContent.getText().toString().trim());
        // The mobile number is always sent empty, so the keyword alone carries the filter, and an
        // empty keyword requests the unfiltered list.
        patientInfoReq.setMobileNumber("");
        patientInfoReq.setPager(getDataPager());

        ServiceFactory.getInstance().getPrescriptionHttp().getPatientList(patientInfoReq, new ProgressSubscriber<>(t -> {
            // A null response is passed on as a null list, and the base class decides how to show
            // it.
            List<PatientInfoRes> list = t == null ? null : t.getData();
            loadDataList(list);
        }, getErrorListener(), null));
    }

    //搜索
    private synchronized boolean getSearchContent() {
        // This is shared by the editor action and the search button: an empty trimmed keyword only
        // shows a warning, otherwise the keyboard is hidden and the list reloads from the first
        // page.
        if (TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
            toast("请输入姓名或身份证");
            return true;
        } else {
            KeyboardUtils.hideKeyboard(mContext, mLayoutEtContent);
            loadFirstData();
            return false;
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int viewId = v.getId();
        // Because the label reads search whenever the box has text, this branch searches; with an
        // empty box it closes the search bar, restores the title and reloads the unfiltered list.
        if (viewId == R.id.layout_tv_cancel) { //取消
            if (!TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
                getSearchContent();
            } else {
                mNormalTitleView.setTitleName("选择患者");
                mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_w);
                mLayoutSearch.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(mContext);
                loadFirstData();
            }
        } else if (viewId == R.id.layout_img_del) { //清除
            // This only clears the box, and the list is not reloaded until the user searches or
            // cancels.
            mLayoutEtContent.setText("");
        }
    }
}
