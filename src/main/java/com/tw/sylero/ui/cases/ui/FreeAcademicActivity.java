/*
 * Sets the free audio page title from mAudioType. AudioType.Normal gets the first title, and every
 * other type gets the second.
 */
package com.tw.sylero.ui.cases.ui;

import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.ui.found.cases.ui.BaseFreeAcademicActivity;

public class FreeAcademicActivity extends BaseFreeAcademicActivity {
    @Override
    public void setTitleView() {
        if (mAudioType == AudioType.Normal) {
            mNormalTitleView.setTitleName("大众学术|免费");
        } else {
            mNormalTitleView.setTitleName("助眠频道|免费");
        }
    }
}
