/*
 * Lets the user drill down a province, city and area tree in a popup, with one ListView per level
 * and only one shown at a time. A row click stores its position and id. It then either fills the
 * next level's adapter and swaps the lists or, when the item has no children, calls
 * returnAreaResult to dismiss and report the names and ids to the listener passed to show. Back
 * steps one level up, close reports what is chosen so far, and show dims the Activity until the
 * dismiss listener restores it.
 */
package com.brabelor.library.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.AreaInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 地址选着
 */

public class AreaPopupWindow extends FixNPopupWindow {
    private ListView listview_area, listview_province, listview_city;

    /**
     * Last chosen id per level, matched against each row's id to draw the check mark; they are not
     * cleared when a higher level changes, so a mark appears only where an id still matches.
     */
    private String provinceId, cityId, areaId;

    /**
     * Provinces hold their cities as children and cities hold their areas; the click handlers and
     * returnAreaResult index into this tree with the positions below.
     */
    private List<AreaInfo> mDatas = new ArrayList<>();
    private QuickAdapter<AreaInfo> provinceAdapter, cityAdapter, areaAdapter;

    /**
     * Index within the parent list at each level, or -1 when that level is not chosen; a province
     * click resets the city and area positions, and a city click resets the area position.
     */
    private int provincePos = -1, cityPos = -1, areaPos = -1;

    private LinearLayout layout_content;

    private IAreaListener iAreaListener;

    /**
     * With any other value, a selection that stops at province level produces no callback.
     */
    private int mCheckLevel = 2;//当为1时只选省

    public void setCheckLevel(int checkLevel) {
        this.mCheckLevel = checkLevel;
    }

    /**
     * The adapters exist from construction, so this may be called any time after the constructor;
     * old items are cleared from both the list and the adapter before the new ones are added.
     */
    public void addData(List<AreaInfo> datas) {
        if (mDatas.size() > 0) {
            mDatas.clear();
            provinceAdapter.clear();
        }
        mDatas.addAll(datas);

        provinceAdapter.addAll(mDatas);
    }

    private View convertView;
    private Context context;

    /**
     * The given view is both the popup content and the place where every list and button is looked
     * up. context must be an Activity, since the dismiss listener casts it to restore the window
     * alpha.
     */
    public AreaPopupWindow(Context context, int width, int height, final View view) {
        super(view, width, height, true);
        this.convertView = view;
        this.context = context;
        init();
    }

    public AreaPopupWindow(Context context, final View view) {
        // Full width and 60 percent of the screen height, so a 1920 pixel tall screen gives 1152
        // pixels.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context) * 0.6), view);
    }

    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        // An outside touch dismisses the popup without reporting a result; returning true consumes
        // that touch, and every other touch is passed on.
        this.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        initViews();
        initEvents();

