/*
 * Builds a search bar by inflating a fixed layout into this RelativeLayout, then styling it from
 * XML attributes that init reads before initView wires up the child views. A query leaves the view
 * through getSearchContent, which the text button and the keyboard search or Enter action both
 * call. It trims the text, can reject it when blank, hides the keyboard and passes the text to the
 * ISearchListener. A TextWatcher keeps the clear icon and the optional scan icon in step with
 * whether the field holds text. Most public setters forward to child views that initView assigns.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.createview.ISearchListener;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.config.BaseApplication;

/**
 * 类名：NormalSearchView
 * 描述：搜索输入框
 */
public class NormalSearchView extends RelativeLayout {

    /**
     * Kept from init for the keyboard helpers. The back handler casts it to Activity, so the view
     * must be created with an Activity context or a back click throws ClassCastException.
     */
    private Context mContext;

    private RelativeLayout layout_search_view_root;//整个控件的根view
    private ImageView layout_img_back;//返回图片
    private EditText layout_et_search;//搜索输入框
    private ImageView layout_img_search_close;//关闭
    private TextView layout_tv_search;//搜索文字
    private ImageView layout_img_right;//搜索框右边的图片
    private TextView layout_tv_unread_count;//红色数量
    private RelativeLayout layout_button_right;//搜索右边布局父布局
    private ImageView layout_img_scan;//扫描二维码图片
    private ISearchListener iSearchListener;

    private String mSearchTooltip; // 搜索框提示语
    /**
     * Read from the searchType attribute. 1 shows the right container and the text button, and 2
     * shows the right container and the image. Any other value, including the default 0, leaves
     * their visibility as the layout defines it.
     */
    private int mSearchType; // 搜索框样式 0：一般 1：带确定 2：带图片
    private Drawable mSearchImageIcon; // 搜索框右边的图片
    /**
     * Field initializers run before the constructor body, so this gray is already in place when
     * init passes it to getColor as the fallback for a missing attribute.
     */
    private int mSearchButtonColor = Color.GRAY; // 搜索框确定按钮的文字颜色
    private String mSearchNullTooltip; // 无内容时的提示语
    /**
     * When true, getSearchContent stops on a blank trimmed query instead of passing an empty
     * string to the listener.
     */
    private boolean mCheckSearchNull = true; // 是否检查搜索内容为空
    /**
     * Not read from attributes. Only setScanImage sets it, and showScanImage does nothing while it
     * is false.
     */
    private boolean mShowScanImage = false; // 是否显示扫码图片

