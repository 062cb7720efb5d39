/*
 * Bottom bar for choosing medicines: it inflates a layout with a cart button, a count text and a
 * next-step button, and filters repeated taps through NoDoubleClickListener. The refresh methods
 * read counts from the MedicineDataHelper singleton and switch the bar between enabled blue,
 * disabled gray and prescription-photo modes. refreshImageCount falls back to medicine mode
 * whenever there are comment medicines or no photos, so medicines take precedence over photos. The
 * public methods are synchronized on the view, and getMedicineCount may clear the helper's herbal
 * package as a side effect.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

public class DrugBoxBottomView extends LinearLayout {
    private String mExampleString;
    private int mExampleColor = Color.RED;
    private float mExampleDimension = 0;
    private Drawable mExampleDrawable;

    RelativeLayout mLayoutRoot;
    RelativeLayout mLayoutDrugCart;
    RelativeLayout mLayoutDrugCartCircle;
    TextView mLayoutTvDrugCount;
    TextView mLayoutBtnComment;
    RelativeLayout mLayoutBottomView;
    ImageView mLayoutImgDrugCart;

    public DrugBoxBottomView(Context context) {
        super(context);
        init(null, 0);
    }

    public DrugBoxBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DrugBoxBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DrugBoxBottomView, defStyle, 0);

        mExampleString = a.getString(
                R.styleable.DrugBoxBottomView_exampleString);
        mExampleColor = a.getColor(
                R.styleable.DrugBoxBottomView_exampleColor,
                mExampleColor);
        mExampleDimension = a.getDimension(
                R.styleable.DrugBoxBottomView_exampleDimension,
                mExampleDimension);

        // Setting the callback lets the drawable ask this view to redraw it.
        if (a.hasValue(R.styleable.DrugBoxBottomView_exampleDrawable)) {
            mExampleDrawable = a.getDrawable(
                    R.styleable.DrugBoxBottomView_exampleDrawable);
            mExampleDrawable.setCallback(this);
        }

        // The TypedArray goes back to the pool here, so it must not be read after this line.
        a.recycle();

        // Attaches the layout to this LinearLayout; initView's findViewById lookups only work
        // after this.
        View.inflate(getContext(), R.layout.view_drug_box_bottom, this);
        initView();
    }

    private void initView() {
        mLayoutRoot = (RelativeLayout) findViewById(R.id.item_layout_root);
        mLayoutDrugCart = (RelativeLayout) findViewById(R.id.layout_drug_cart);
        mLayoutDrugCartCircle = (RelativeLayout) findViewById(R.id.layout_drug_cart_circle);
        mLayoutTvDrugCount = (TextView) findViewById(R.id.layout_tv_drug_count);
        mLayoutBtnComment = (TextView) findViewById(R.id.layout_btn_comment);
        mLayoutBottomView = (RelativeLayout) findViewById(R.id.layout_bottom_view);
        mLayoutImgDrugCart = (ImageView) findViewById(R.id.layout_img_drug_cart);
        // Scales a design value of 72 by AutoUtils' width ratio; the new height applies at the
        // next layout pass.
        mLayoutRoot.getLayoutParams().height = AutoUtils.getPercentWidthSize(72);
        mLayoutBtnComment.setText("下一步");
        // The cart stays disabled until a refresh finds at least one medicine.
        mLayoutDrugCart.setEnabled(false);
    }

    public void setCommentText(String tip) {
        mLayoutBtnComment.setText(tip);
    }

    /**
     * 设置 购物车的点击事件，一般为展开购物车
     *
     * @param clickListener
     */
    public void setDrugCartClickListener(OnClickListener clickListener) {
        // The listener is captured and called on click, so passing null fails only when the view
        // is clicked.
        mLayoutDrugCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * 设置 下一步按钮的点击事件
     *
     * @param clickListener
     */
    public void setCommentClickListener(OnClickListener clickListener) {
        mLayoutBtnComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * 根据不同的保存类型获取不同的药品数量
     *
     * @param medicineSaveType
     */
    public synchronized int getMedicineCount(MedicineDataHelper.MedicineSaveType medicineSaveType) {
        // For Medicine_Comment, a non-empty herbal package counts as one extra item; an empty or
        // missing package is reset to null. Example: 3 medicines plus a package with 2 herbs gives
        // 4.
        int size = MedicineDataHelper.getInstance().getMedicineDataCount(medicineSaveType);
        if (medicineSaveType == MedicineDataHelper.MedicineSaveType.Medicine_Comment) {//医嘱时草药包有内容也计一项，否则清空草药包
            if (MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo != null
                    && MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo() != null
                    && MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() > 0)
                size += 1;
            else
                MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(null);
        }
        return size;
    }

    /**
     * 刷新药品数量和购物车还有 医嘱 个数
     *
     * @param medicineSaveType
     */
    public synchronized void refreshMedicineCount(MedicineDataHelper.MedicineSaveType medicineSaveType) {
        int medicineSize = getMedicineCount(medicineSaveType);
        // Resets the icon because refreshImageCount may have switched it to the photo icon.
        mLayoutImgDrugCart.setImageResource(R.mipmap.drug_cart);
        if (medicineSize > 0) {
            mLayoutDrugCart.setEnabled(true);
            mLayoutBtnComment.setEnabled(true);
            mLayoutBtnComment.setBackgroundResource(R.color.color_main_theme);
            mLayoutDrugCart.setBackgroundResource(R.drawable.circle_drug_blue);
        } else {
            mLayoutDrugCart.setEnabled(false);
            mLayoutBtnComment.setEnabled(false);
            mLayoutBtnComment.setBackgroundResource(R.color.color_font_light_gray);
            mLayoutDrugCart.setBackgroundResource(R.drawable.circle_drug_gray);
        }
        // Locale.CHINA keeps the digit formatting fixed regardless of the device locale.
        mLayoutTvDrugCount.setText(String.format(Locale.CHINA, "已选择%d种药品", medicineSize));
    }

    /**
     * 刷新图片数量和下一步按钮
     */
    public synchronized void refreshImageCount() {
        int imageCount = 0;
        // A null or empty photo list counts as 0.
        if (MedicineDataHelper.getInstance().mPrescriptionPhotos != null && MedicineDataHelper.getInstance().mPrescriptionPhotos.size() > 0)
            imageCount = MedicineDataHelper.getInstance().mPrescriptionPhotos.size();
        refreshImageCount(imageCount);
    }

    /**
     * 刷新处方图片数量
     *
     * @param imageCount
     */
    public synchronized void refreshImageCount(int imageCount) {
        // Medicine mode wins whenever any comment medicine, or a non-empty herbal package, is
        // selected.
        if (getMedicineCount(MedicineDataHelper.MedicineSaveType.Medicine_Comment) > 0) {
            refreshMedicineCount(MedicineDataHelper.MedicineSaveType.Medicine_Comment);
            return;
        }
        // With no medicines and no photos, this falls through to medicine mode, which shows the
        // disabled gray bar with a count of 0.
        if (imageCount == 0) {
            refreshMedicineCount(MedicineDataHelper.MedicineSaveType.Medicine_Comment);
            return;
        }
        // Photo mode: the cart stays disabled while the next-step button is enabled. For example,
        // 2 photos shows an upload count of 2.
        mLayoutImgDrugCart.setImageResource(R.mipmap.drug_pics);
        mLayoutDrugCart.setEnabled(false);
        mLayoutBtnComment.setEnabled(true);
        mLayoutBtnComment.setBackgroundResource(R.color.color_main_theme);
        mLayoutDrugCart.setBackgroundResource(R.drawable.circle_drug_blue);
        mLayoutTvDrugCount.setText(String.format(Locale.CHINA, "已上传%d张处方图片", imageCount));
    }

    public ImageView getLayoutImgDrugCart() {
        return mLayoutImgDrugCart;
    }

}