        initProvinceAdapter();
        initCityAdapter();
        initAreaAdapter();

    }

    private void initViews() {

        listview_province = (ListView) convertView.findViewById(R.id.listview_province);
        listview_city = (ListView) convertView.findViewById(R.id.listview_city);
        listview_area = (ListView) convertView.findViewById(R.id.listview_area);
        // Only the province level shows at first, so back can tell the levels apart.
        listview_city.setVisibility(View.GONE);
        listview_area.setVisibility(View.GONE);


        TextView layout_tv_title = (TextView) convertView.findViewById(R.id.layout_tv_title);
        layout_tv_title.setText(context.getString(R.string.str_at_area));

    }

    private void initProvinceAdapter() {

        provinceAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());

                // The theme colour and check mark go to the row whose id equals the last chosen
                // province; every other row is set to black with no mark.
                if (!TextUtils.isEmpty(provinceId) && item.getId().equals(provinceId)) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };
        provinceAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View itemView) {
                AutoUtils.auto(itemView);
            }
        });
        listview_province.setAdapter(provinceAdapter);

        // 省
        listview_province.setOnItemClickListener((parent, view, position, id) -> {

            provincePos = position;
            cityPos = -1;
            areaPos = -1;
            AreaInfo provinceInfo = mDatas.get(provincePos);

            provinceId = provinceInfo.getId();


            // A province without children ends the pick at province level, which returnAreaResult
            // reports only when mCheckLevel is 1.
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
        cityAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setVisible(R.id.item_img_ok, false);
                if (!TextUtils.isEmpty(cityId) && item.getId().equals(cityId)) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        cityAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View itemView) {
                AutoUtils.auto(itemView);
            }
        });
        listview_city.setAdapter(cityAdapter);
        // 市
        listview_city.setOnItemClickListener((parent, view, position, id) -> {
            cityPos = position;
            areaPos = -1;
            AreaInfo cityInfo = mDatas.get(provincePos).getChildren().get(cityPos);
            cityId = cityInfo.getId();

            // A city without children finishes a two-level pick, for example reported with ids
            // "11,1101".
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

        areaAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setVisible(R.id.item_img_ok, false);
                if (!TextUtils.isEmpty(areaId) && item.getId().equals(areaId)) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        areaAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View itemView) {
                AutoUtils.auto(itemView);
            }
        });
        listview_area.setAdapter(areaAdapter);

        //区
        listview_area.setOnItemClickListener((parent, view, position, id) -> {
            areaPos = position;
            // The area is read through provincePos and cityPos, which still point at the lists
            // that filled this adapter, because any new province or city click overwrites them
            // first.
            AreaInfo areaInfo = mDatas.get(provincePos).getChildren().get(cityPos).getChildren().get(areaPos);
            areaId = areaInfo.getId();

            // 返回结果
            returnAreaResult();
        });

    }

    private void initEvents() {
        // Back moves from areas to cities, from cities to provinces, and dismisses when the
        // province list is already showing. notifyDataSetChanged rebinds the revealed list so its
        // check mark follows the id just chosen.
        convertView.findViewById(R.id.layout_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            }
        });
        // Close keeps the selection: returnAreaResult reports whatever levels are chosen, so
        // closing on the city list after a province pick reports that province only when
        // mCheckLevel is 1.
        convertView.findViewById(R.id.layout_img_close).setOnClickListener(v -> {
            // 关闭
            returnAreaResult();
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming from show; this runs on every dismissal, including
                // outside touches and the back button.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 显示popupwindow
     *
     * @param rootView 跟布局
     * @param activity
     */
    public void show(View rootView, Activity activity, IAreaListener iAreaListener) {
        this.iAreaListener = iAreaListener;
        setAnimationStyle(R.style.anim_popup_dir);
        showFullScreen(rootView);

        // Dims the whole Activity window behind the popup until the dismiss listener sets alpha
        // back to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;  //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Always dismisses first, then reports as many levels as have positions. It reports nothing
     * when no province was chosen or no listener is set; otherwise names are joined with spaces
     * and ids with commas.
     */
    private void returnAreaResult() {

        dismiss();

        if (provincePos == -1) {
            return;
        }

        if (iAreaListener == null) {
            return;
        }

        AreaInfo provinceInfo = mDatas.get(provincePos);
        // Example: a province with children is picked and close is pressed on the city list, so
        // cityPos is -1. With mCheckLevel 1 the province name and id are reported; with the
        // default 2 nothing is.
        if (cityPos < 0) {
            // 只选省级
            if (mCheckLevel == 1) {
                iAreaListener.onResult(provinceInfo.getName(), provinceInfo.getId());
            }
            // 不做处理
            return;
        }

        AreaInfo cityInfoTmp = provinceInfo.getChildren().get(cityPos);
        if (areaPos < 0) {
            // 省市结果
            iAreaListener.onResult(provinceInfo.getName() + " " + cityInfoTmp.getName(), provinceInfo.getId() + "," + cityInfoTmp.getId());
            return;
        }

        AreaInfo areaInfoTmp = cityInfoTmp.getChildren().get(areaPos);
        // 省市区结果
        iAreaListener.onResult(provinceInfo.getName() + " " + cityInfoTmp.getName() + " " + areaInfoTmp.getName(), provinceInfo.getId() + "," + cityInfoTmp.getId() + "," + areaInfoTmp.getId());


    }


    /**
     * Receives one space-separated name string and one comma-separated id string, ordered
     * province, city, area.
     */
    public interface IAreaListener {
        public void onResult(String name, String id);
    }

}
