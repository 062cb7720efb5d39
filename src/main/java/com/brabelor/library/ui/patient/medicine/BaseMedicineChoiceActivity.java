/*
 * Drives a medicine-picking screen whose list comes from one of two services, chosen by the launch
 * parameters, with search, keyword suggestions and a local search history. In process, the user's
 * collected medicine IDs are fetched first. Whether that call succeeds or fails, the screen then
 * either loads the first page or shows the history tags. Suggestions are filtered on a background
 * thread from a name list that is fetched once and then cached in mNameList. History is kept in
 * shared preferences as one comma-joined string, newest first. Subclasses decide what row taps,
 * the add button and the bottom box do. EventBus events received between onResume and onDestroy
 * keep the rows and counts current.
 */
package com.brabelor.library.ui.patient.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MedicineForDrugStoreReq;
import com.brabelor.library.model.clinics.medicine.AddMedicineEvent;
import com.brabelor.library.model.clinics.medicine.AddNewMedicineReq;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.clinics.medicine.MedicineListReq;
import com.brabelor.library.model.eventbus.CollectMedicineEvent;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.model.eventbus.UpdateMedicineStateEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.IntervalHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ModelConvertHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.DrugBoxBottomView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description : 药品基础选择页面,处方单录入  医嘱
 */
public abstract class BaseMedicineChoiceActivity extends BaseListRefreshActivity<MedicineData, ListView> {

    /**
     * Views from activity_drug_choice; the helpers below null-check mLayoutKeywords,
     * mLayoutKeywordsHistory and mLayoutNullDataView before use, while other views are used
     * directly.
     */
    protected NormalSearchView mLayoutSearchView;
    protected RelativeLayout mLayoutKeywordsHistoryTop;
    protected LinearLayout mLayoutKeywordsHistory;
    protected ListView mLayoutListViewKeyword;
    protected RelativeLayout mLayoutKeywords;
    protected PullToRefreshListView mLayoutListview;
    protected NormalNullDataView mLayoutNullDataView;
    protected DrugBoxBottomView mLayoutDrugBoxView;
    protected View mLayoutKeywordsHistoryLine;
    protected TagFlowLayout mLayoutTagFlow;
    protected ImageView mLayoutDelHistory;

    /**
     * Suggestion adapter: filterNameList clears and refills it, and clearKeywordList empties it.
     */
    private QuickAdapter<String> mKeywordAdapter;

