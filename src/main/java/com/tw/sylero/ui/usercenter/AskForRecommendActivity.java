/*
 * Lets a user ask doctors to recommend other doctors. The screen highlights a keyword in a fixed
 * tooltip, opens a doctor-choosing screen, and gets the chosen friends back through
 * onActivityResult. updateChooseView stores the choice and shows how many doctors were picked.
 * sendRequest requires both a typed message and at least one chosen doctor.
 */
package com.tw.sylero.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.pattern.KeywordUtil;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description :向医生请求推荐医生
 */

public class AskForRecommendActivity extends BaseActivity {

    @BindView(R.id.layout_tv_model_content)
    TextView                   layout_tv_model_content;

    @BindView(R.id.layout_tv_recommend)
    TextView                   layout_tv_recommend;

    @BindView(R.id.layout_et_word)
    EditText                   layout_et_word;

    /**
     * Doctors returned by the choosing screen. It stays null until a result arrives, and
     * sendRequest treats null and empty alike.
     */
    private List<FriendMember> mChooseMembers;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_ask_for_recommend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_ask_for_recommend));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initRecommend();
    }

    private void initRecommend() {
        // Shows the tooltip string with the fixed keyword coloured in the main theme colour.
        layout_tv_model_content.setText(KeywordUtil.matcherSearchTitle(getResources().getColor(R.color.color_main_theme),
                getString(R.string.str_ask_for_recommend_tooltip), "静脉曲张"));
    }

    @OnClick(R.id.layout_ask_for_doctor)
    void askDoctor() {
        launchActivity(ChoiceDoctorFriendsActivity.class);
    }

    /**
     * Both a null and an empty list reset the label to the plain choose text. Otherwise the label
     * shows the count, for example a count of 3 for three members.
     */
    private void updateChooseView(List<FriendMember> chooseMembers) {
        this.mChooseMembers = chooseMembers;
        if (chooseMembers == null || chooseMembers.size() == 0) {
            layout_tv_recommend.setText("选择");
        } else {
            layout_tv_recommend.setText(String.format(Locale.CHINA, "已选择%d个医生", chooseMembers.size()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 300 is handled, whatever the request code. A result with no data intent
        // leaves the earlier choice unchanged.
        if (resultCode == 300) {
            if (data != null) {
                // The chosen members arrive as a parcelable list under Key_Object.
                ArrayList<FriendMember> tmpObj = data.getParcelableArrayListExtra("Key_Object");
                updateChooseView(tmpObj);
            }
        }
    }

    @OnClick(R.id.layout_btn_send_request)
    void sendRequest() {
        // The message is trimmed, so input made only of spaces counts as empty.
        String word = layout_et_word.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            toast(getString(R.string.str_please_input_word));
            return;
        }
        // A message with no chosen doctor is rejected with a toast.
        if (mChooseMembers == null || mChooseMembers.size() == 0) {
            toast("请选择医生");
            return;
        }
    }
}
