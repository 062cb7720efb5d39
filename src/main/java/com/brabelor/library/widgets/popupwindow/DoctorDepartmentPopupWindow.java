/*
 * Lets the user drill down up to three levels of ColumnChildInfo columns in a Dialog pinned to the
 * bottom of the screen. Its views and adapters exist only after onCreate has run, on first show or
 * create, so addData has to come after that. Row clicks store positions and either fill the next
 * level or finish. returnAreaResult then dismisses and hands the listener new objects carrying
 * only the id and name of each reached level, with null for the rest.
 */
package com.brabelor.library.widgets.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :科室
 */

public class DoctorDepartmentPopupWindow extends Dialog {
    private Context mContext;

    private ListView listview_area, listview_province, listview_city;

    /**
     * Last chosen id per level; 0 means none, which is why the adapters require a value above 0
     * before marking a row.
     */
    private long provinceId, cityId, areaId;

    private List<ColumnChildInfo> mDatas = new ArrayList<>();
    private QuickAdapter<ColumnChildInfo> provinceAdapter, cityAdapter, areaAdapter;

    /**
     * Position of the chosen item within its parent list at each level, or -1 when not chosen; a
     * province click resets the lower two, and a city click resets the lowest.
     */
    private int provincePos = -1, cityPos = -1, areaPos = -1;

    private LinearLayout layout_content_root;

    private OnDoctorDepartmentListener mOnDoctorDepartmentListener;

    /**
     * Requires onCreate to have run, since provinceAdapter is created there; earlier items are
     * cleared from both the list and the adapter before the new ones are added.
     */
    public void addData(List<ColumnChildInfo> datas) {
        if (mDatas.size() > 0) {
            mDatas.clear();
            provinceAdapter.clear();
        }
        mDatas.addAll(datas);

        provinceAdapter.addAll(mDatas);
    }

