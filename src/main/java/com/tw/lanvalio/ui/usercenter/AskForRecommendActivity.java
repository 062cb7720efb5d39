/*
 * A page for asking chosen doctors for a recommendation. On start it fills a template text and
 * colours the keyword "静脉曲张" in the theme colour. Tapping the doctor row opens the doctor picker,
 * and the picked list comes back through `onActivityResult` into `updateChooseView`, which stores
 * it and updates the count label. `sendRequest` then checks that a message was typed and that at
 * least one doctor is chosen.
 */
package com.tw.lanvalio.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.pattern.KeywordUtil;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AskForRecommendActivity extends BaseActivity {
    @BindView(R.id.layout_tv_recommend)
    TextView layout_tv_recommend;
    @BindView(R.id.layout_tv_model_content)
    TextView layout_tv_model_content;
    @BindView(R.id.layout_et_word)
    EditText layout_et_word;

    /**
     * Null until the picker returns a list. It is replaced on each return, not merged with the old
     * list.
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
        // Passes the keyword to `matcherSearchTitle` together with the theme colour, so that the
        // word is highlighted inside the tooltip string.
        layout_tv_model_content.setText(KeywordUtil.matcherSearchTitle(
                getResources().getColor(R.color.color_main_theme),
                getString(R.string.str_ask_for_recommend_tooltip),
                "静脉曲张")
        );
    }

    @OnClick(R.id.layout_ask_for_doctor)
    void askDoctor() {
        // The picked doctors come back through `onActivityResult`, which expects result code 300.
        launchActivity(ChoiceDoctorFriendsActivity.class);
    }

    private void updateChooseView(List<FriendMember> chooseMembers) {
        this.mChooseMembers = chooseMembers;
        // A null or empty list shows the plain prompt. Three members, for example, give "已选择3个医生".
        if (chooseMembers == null || chooseMembers.size() == 0)
            layout_tv_recommend.setText("选择");
        else
            layout_tv_recommend.setText(String.format(Locale.CHINA, "已选择%d个医生", chooseMembers.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored, and a null intent leaves the current selection
        // unchanged.
        if (resultCode == 300) {
            if (null == data) return;
            ArrayList<FriendMember> chooseMembers = data.getParcelableArrayListExtra("Key_Object");
            updateChooseView(chooseMembers);
        }
    }

    @OnClick(R.id.layout_btn_send_request)
    void sendRequest() {
        // The text is trimmed, so input made only of spaces counts as empty.
        String word = layout_et_word.getText().toString().trim();
        // The message is checked first, so with both fields missing only the message toast
        // appears.
        if (TextUtils.isEmpty(word)) toast(getString(R.string.str_please_input_word));
        else if (mChooseMembers == null || mChooseMembers.size() == 0)
            toast("请选择医生");
    }

}