    public NormalSearchView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * All three constructors end here. The attributes are read before inflation because initView
     * applies them as soon as the child views are found.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        // Load attributes
        final TypedArray a = mContext.obtainStyledAttributes(
                attrs, R.styleable.NormalSearchView, defStyle, 0);
        mSearchTooltip = a.getString(R.styleable.NormalSearchView_searchTooltip);
        mSearchImageIcon = a.getDrawable(R.styleable.NormalSearchView_searchImageIcon);
        mSearchButtonColor = a.getColor(R.styleable.NormalSearchView_searchButtonColor, mSearchButtonColor);
        mSearchType = a.getInt(R.styleable.NormalSearchView_searchType, 0);
        mSearchNullTooltip = a.getString(R.styleable.NormalSearchView_searchNullTooltip);
        // Returns the TypedArray to the framework for reuse; every value needed was already copied
        // into fields above.
        a.recycle();
        // 初始化页面
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_search_view, this);
        initView();
    }

    private void initView() {
        layout_search_view_root = (RelativeLayout) this.findViewById(R.id.layout_search_view_root);
        layout_img_back = (ImageView) this.findViewById(R.id.layout_img_back);
        layout_et_search = (EditText) this.findViewById(R.id.layout_et_search);
        layout_img_search_close = (ImageView) this.findViewById(R.id.layout_img_search_close);
        layout_tv_search = (TextView) this.findViewById(R.id.layout_tv_search);
        layout_img_right = (ImageView) this.findViewById(R.id.layout_img_right);
        layout_tv_unread_count = (TextView) this.findViewById(R.id.layout_tv_unread_count);
        layout_button_right = (RelativeLayout) this.findViewById(R.id.layout_button_right);
        layout_img_scan = (ImageView) this.findViewById(R.id.layout_img_scan);
        // A missing or empty attribute keeps whatever hint the layout itself sets.
        if (!TextUtils.isEmpty(mSearchTooltip)) {
            layout_et_search.setHint(mSearchTooltip);
        }
        if (mSearchImageIcon != null) {
            layout_img_right.setImageDrawable(mSearchImageIcon);
        }
        layout_tv_search.setTextColor(mSearchButtonColor);
        // 设置搜索style
        switch (mSearchType) {
            case 1:
                layout_button_right.setVisibility(VISIBLE);
                layout_tv_search.setVisibility(VISIBLE);
                break;
            case 2:
                layout_button_right.setVisibility(VISIBLE);
                layout_img_right.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // 返回
        layout_img_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Hides the keyboard, then finishes the activity through ActivityHelper.
                // setImageBack with a listener replaces this whole handler.
                KeyboardUtils.hideKeyboard((Activity) mContext);
                ActivityHelper.getInstance().finishActivity();
            }
        });
        // 搜索按钮
        layout_tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // setSearchClick replaces this listener. After that, the text button no longer
                // runs the blank check or notifies iSearchListener.
                getSearchContent();
            }
        });
        // 输入法监听（键盘搜索）
        layout_et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layout_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts both the IME search action and an Enter key event. The event can be null
                // for plain IME actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The result becomes the handled flag. True (a blank query was rejected)
                    // consumes the action, and false lets the editor's default handling continue.
                    return getSearchContent();
                }
                return false;
            }
        });
        // 输入框监听
        layout_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including setText from setSearchText and from the clear
                // icon, so the icons follow programmatic edits too. Typing "a" shows the clear
                // icon and hides the scan icon; deleting the last character reverses both.
                if (s != null && s.length() > 0) {
                    layout_img_search_close.setVisibility(VISIBLE);
                    hideScanImage();
                } else {
                    // INVISIBLE keeps the icon's space in the layout while it is hidden.
                    layout_img_search_close.setVisibility(INVISIBLE);
                    showScanImage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 点击清空输入框
        layout_img_search_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged above, which hides this icon and calls
                // showScanImage.
                layout_et_search.setText("");
            }
        });
    }

    /**
     * 名称：   getSearchContent
     * 功能：   获取搜索的内容
     * 参数：
     * 返回值：  boolean true 内容为空，false 搜索的内容不为空
     */
    private synchronized boolean getSearchContent() {
        // Trimming means a query of only spaces counts as blank, and the listener never sees
        // leading or trailing whitespace: "  shoes " is delivered as "shoes".
        String realSearchValue = layout_et_search.getText().toString().trim();
        // With the check on, a blank query shows mSearchNullTooltip as a toast only if one was
        // set, then returns true without touching the keyboard or the listener. With the check
        // off, an empty string reaches the listener.
        if (mCheckSearchNull && TextUtils.isEmpty(realSearchValue)) {
            if (!TextUtils.isEmpty(mSearchNullTooltip)) {
                BaseApplication.getInstance().toast(mSearchNullTooltip);
            }
            return true;
        } else {
            // The keyboard is hidden before the listener runs, even when no listener is
            // registered.
            KeyboardUtils.hideKeyboard(mContext, layout_et_search);
            if (iSearchListener != null) {
                iSearchListener.onSearchContent(realSearchValue);
            }
        }
        return false;
    }

    /**
     * 名称：   setISearchListener
     * 功能：   设置搜索监听
     * 参数：
     * 返回值：
     */
    public void setISearchListener(ISearchListener iSearchListener) {
        this.iSearchListener = iSearchListener;
    }

    /**
     * 名称：   setOnTouchListener
     * 功能：   设置输入框的触摸监听
     * 参数：
     * 返回值：
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Touch listeners are attached to the edit field, not to this layout. Before initView has
        // assigned the field, the call is ignored.
        if (layout_et_search == null) return;
        layout_et_search.setOnTouchListener(l);
    }

    /**
     * 名称：   setRedText
     * 功能：   设置红点内容
     * 参数：
     * 返回值：
     */
    public void setRedText(int text) {
        // Zero and negative counts hide the badge and clear its text. Larger counts are capped for
        // display: 150 shows "99" and 7 shows "7".
        if (text <= 0) {// 隐藏红点
            layout_tv_unread_count.setText("");
            layout_tv_unread_count.setVisibility(GONE);
        } else {// 展示红点
            layout_tv_unread_count.setVisibility(VISIBLE);
            layout_tv_unread_count.setText(String.valueOf(text > 99 ? 99 : text));
        }
    }

    /**
     * 名称：   setImageClickListener
     * 功能：   设置搜索按钮图标的点击监听
     * 参数：
     * 返回值：
     */
    public void setImageClickListener(OnClickListener listener) {
        layout_img_right.setOnClickListener(listener);
    }

    /**
     * 名称：   setSearchHintText
     * 功能：   设置搜索框的提示语
     * 参数：
     * 返回值：
     */
    public void setSearchHintText(String hintText) {
        // A null or empty hint is ignored, so this cannot clear an existing hint.
        if (!TextUtils.isEmpty(hintText)) {
            layout_et_search.setHint(hintText);
        }
    }


    /**
     * 名称：   setSearchText
     * 功能：   设置搜索框的搜索内容
     * 参数：
     * 返回值：
     */
    public void setSearchText(String text) {
        // setText fires the TextWatcher, which updates the clear and scan icons. The selection
        // step then puts the cursor after the last character, and it is skipped for null or empty
        // text.
        layout_et_search.setText(text);
        if (!TextUtils.isEmpty(text)) {
            layout_et_search.setSelection(text.length());
        }
    }

    /**
     * 名称：   setSearchNullTooltip
     * 功能：   设置搜索内容为空的提示语
     * 参数：
     * 返回值：
     */
    public void setSearchNullTooltip(String searchNullTooltip) {
        // Sets only the toast text. Whether the blank check runs at all is controlled by
        // setCheckSearchNull.
        this.mSearchNullTooltip = searchNullTooltip;
    }

    /**
     * 名称：   hideImageBack
     * 功能：   设置返回按钮不可见
     * 参数：
     * 返回值：
     */
    public void hideImageBack() {
        if (layout_img_back == null) return;
        // GONE also removes the back button's space from the layout.
        layout_img_back.setVisibility(GONE);
    }

    /**
     * 名称：   setImageBack
     * 功能：   设置返回按钮图片
     * 参数：
     * 返回值：
     */
    public void setImageBack(int imgId) {
        if (layout_img_back == null) return;
        layout_img_back.setImageResource(imgId);
    }

    /**
     * 名称：   setImageBack
     * 功能：   设置返回按钮图片和点击事件
     * 参数：
     * 返回值：
     */
    public void setImageBack(int imgId, OnClickListener onClickListener) {
        if (layout_img_back == null) return;
        layout_img_back.setImageResource(imgId);
        // Replaces the default handler that hides the keyboard and finishes the activity.
        layout_img_back.setOnClickListener(onClickListener);
    }

    /**
     * 名称：   setSearchRightColor
     * 功能：   设置搜索按钮文本颜色
     * 参数：
     * 返回值：
     */
    public void setSearchRightColor(int color) {
        if (layout_tv_search == null) return;
        layout_tv_search.setTextColor(color);
    }

    /**
     * 名称：   setSearchClick
     * 功能：   设置搜索按钮文本内容和点击事件
     * 参数：
     * 返回值：
     */
    public void setSearchClick(String text, OnClickListener onClickListener) {
        if (layout_tv_search == null) return;
        layout_tv_search.setText(text);
        layout_tv_search.setOnClickListener(onClickListener);
    }

    /**
     * 名称：   setSearchBackground
     * 功能：   设置NormalSearchView背景
     * 参数：
     * 返回值：
     */
    public void setSearchBackground(int color) {
        if (layout_search_view_root != null) {
            // The argument goes to setBackgroundResource, so it must be a color or drawable
            // resource id, not an ARGB value.
            layout_search_view_root.setBackgroundResource(color);
        }
    }

    /**
     * 名称：   setSearchEnable
     * 功能：   设置搜索框是否可点击及输入
     * 参数：
     * 返回值：
     */
    public void setSearchEnable(boolean enabled) {
        // Only the edit field is affected; the back, search and clear controls keep their
        // listeners.
        layout_et_search.setEnabled(enabled);
    }

    /**
     * 名称：   setSearchEditClick
     * 功能：   设置搜索框点击事件
     * 参数：
     * 返回值：
     */
    public void setSearchEditClick(OnClickListener onClickListener) {
        layout_et_search.setOnClickListener(onClickListener);
    }

    /**
     * 名称：   getSearchValue
     * 功能：   获取搜索框值
     * 参数：
     * 返回值：
     */
    public String getSearchValue() {
        if (layout_et_search == null) return null;
        // Trimmed the same way as getSearchContent, so it matches what the listener would receive.
        // It returns null only before initView has assigned the field.
        return layout_et_search.getText().toString().trim();
    }


    /**
     * 名称：   getSearchEditText
     * 功能：   获取搜索框对象
     * 参数：
     * 返回值：
     */
    public EditText getSearchEditText() {
        return layout_et_search;
    }

    /**
     * 名称：   setImageSearchClose
     * 功能：   设置搜索框清空图标显示
     * 参数：
     * 返回值：
     */
    public void setImageSearchClose() {
        // Applies the same untrimmed test as onTextChanged, on demand. A field holding only spaces
        // counts as non-empty and shows the clear icon.
        if (!TextUtils.isEmpty(layout_et_search.getText().toString())) {
            layout_img_search_close.setVisibility(VISIBLE);
        } else {
            layout_img_search_close.setVisibility(INVISIBLE);
        }
    }

    /**
     * 名称：   setInputType
     * 功能：   设置搜索框输入类型
     * 参数：
     * 返回值：
     */

    public void setInputType(int type) {
        layout_et_search.setInputType(type);
    }

    /**
     * 名称：   setCheckSearchNull
     * 功能：   设置是否检查搜索内容为空
     * 参数：    boolean checkSearchNull，true 检查，false 不检查
     * 返回值：
     */
    public void setCheckSearchNull(boolean checkSearchNull) {
        this.mCheckSearchNull = checkSearchNull;
    }

    /**
     * 名称：   showScanImage
     * 功能：   显示扫描图片
     * 参数：
     * 返回值：
     */
    private void showScanImage() {
        // The flag gates only showing. Because the test here is trimmed, a field of only spaces
        // hides the scan icon, while the TextWatcher calls this only for zero-length text.
        if (!mShowScanImage) return;
        if (!TextUtils.isEmpty(layout_et_search.getText().toString().trim())) {
            layout_img_scan.setVisibility(GONE);
        } else {
            layout_img_scan.setVisibility(VISIBLE);
        }
    }

    /**
     * 名称：   setScanImage
     * 功能：   设置是否显示扫码图片
     * 参数：
     * 返回值：
     */
    public void setScanImage(boolean showScanImage) {
        // The flag is set before showScanImage runs, because that method returns early while the
        // flag is false. Passing false therefore leaves the icon's current visibility unchanged.
        this.mShowScanImage = showScanImage;
        showScanImage();
    }

    /**
     * 名称：   hideScanImage
     * 功能：   隐藏扫描图
     * 参数：
     * 返回值：
     */
    private void hideScanImage() {
        // Hides the icon whatever mShowScanImage says, and runs whenever the field gains text.
        layout_img_scan.setVisibility(GONE);
    }

    /**
     * 名称：   getScanImageView
     * 功能：   获取扫码图片
     * 参数：
     * 返回值：
     */
    public ImageView getScanImageView() {
        // Returns the scan icon view itself. Any visibility set on it is overwritten on the next
        // edit, since the TextWatcher hides it or calls showScanImage.
        return layout_img_scan;
    }

}
