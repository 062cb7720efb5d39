/*
 * Shows one diagnosis note passed in through the intent and lets the user edit its treatment text,
 * then save the note, delete it or leave without saving. The note is read in initPageView and then
 * shared by every handler. Its time and text fill the views, and only its first image is shown and
 * opened full screen. Typing sets the inherited hasUpdate flag, which gates the title-bar save
 * action and decides whether leaving asks to save. Save and delete both call the patient service
 * and, on success, post an EventBus event and close the page.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.eventbus.DiagnosisNoteEvent;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteEditReq;
import com.brabelor.library.model.inquiry_form.DiagnosisNoteListRes;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditInquiryImageTextActivity extends BaseActivity {
    /**
     * These views are package-private so the binding class in the same package can assign them.
     */
    EditText mLayoutEtContent;
    ImageView mLayoutImgInquiry;
    ScrollView mLayoutScrollView;
    NoShadowButton mLayoutBtnDelete;
    NormalTextImageRightView mLayoutIrvTime;
    /**
     * The note being edited. Its ID, images and consultation time are sent back unchanged on save,
     * and only its ID is sent on delete.
     */
    private DiagnosisNoteListRes mDiagnosisNoteListRes;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_inquiry_image_text;
    }

    /**
     * Starts this screen for a result with request code 1. The note goes in as a Parcelable under
     * "Key_Object" inside a bundle stored as "Key_Bundle", and initPageView reads it back from the
     * same key.
     */
    public static void showActivity(Activity activity,DiagnosisNoteListRes res){
        Bundle bundle=new Bundle();
        bundle.putParcelable("Key_Object",res);
        AGActivity.showActivityForResult(activity,EditInquiryImageTextActivity.class,1,"Key_Bundle",bundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mDiagnosisNoteListRes = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without the note the page has nothing to show, so startup stops with the data-error
        // message instead of leaving the fields blank.
        if (mDiagnosisNoteListRes == null) {
            throw new NullPointerException(getString(R.string.str_data_error));
        }
        // Shows the consultation time as year-month-day followed by hour and minute.
        mLayoutIrvTime.setRightValue(DateUtil.formatDateString(mDiagnosisNoteListRes.getConsultationTime(),"yyyy-MM-dd HH:mm"));
        mLayoutEtContent.setText(StringUtils.SafeString(mDiagnosisNoteListRes.getTreatmentInstructions()));
        // Only the first image is shown. This line and the click handler below both expect the
        // note's image list to have at least one entry.
        ImageHelper.loadBigImage(mDiagnosisNoteListRes.getImages().get(0).getUrl(), mLayoutImgInquiry);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightTextColor(getResources().getColor(R.color.color_font_light_gray));
        mNormalTitleView.setRightTextClick(view -> {
            // The save action does nothing until the content has been edited, so an untouched note
            // is never sent again.
            if (!hasUpdate) {
                return;
            }
            submit();
        });
        mLayoutBtnDelete.setOnClickListener(mDoubleClickListener);

        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change marks the page as edited, including one that puts back the
                // original text.
                hasUpdate = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mLayoutImgInquiry.setOnClickListener(view->{
            // Builds a one-element list holding the first image URL and opens the viewer at index
            // 0.
            List<String> imgList = new ArrayList<>();
            imgList.add(mDiagnosisNoteListRes.getImages().get(0).getUrl());
            ShowBigImageActivity.showActivity(mContext,view,new ShowImageParams(imgList, 0));
        });
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Only the delete button is handled here. Other IDs get only the superclass handling
        // above.
        if (id == R.id.layout_btn_delete) {
            delete();
        }
    }

    private void delete() {
        // The record is deleted only after the user confirms. Cancel leaves the note and the page
        // as they are.
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                deleteRecord();
            }
            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        dialog.setTitle("是否删除该诊疗图文记录？");
        // The message is set to empty, so the dialog shows only the question in the title.
        dialog.setMsg("");
        dialog.setCancelText("否");
        dialog.setOKText("是");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    //删除就诊记录
    private void deleteRecord() {
        // The delete request carries only the note's ID.
        IDReq idReq = new IDReq();
        idReq.setID(mDiagnosisNoteListRes.getID());
        ServiceFactory.getInstance().getRxPattientHttp().delDiagnosisNote(idReq, new ProgressSubscriber<>(json -> {
            // The event is posted and the page is finished only inside the success callback, so
            // listeners hear of the deletion before this screen closes.
            EventBus.getDefault().post(new DiagnosisNoteEvent.DiagnosisNoteDelEvent());
            finishActivity();
        }, mContext));
    }

    private void submit() {
        // Only the treatment text comes from the screen, trimmed so leading and trailing spaces
        // are not saved. The ID, images and consultation time are copied from the loaded note.
        DiagnosisNoteEditReq req=new DiagnosisNoteEditReq();
        req.setTreatmentInstructions(mLayoutEtContent.getText().toString().trim());
        req.setID(mDiagnosisNoteListRes.getID());
        req.setImages(mDiagnosisNoteListRes.getImages());
        req.setConsultationTime(mDiagnosisNoteListRes.getConsultationTime());
        ServiceFactory.getInstance().getRxPattientHttp().editDiagnosisNote(req, new ProgressSubscriber<>(json -> {
            // Posts an update event so subscribers can reload the note list, then closes the page.
            EventBus.getDefault().post(new DiagnosisNoteEvent.DiagnosisNoteUpdateEvent());
            finishActivity();
        }, mContext));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // An unedited page closes at once. An edited one asks whether to save: "no" closes without
        // saving, and "yes" calls submit, which closes the page only once the save succeeds.
        if (!hasUpdate) {
            finishActivity();
            return;
        }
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
    }
}
