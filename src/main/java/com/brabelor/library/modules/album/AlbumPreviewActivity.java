/*
 * Shows a swipeable full-screen preview of the chosen images, each with a checkbox to keep or drop
 * it, and returns the kept paths. initImages reads the path list, start position and send-button
 * label from the launch extras. It then builds one PhotoView page per path and marks every path as
 * selected in imageMap. Checkbox changes update imageMap for the current page and refresh the
 * count on the send button. Sending returns result code 127 with the selected paths, while going
 * back returns code 111 with the same selection.
 */
package com.brabelor.library.modules.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class AlbumPreviewActivity extends BaseActivity {
    ViewPager layout_viewpager;
    CheckBox layout_checkbox;
    Button layout_btn_send;

    /**
     * Page order of the images: index i of this list is page i of the ViewPager.
     */
    private List<String> choiceImagePath = new ArrayList<>();
    /**
     * Selection state keyed by path, so duplicate paths in the list share one entry and one
     * checkbox state.
     */
    private Map<String, Boolean> imageMap = new HashMap<>();
    private int currentPosition = 0;//当前显示的图片索引
    private String mButtonName;

    public final static String Image_Key = "Image_Key";
    public final static String Position_Key = "Position_Key";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_album_preview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_choice_images));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initImages();
    }

    /**
     * Packs the extras read by initImages. sendUpdateBtnName goes under "Key_1", and an empty
     * value later falls back to the str_send string.
     */
    public static Bundle setBundle(ArrayList<String> list, int position, String sendUpdateBtnName) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(Image_Key, list);
        bundle.putInt(Position_Key, position);
        bundle.putString("Key_1", sendUpdateBtnName);
        return bundle;
    }

    /**
     * 获取图片
     */
    private void initImages() {
        choiceImagePath = BundleHelper.getBundleParcelableList(getIntent(), Image_Key, getClass());
        currentPosition = BundleHelper.getBundleInt(getIntent(), Position_Key, 0);
        mButtonName = BundleHelper.getBundleString(getIntent(), "Key_1");
        // A missing or empty list closes the page at once, so the code below can index the list
        // freely.
        if (choiceImagePath == null || choiceImagePath.size() == 0) {
            finishActivity();
            return;
        }
        if (TextUtils.isEmpty(mButtonName)) {
            mButtonName = getString(R.string.str_send);
        }
        List<View> imageViews = new ArrayList<>();
        for (int i = 0; i < choiceImagePath.size(); i++) {//将所有图片添加到ViewPager
            PhotoView imageView = new PhotoView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String imagePath = AppHelper.getLocalImagePath(choiceImagePath.get(i));
            ImageLoader.getInstance().displayImage(imagePath, imageView);
            imageViews.add(imageView);
            imageMap.put(choiceImagePath.get(i), true);
        }
        GuidePageAdapter pageAdapter = new GuidePageAdapter(imageViews);
        layout_viewpager.setAdapter(pageAdapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当前页图片是否选中
                boolean select = imageMap.get(choiceImagePath.get(position));
                layout_checkbox.setChecked(select);
                mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%d/%d", position + 1, choiceImagePath.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The checkbox listener is attached after this line, so any setChecked triggered by this
        // page change does not write into imageMap.
        layout_viewpager.setCurrentItem(currentPosition);
        layout_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the pager's current page rather than the field of the same name, which only
                // holds the start position.
                int currentPosition = layout_viewpager.getCurrentItem();
                imageMap.put(choiceImagePath.get(currentPosition), isChecked);
                showSendCount();
            }
        });
        layout_btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {//发送按钮
                send();
            }
        });
        // The first label uses the list size because every image starts selected; four images give
        // "label(4)". showSendCount later counts map entries instead.
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mButtonName, choiceImagePath.size()));
        mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%d/%d", currentPosition + 1, choiceImagePath.size()));
    }

    /**
     * 发送图片
     */
    void send() {
        ArrayList<String> choiceList = getChoiceList();
        // With nothing selected, a toast is shown and the page stays open.
        if (choiceList == null || choiceList.size() == 0) {
            toast(getString(R.string.str_no_choice_images));
            return;
        }
        Intent data = new Intent();
        data.putExtra(Image_Key, choiceList);
        setResult(127, data);
        finishActivity();
    }

    /**
     * 显示发送按钮数量
     */
    private void showSendCount() {
        // Counts the true entries; unchecking one of four selected images makes the button read
        // "label(3)".
        int sendCount = 0;
        for (String key : imageMap.keySet()) {
            boolean value = imageMap.get(key);
            if (value) {//发送按钮数量
                sendCount++;
            }
        }
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mButtonName, sendCount));
    }

    /**
     * 获取选中的图片列表
     */
    private ArrayList<String> getChoiceList() {
        ArrayList<String> sendImages = new ArrayList<>();
        // Iterates the HashMap, so the returned order follows the map's iteration, not the page
        // order.
        for (String key : imageMap.keySet()) {
            boolean value = imageMap.get(key);
            if (value) {//选中的图片
                sendImages.add(key);
            }
        }
        return sendImages;
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Going back still reports the current selection, under Image_Key with result code 111.
        Intent data = new Intent();
        data.putExtra(Image_Key, getChoiceList());
        setResult(111, data);
    }
}