    /**
     * Read from the intent in initPageView. It sets the bottom label, how the add button works
     * (medicine type 0 or 1), which service requestListData calls, and whether history or data
     * shows first.
     */
    protected MedicineListParams mMedicineListParams;
    /**
     * Current search text. When null or empty, the all-list request filters by classify IDs and
     * use type instead, and the empty view shows the plain no-data message.
     */
    protected String mSearchContent;
    /**
     * Barcode from a scan result (onActivityResult code 99). Only the drugstore request sends it,
     * and both of that request's callbacks reset it to null, so it applies to one request only.
     */
    protected String mBarCode;
    //收藏列表IDs
    public List<Long> mCollectIDs = new ArrayList<>();
    //历史搜索缓存
    public static String SearchHistory = "MedicineSearchHistory";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_drug_choice;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Parameters arrive under "Key_Params"; the rest of page setup reads them without a null
        // check, so the launching intent has to carry them.
        mMedicineListParams = (MedicineListParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", this.getClass());

        //空数据
        mLayoutNullDataView.setNullViewData(getString(R.string.str_null_data_medicine), R.mipmap.null_data);
        //底部按钮
        if (mMedicineListParams.getMedicineSaveType() == MedicineDataHelper.MedicineSaveType.Medicine_Template)
            mLayoutDrugBoxView.setCommentText("添加至模板"); // 医嘱模板
        else if (mMedicineListParams.getUserNumber() == 0) {
            // Only outside template mode, and only when the user number is 0, does the label
            // become next-step; otherwise DrugBoxBottomView keeps its own text.
            mLayoutDrugBoxView.setCommentText("下一步");//录入下一步
        }

        //关键字
        mKeywordAdapter = new QuickAdapter<String>(mContext, R.layout.item_keyword) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_title, item);
            }
        };
        mKeywordAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewKeyword.setAdapter(mKeywordAdapter);
        mLayoutListViewKeyword.setOnItemClickListener((parent, view, position, id) -> {
            // mTouch is cleared before setSearchText so that the text change it causes does not
            // reopen the suggestion list; the tapped word is then searched from the first page.
            mTouch = false;
            String item = mKeywordAdapter.getItem(position);
            mLayoutSearchView.setSearchText(item);
            KeyboardUtils.hideKeyboard(mContext);
            clearKeywordList();
            getSearchContent(item);
        });

        //列表
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(1, 20);

        //adapter
        mAdapter = new QuickAdapter<MedicineData>(mContext, R.layout.item_drug_choice) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineData item) {
                helper.setImageUrl(R.id.item_img_drug, ImageHelper.getImage200(item.getFaceImage()));

                // Subclasses can set mShowImageTag to false to hide the level icon on every row.
                helper.setVisible(R.id.item_img_tag, mShowImageTag);
                if (mShowImageTag) {
                    ImageHelper.loadBigImage(item.getLevelImage(), (ImageView) helper.getView(R.id.item_img_tag));
                }

                //药品名称
                String productName = TextUtils.isEmpty(item.getProductName()) ? "" : "[" + item.getProductName() + "]";
                // The title is the name followed by the bracketed product name in grey: name "A"
                // with product "B" shows "A[B]" with "[B]" grey, and an empty product name adds
                // nothing.
                helper.setText(R.id.item_tv_title, Html.fromHtml(String.format("%s<font color='#999999'>%s</font>", item.getName(), productName)));

                helper.setText(R.id.item_tv_explain, StringUtils.SafeString(item.getNorms()));
                helper.setText(R.id.item_tv_company, StringUtils.SafeString(item.getProducer()));
                // The price is formatted with Locale.CHINA and shown large and red after the
                // reference-price label.
                helper.setText(R.id.item_tv_money, Html.fromHtml(String.format(Locale.CHINA, "参考价：<big><font color='#ff0000'>￥%s</font></big>", item.getPrice())));

                ImageView imgCollect = (ImageView) helper.getView(R.id.layout_img_collect);
                // INVISIBLE rather than GONE keeps the icon's space in the row when a subclass
                // hides collecting.
                imgCollect.setVisibility(isShowCollectView() ? View.VISIBLE : View.INVISIBLE);

                //收藏
                if (mCollectIDs != null) {
                    // A filled icon marks IDs in mCollectIDs and an outline marks the rest;
                    // collectMedicine updates that list, and the CollectMedicineEvent it posts
                    // redraws the rows.
                    if (mCollectIDs.contains(item.getID())) {
                        helper.setImageResource(R.id.layout_img_collect, R.mipmap.list_fav_on);
                    } else {
                        helper.setImageResource(R.id.layout_img_collect, R.mipmap.list_fav);
                    }
                }
                helper.setOnClickListener(R.id.layout_img_collect, view -> collectMedicine(item));

                //添加
                TextView add = (TextView) helper.getView(R.id.layout_add);
                // Type 0 hands the add button's look and its click to the subclass; type 1 turns
                // it into a prescribe button; other types set nothing on it here.
                if (mMedicineListParams.getMedicineType() == 0) {
                    TextView timer = (TextView) helper.getView(R.id.item_tv_timer);
                    setItemAddView(add, timer, item);
                    helper.setOnClickListener(R.id.layout_add, v -> medicineStateControl(add, item));
                } else if (mMedicineListParams.getMedicineType() == 1) {
                    add.setText("+ 开药");
                    add.setOnClickListener(v -> {
                        // The chosen herbal item goes out on EventBus to whichever screen
                        // subscribes, and this screen then closes.
                        EventBus.getDefault().post(new MedicineTempleteEvent.HerbalMedicineNameEvent(item));
                        finishActivity();
                    });
                }
            }
        };
        // Row clicks go to the subclass's setOnItemClickListener with the row view and position.
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> setOnItemClickListener(view, position));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        //搜索
        mLayoutSearchView.setCheckSearchNull(false);
        // Submitting the search stores the text and reloads from the first page.
        mLayoutSearchView.setISearchListener(content -> getSearchContent(content));
        EditText mLayoutEtContent = mLayoutSearchView.getSearchEditText();
        // Touching the field sets mTouch so that later typing shows suggestions; returning false
        // lets the EditText still take focus and place the cursor.
        mLayoutEtContent.setOnTouchListener((v, event) -> {
            mTouch = true;
            showKeywordList();
            return false;
        });
        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is updated on every change, before the mTouch check, so
                // programmatic text changes update it too.
                mLayoutSearchView.setImageSearchClose();
                // Text set by code after mTouch is cleared (suggestion or history taps) stops here
                // and opens no suggestions.
                if (!mTouch)
                    return;
                String contentResult = mLayoutEtContent.getText().toString().trim();
                // Empty trimmed text hides both the suggestions and the history; any other text
                // filters the cached names.
                if (TextUtils.isEmpty(contentResult))
                    clearKeywordList();
                else
                    showKeywordList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The subclass wires up the bottom box's buttons.
        addDrugBoxViewListener();

        //列表滚动时暂停加载图片，停止后恢复
        mLayoutListview.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Image loading pauses while the list is dragged or flung and resumes when idle;
                // isListViewScroll also makes medicineTimer skip redraws during scrolling.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isListViewScroll = false;
                        ImageLoader.getInstance().resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isListViewScroll = true;
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isListViewScroll = true;
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // The base listener routes this view's clicks to setOnDoubleClickListener below.
        mLayoutDelHistory.setOnClickListener(mDoubleClickListener);

        // The bottom box hides while the keyboard is open, but only on screens whose parameters
        // show the bottom buttons.
        KeyboardVisibilityEvent.setEventListener(mContext, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (mMedicineListParams.isShowBottomBottons())
                    mLayoutDrugBoxView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Initial visibility follows the same flag the keyboard listener checks.
        mLayoutDrugBoxView.setVisibility(mMedicineListParams.isShowBottomBottons() ? View.VISIBLE : View.GONE);
        mLayoutDrugBoxView.refreshMedicineCount(mMedicineListParams.getMedicineSaveType());

        //获取收藏药品列表
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineCollectionIds(new ProgressSubscriber<>(collection -> {
            // A null result leaves mCollectIDs as the initial empty list. The error branch below
            // does the same follow-up, so a failed collection call still lets the page load.
            if (collection != null)
                mCollectIDs = collection.getMedicineIDs();
            //不需要检索历史时直接加载数据
            if (!mMedicineListParams.isSearch()) {
                // Without search mode the keyboard is closed and the first page loads at once; in
                // search mode the saved history tags appear instead.
                KeyboardUtils.hideKeyboard(mContext, mLayoutSearchView.getSearchEditText());
                loadFirstData();
            } else {
                getHistorySearch();
            }
        }, throwable -> {
            if (!mMedicineListParams.isSearch()) {
                KeyboardUtils.hideKeyboard(mContext, mLayoutSearchView.getSearchEditText());
                loadFirstData();
            } else {
                getHistorySearch();
            }
        }, this));

        // Starts the shared countdown whose MedicineTimerEvent ticks reach medicineTimer below.
        IntervalHelper.getInstance().medicineTimer();//处方药品时间倒计时
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
        // Message 1 comes from updateMedicineCount; going through the handler defers the count
        // refresh to the handler's turn.
        if (msg.what == 1) {
            mLayoutDrugBoxView.refreshMedicineCount(mMedicineListParams.getMedicineSaveType());
        }
    }

    /**
     * Stores the search text and reloads from the first page; an empty string gives the unfiltered
     * list.
     */
    private void getSearchContent(String content) {
        mSearchContent = content;
        loadFirstData();
    }

    /**
     * Subclasses return false to hide the collect icon on every row.
     */
    protected boolean isShowCollectView() {
        return true;
    }


    /**
     * Sends message 1 to mHandler, which performHandleMessage turns into a medicine count refresh.
     */
    public void updateMedicineCount() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Called with the clicked row view and position for every list row tap.
     */
    protected abstract void setOnItemClickListener(View view, int position);

    /**
     * Called once from initPageViewListener to wire the bottom box.
     */
    protected abstract void addDrugBoxViewListener();

    /**
     * Called when the add button of a type-0 row is tapped, with that row's add view.
     */
    protected abstract void medicineStateControl(TextView addView, MedicineData item);

    /**
     * Called on every bind of a type-0 row to set the add text and timer view from the item's
     * state.
     */
    protected abstract void setItemAddView(TextView addView, TextView timerView, MedicineData item);

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the delete-history icon opens the confirmation; "是" runs deleteHistory and cancel
        // does nothing.
        if (v.getId() == R.id.layout_del_history) {
            DialogHelper.getInstance().showConfirmDialog(mContext, "是否清空最近搜索记录？", "", "是", "否", getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    deleteHistory();
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }

    private void deleteHistory() {
        // Removes the stored history and hides the panel; the tags are rebuilt only when
        // getHistorySearch runs again.
        AGSharedPreferences.clearInfo(mContext, SearchHistory);
        showKeywordsHistory(false);
    }

    protected void addHistory(String content) {
        // History is one comma-joined string: split it, drop a case-insensitive match, put the new
        // text first and join again. Stored "aspirin,Vitamin C" plus "VITAMIN C" becomes "VITAMIN
        // C,aspirin".
        String listData = AGSharedPreferences.getValueBySharePreference(SearchHistory, mContext);
        List<String> historyList = null;
        if (!TextUtils.isEmpty(listData)) {
            historyList = new ArrayList<>(StringUtils.stringToList(listData, ","));
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        //已存在的记录（不区分大小写）
        String existing = null;
        for (String str : historyList) {
            // Every write goes through this removal, so at most one case-insensitive match exists
            // and one removal is enough.
            if (str.equalsIgnoreCase(content)) {
                existing = str;
                break;
            }
        }
        if (existing != null)
            historyList.remove(existing);

        historyList.add(0, content);

        String historyStr = StringUtils.listToString(historyList, ",");
        AGSharedPreferences.setSharePReferencesValue(SearchHistory, historyStr, mContext);
    }

    /**
     * 药品收藏
     *
     * @param data
     */
    private void collectMedicine(MedicineData data) {
        // The collection services take a list of IDs, so the single ID is wrapped in one.
        List<Long> medicineIDs = new ArrayList<>();
        medicineIDs.add(data.getID());

        // Current membership picks delete or add. The local list changes only in the success
        // callback, and the posted CollectMedicineEvent makes refreshMedicineEvent redraw the
        // icons.
        if (mCollectIDs != null && mCollectIDs.contains(data.getID())) { //取消收藏
            ServiceFactory.getInstance().getRxMedicineHttp().deleteMedicineCollection(medicineIDs, new ProgressSubscriber<>(result -> {
                mCollectIDs.remove(data.getID());
                EventBus.getDefault().post(new CollectMedicineEvent(false));
            }, mContext));
        } else { //添加收藏
            ServiceFactory.getInstance().getRxMedicineHttp().addMedicineCollection(medicineIDs, new ProgressSubscriber<>(result -> {
                if (mCollectIDs == null)
                    mCollectIDs = new ArrayList<>();
                mCollectIDs.add(data.getID());
                EventBus.getDefault().post(new CollectMedicineEvent(true));
            }, mContext));
        }
    }

    @Override
    public void requestListData() {
        // The params flag picks the all-medicine service or the drugstore service; both feed
        // loadDataList.
        if (mMedicineListParams.isGetMedicineAllListService())
            getMedicineAllList();
        else
            getMedicineForDrugstore();
    }

    /**
     * 获取全部药品列表
     */
    protected void getMedicineAllList() {
        MedicineListReq medicineListReq = new MedicineListReq();
        medicineListReq.setPager(getDataPager());

        medicineListReq.setName(StringUtils.SafeString(mSearchContent));
        // Classify IDs and use type are sent only without search text, so a search spans all
        // categories. Any non-empty search is added to history on every request, moving it to the
        // front.
        if (TextUtils.isEmpty(mSearchContent)) {
            medicineListReq.setClassifyIDs(mMedicineListParams.getClassifyIDs());
            medicineListReq.setUseType(mMedicineListParams.getMedicineUseType());
        } else {
            addHistory(mSearchContent);
        }

        // Drugstore, user number and producer ID come from the shared MedicineDataHelper instance,
        // not from the launch parameters.
        medicineListReq.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        medicineListReq.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        medicineListReq.setMedicineType(mMedicineListParams.getMedicineType());
        medicineListReq.setMedicineProducerID(MedicineDataHelper.getInstance().getMedicineProducerID());

        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineAllList(medicineListReq, new ProgressSubscriber<>(result -> {
            // Both callbacks clear the suggestions, which also hides the history and re-enables
            // pulling. An empty or missing result sets the empty view before loadDataList; a
            // failure passes null.
            clearKeywordList();
            List<MedicineData> dataList = result == null ? null : result.getData();
            if (result == null || dataList == null || dataList.size() == 0)
                setNullDataView();
            loadDataList(dataList);

        }, throwable -> {
            clearKeywordList();
            setNullDataView();
            loadDataList(null);
        }, mContext));
    }

    /**
     * 获取药店药品列表
     */
    protected void getMedicineForDrugstore() {
        MedicineForDrugStoreReq medicineForDrugStoreReq = new MedicineForDrugStoreReq();
        medicineForDrugStoreReq.setPager(getDataPager());

        medicineForDrugStoreReq.setName(StringUtils.SafeString(mSearchContent));
        if (!TextUtils.isEmpty(mSearchContent)) {
            addHistory(mSearchContent);
        }

        // The drugstore request sends the barcode and no classify, use-type or user-number
        // filters.
        medicineForDrugStoreReq.setBarCode(mBarCode);

        medicineForDrugStoreReq.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        medicineForDrugStoreReq.setMedicineType(mMedicineListParams.getMedicineType());
        medicineForDrugStoreReq.setMedicineProducerID(MedicineDataHelper.getInstance().getMedicineProducerID());

        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineForDrugstore(medicineForDrugStoreReq, new ProgressSubscriber<>(result -> {
            // Cleared on every response so that later pages and searches do not keep the barcode
            // filter.
            mBarCode = null;

            clearKeywordList();
            List<MedicineData> dataList = result == null ? null : result.getData();
            if (result == null || dataList == null || dataList.size() == 0)
                setNullDataView();
            loadDataList(dataList);

        }, throwable -> {
            mBarCode = null;

            clearKeywordList();
            setNullDataView();
            loadDataList(null);
        }, mContext));
    }

    protected void setNullDataView() {
        if (mLayoutNullDataView == null)
            return;

        // Without a search the plain no-data message shows with no button. With a search, the
        // message offers a submit button that opens submitDrugName.
        if (TextUtils.isEmpty(mSearchContent)) {
            mLayoutNullDataView.setNullViewData(getString(R.string.str_null_data_medicine), R.mipmap.null_data);
            mLayoutNullDataView.hideNullDataButton();
        } else {
            String nullData = "搜索不到相关的药品\n您可以提交备货建议，我们将通知药店上架该产品";
            mLayoutNullDataView.setNullViewData(nullData, R.mipmap.null_data);
            mLayoutNullDataView.setNullDataButton("立即提交", v -> submitDrugName());
        }
    }

    protected void clearKeywordList() {
        // Hiding the suggestions also calls showKeywordsHistory(false), which sets the pull mode
        // back to BOTH.
        mKeywordAdapter.clear();
        if (mLayoutKeywords != null)
            mLayoutKeywords.setVisibility(View.GONE);
        showKeywordsHistory(false);
    }

    protected void showKeywordList() {
        String keyword = mLayoutSearchView.getSearchValue();
        // An empty search value returns without touching the history or suggestions.
        if (TextUtils.isEmpty(keyword))
            return;
        showKeywordsHistory(false);
        getSearchNameList(keyword);
    }

    /**
     * Full suggestion list, fetched once. A non-empty list counts as cached, so an empty server
     * reply means the next keystroke fetches again.
     */
    List<String> mNameList = new ArrayList<>();

    private void getSearchNameList(String keyword) {
        if (mNameList.size() > 0) {
            filterNameList(keyword);
            return;
        }
        // The callback filters by the keyword captured when this request began, not by any text
        // typed later.
        ServiceFactory.getInstance().getRxMedicineHttp().getLocalNameList(new ProgressSubscriber<>(nameRes -> {
            if (nameRes == null || nameRes.getName() == null || nameRes.getName().size() == 0)
                return;
            mNameList = nameRes.getName();
            filterNameList(keyword);
        }, mContext));
    }

    /**
     * 过滤联想词
     *
     * @param keyword
     */
    private void filterNameList(String keyword) {
        // Plain case-sensitive substring match: keyword "cillin" keeps "amoxicillin" and
        // "penicillin". The filter runs on the io scheduler and the adapter is updated on the main
        // thread.
        Observable.from(mNameList)
                .filter(name -> name.contains(keyword))
                .toList()
                .subscribeOn(Schedulers.io())                        //过滤在io线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//完成后在主线程更新UI
                .subscribe(new ProgressSubscriber<List<String>>(result -> {
                    // The adapter is emptied first so an earlier keyword's matches never remain;
                    // no matches leaves the panel hidden.
                    mKeywordAdapter.clear();
                    if (mLayoutKeywords != null)
                        mLayoutKeywords.setVisibility(View.GONE);
                    if (result == null || result.size() <= 0)
                        return;
                    mKeywordAdapter.addAll(result);
                    if (mLayoutKeywords != null)
                        mLayoutKeywords.setVisibility(View.VISIBLE);
                }));
    }

    private void showKeywordsHistory(boolean b) {
        if (mLayoutKeywordsHistory != null)
            mLayoutKeywordsHistory.setVisibility(b ? View.VISIBLE : View.GONE);
        // Showing the history disables pull-to-refresh; hiding it restores both pull directions.
        setPullListViewMode(b ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.BOTH);
    }

    private void getHistorySearch() {
        String listData = AGSharedPreferences.getValueBySharePreference(SearchHistory, mContext);
        List<String> historyList = null;
        // With nothing stored, or an empty split, the panel still shows but without its title row
        // and divider, so the delete icon is hidden.
        if (TextUtils.isEmpty(listData)) {
            showKeywordsHistory(true);
            mLayoutKeywordsHistoryTop.setVisibility(View.GONE);
            mLayoutKeywordsHistoryLine.setVisibility(View.GONE);
            return;
        }
        historyList = StringUtils.stringToList(listData, ",");
        if (historyList == null || historyList.size() == 0) {
            showKeywordsHistory(true);
            mLayoutKeywordsHistoryTop.setVisibility(View.GONE);
            mLayoutKeywordsHistoryLine.setVisibility(View.GONE);
        } else {
            showKeywordsHistory(true);
            mLayoutKeywordsHistoryTop.setVisibility(View.VISIBLE);
            mLayoutKeywordsHistoryLine.setVisibility(View.VISIBLE);
            // Tags are flat chips: no corner radius, no stroke, dark grey text on a light grey
            // background.
            TagAdapter adapter = new TagAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_textview_new, mLayoutTagFlow, false);
                    tv.getDelegate().setCornerRadius(0);
                    tv.getDelegate().setStrokeWidth(0);
                    tv.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
                    tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_bg_thin_gray));
                    tv.setText(item);
                    return tv;
                }
            };

            mLayoutTagFlow.setAdapter(adapter);
            // A tag tap works like a suggestion tap: clear mTouch, fill the field, hide the
            // keyboard and the history, then search. Returning false reports the click as not
            // consumed.
            mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {
                mTouch = false;
                String history = (String) adapter.getItem(position);
                mLayoutSearchView.setSearchText(history);
                KeyboardUtils.hideKeyboard(mContext);
                showKeywordsHistory(false);
                getSearchContent(history);
                return false;
            });
        }
    }

    private void submitDrugName() {
        // Once addNewMedicine succeeds, the search is cleared and the unfiltered list is reloaded.
        EditDialog editDialog = new EditDialog(mContext, content -> {
            AddNewMedicineReq addNewMedicineReq = new AddNewMedicineReq();
            addNewMedicineReq.setMedicineName(content);
            addNewMedicineReq.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
            // The user number here comes from the launch parameters, while the list request takes
            // it from MedicineDataHelper.
            addNewMedicineReq.setUserNumber(mMedicineListParams.getUserNumber());

            ServiceFactory.getInstance().getRxMedicineHttp().addNewMedicine(addNewMedicineReq, new ProgressSubscriber<>(result -> {
                mLayoutSearchView.setSearchText("");
                getSearchContent("");
            }, mContext));
        });
        editDialog.show();
        editDialog.setMaxLeng(999);
        // The dialog starts with the current search text, which is the name that found nothing.
        editDialog.setContent(mSearchContent);
        editDialog.setTitle("输入您希望上架的药品名称");
        editDialog.hideNumber();
        editDialog.setCancelText("取消");
        editDialog.setCancelTextColor(getResources().getColor(R.color.color_font_dark_gray));
        editDialog.setOKText("提交");
        editDialog.setOKTextColor(getResources().getColor(R.color.color_main_theme));
        editDialog.setCanIsNull(false);
        editDialog.addTextChange(getResources().getColor(R.color.color_main_theme), getResources().getColor(R.color.color_font_light_gray));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, so registration is checked first. Unregistering only in
        // onDestroy keeps events arriving while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {
        // A saved prescription refreshes the image count on the bottom box and redraws the rows.
        mLayoutDrugBoxView.refreshImageCount();//刷新处方图片数量
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void medicineControl(MedicineEvent.MedicineControlEvent event) {
        // Add or remove actions refresh the medicine count for this save type and redraw the rows.
        mLayoutDrugBoxView.refreshMedicineCount(mMedicineListParams.getMedicineSaveType());//刷新药品数量
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMedicineEvent(CollectMedicineEvent event) {
        if (event == null)
            return;
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreAddMedicine(AddMedicineEvent event) {
        if (event == null)
            return;
        // An added medicine redraws the rows and refreshes the count through the handler message.
        mAdapter.notifyDataSetChanged();
        updateMedicineCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMedicineState(UpdateMedicineStateEvent event) {
        // Non-positive IDs are ignored. Only the first row with a matching ID gets the new
        // inventory state and arrival time, and the list redraws only if such a row exists.
        if (event == null || event.MedicineID <= 0)
            return;
        if (mAdapter.getCount() <= 0) return;
        boolean isHaveIt = false; //是否存在于当前列表中
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MedicineData item = mAdapter.getItem(i);
            if (item.getID() == event.MedicineID) {
                item.setInventoryState(event.InventoryState);
                item.setArrivalTime(event.ArrivalTime);
                isHaveIt = true;
                break;
            }
        }
        if (!isHaveIt) return;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 倒计时
     *
     * @param timerEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void medicineTimer(MedicineEvent.MedicineTimerEvent timerEvent) {
        // Each tick is skipped while the list scrolls or is empty; otherwise one redraw runs if
        // any row's inventory state is "备货中", so its countdown text updates.
        if (mAdapter == null || mAdapter.getCount() == 0 || isListViewScroll)
            return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MedicineData item = mAdapter.getItem(i);
            if (item.getInventoryState().equals("备货中")) {
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void medicineUpdateEvent(MedicineEvent.MedicineUpdateEvent updateEvent) {
        // The event's data replaces the first row with the same ID; rows that don't match are left
        // alone.
        if (updateEvent == null || updateEvent.mMedicineData == null)
            return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getID() == updateEvent.mMedicineData.getID()) {
                mAdapter.set(i, updateEvent.mMedicineData);
                break;
            }
        }
    }

    /**
     * Set by the scroll listener: true while dragging or flinging, false once idle.
     */
    private boolean isListViewScroll;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void medicineRecommendEvent(MedicineEvent.MedicineRecommendEvent event) {
        // A recommendation event from elsewhere closes this screen.
        finishActivity();
    }

    /**
     * True only after the user touches the search field; it decides whether text changes show
     * suggestions.
     */
    private boolean mTouch = false; //是否点击
    protected boolean mShowImageTag = true; //前面是否显示图标

    /**
     * The item is converted with default usage and cached under this save type. The posted event
     * carries the original item, and refreAddMedicine here redraws the rows and the count.
     */
    protected void saveData(MedicineData item, boolean isFinish) {
        //设置默认医嘱用法
        MedicineData usageItem = ModelConvertHelper.setMedicineDefaultUsage(item);
        //添加到缓存中
        MedicineDataHelper.getInstance().addMedicineData(mMedicineListParams.getMedicineSaveType(), usageItem);

        EventBus.getDefault().post(new AddMedicineEvent(item));
        toast("添加成功");

        if (isFinish)
            finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 99 with data holds a barcode under "Key_Object". The search text is cleared
        // so the drugstore query filters by barcode alone, then the first page reloads.
        if (resultCode == 99) {
            if (data != null) {
                mBarCode = data.getStringExtra("Key_Object");
                mSearchContent = null;
                loadFirstData();
            }
        }
    }
}