    public DoctorDepartmentPopupWindow(Context context) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_list);
        ButterKnife.bind(this);
        // Transparent background, bottom gravity, zero decor padding and a full-width, wrap-height
        // window make the content sit flush along the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
        setCancelable(true);
        // Tapping outside cancels the dialog without reporting a selection, unlike the close
        // button.
        setCanceledOnTouchOutside(true);//点击外部是否关闭
        // init must follow setContentView, because initViews looks the lists up in the content
        // view.
        init();

    }

    private void init() {

        initViews();
        initEvents();

        initProvinceAdapter();
        initCityAdapter();
        initAreaAdapter();

    }

    private void initViews() {
        layout_content_root = (LinearLayout) findViewById(R.id.layout_content_root);
        listview_province = (ListView) findViewById(R.id.listview_province);
        listview_city = (ListView) findViewById(R.id.listview_city);
        listview_area = (ListView) findViewById(R.id.listview_area);
        // Only the province level shows at first, so back can tell the levels apart.
        listview_city.setVisibility(View.GONE);
        listview_area.setVisibility(View.GONE);


        TextView layout_tv_title = (TextView) findViewById(R.id.layout_tv_title);
        layout_tv_title.setText("选择科室");


        // The content root takes 60 percent of the screen height, for example 1152 pixels on a
        // 1920 pixel screen, while the window itself wraps content.
        ViewGroup.LayoutParams layoutParams = layout_content_root.getLayoutParams();
        double screenHeight = ScreenUtils.getScreenHeight(mContext);
        layoutParams.height = (int) (screenHeight * 0.6);

    }

    private void initProvinceAdapter() {

        provinceAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_doctor_department) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());

                // A province row gets the theme colour and a check when its id equals the last
                // chosen province id; otherwise it is set back to black with no check.
                if (provinceId > 0 && item.getColumnID() == provinceId) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };
        provinceAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_province.setAdapter(provinceAdapter);

        // 省
        listview_province.setOnItemClickListener((parent, view, position, id) -> {

            provincePos = position;
            cityPos = -1;
            areaPos = -1;
            ColumnChildInfo provinceInfo = mDatas.get(provincePos);

            provinceId = provinceInfo.getColumnID();


            // A column with no children ends the selection here and is reported with null city and
            // area.
            if (provinceInfo.getChildren() != null && provinceInfo.getChildren().size() > 0) {

                // city
                cityAdapter.clear();
                cityAdapter.addAll(provinceInfo.getChildren());

                listview_province.setVisibility(View.GONE);
                listview_city.setVisibility(View.VISIBLE);
            } else {

                // 直接返回结果
                returnAreaResult();
            }

        });
    }

    private void initCityAdapter() {
        cityAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_doctor_department) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                helper.setVisible(R.id.item_img_ok, false);
                if (cityId > 0 && item.getColumnID() == cityId) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        cityAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_city.setAdapter(cityAdapter);
        // 市
        listview_city.setOnItemClickListener((parent, view, position, id) -> {
            cityPos = position;
            areaPos = -1;
            // The city is looked up through the stored provincePos, which cannot change while the
            // city list is showing because the province list is hidden.
            ColumnChildInfo cityInfo = mDatas.get(provincePos).getChildren().get(cityPos);
            cityId = cityInfo.getColumnID();

            if (cityInfo.getChildren() != null && cityInfo.getChildren().size() > 0) {

                // area
                areaAdapter.clear();
                areaAdapter.addAll(cityInfo.getChildren());

                listview_city.setVisibility(View.GONE);
                listview_area.setVisibility(View.VISIBLE);
            } else {
                // 返回结果
                returnAreaResult();
            }

        });

    }

    private void initAreaAdapter() {

        areaAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                helper.setVisible(R.id.item_img_ok, false);
                if (areaId > 0 && item.getColumnID() == areaId) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        areaAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_area.setAdapter(areaAdapter);

        //区
        listview_area.setOnItemClickListener((parent, view, position, id) -> {
            // Only the position is recorded here; returnAreaResult reads the area item through all
            // three positions.
            areaPos = position;

            // 返回结果
            returnAreaResult();
        });
    }

    private void initEvents() {
        // Back steps from areas to cities to provinces and dismisses from the top level; the
        // revealed list is refreshed so its check mark follows the latest chosen id.
        findViewById(R.id.layout_img_back).setOnClickListener(v -> {
            // 回退一步
            if (listview_area.isShown()) {
                listview_area.setVisibility(View.GONE);
                listview_city.setVisibility(View.VISIBLE);
                cityAdapter.notifyDataSetChanged();
            } else if (listview_city.isShown()) {
                listview_city.setVisibility(View.GONE);
                listview_province.setVisibility(View.VISIBLE);
                provinceAdapter.notifyDataSetChanged();
            } else {
                dismiss();
            }
        });
        // Close reports the levels chosen so far, so closing on the city list after a province
        // pick yields that province with null city and area.
        findViewById(R.id.layout_img_close).setOnClickListener(v -> {
            // 关闭
            returnAreaResult();
        });

    }

    public void setOnDoctorDepartmentListener(OnDoctorDepartmentListener listener) {
        this.mOnDoctorDepartmentListener = listener;
    }

    /**
     * Dismisses first, then does nothing if no province was chosen or no listener is set.
     * Otherwise it builds a new ColumnChildInfo for each reached level and copies only the id and
     * name, so the listener never receives the tree's own objects or their children.
     */
    private void returnAreaResult() {

        dismiss();

        if (provincePos == -1) {
            return;
        }

        if (mOnDoctorDepartmentListener == null) {
            return;
        }

        ColumnChildInfo provinceInfoResult = new ColumnChildInfo();

        ColumnChildInfo provinceInfo = mDatas.get(provincePos);
        provinceInfoResult.setColumnID(provinceInfo.getColumnID());
        provinceInfoResult.setColumnName(provinceInfo.getColumnName());


        if (cityPos < 0) {
            mOnDoctorDepartmentListener.onResult(provinceInfoResult, null, null);
            return;
        }

        // Example: a province at position 2 and a city at position 0, with areaPos -1, give
        // onResult(copy of the province, copy of its first child, null).
        ColumnChildInfo cityInfoTmp = provinceInfo.getChildren().get(cityPos);

        ColumnChildInfo cityInfoResult = new ColumnChildInfo();
        cityInfoResult.setColumnID(cityInfoTmp.getColumnID());
        cityInfoResult.setColumnName(cityInfoTmp.getColumnName());

        if (areaPos < 0) {
            mOnDoctorDepartmentListener.onResult(provinceInfoResult, cityInfoResult, null);
            return;
        }

        ColumnChildInfo areaInfoTmp = cityInfoTmp.getChildren().get(areaPos);

        ColumnChildInfo areaInfoResult = new ColumnChildInfo();
        areaInfoResult.setColumnID(areaInfoTmp.getColumnID());
        areaInfoResult.setColumnName(areaInfoTmp.getColumnName());

        mOnDoctorDepartmentListener.onResult(provinceInfoResult, cityInfoResult, areaInfoResult);


    }


    /**
     * Arguments run from the top level down; a level not reached is null, and a non-null level
     * means every level above it is non-null too.
     */
    public interface OnDoctorDepartmentListener {
        void onResult(ColumnChildInfo province, ColumnChildInfo city, ColumnChildInfo area);
    }

}
