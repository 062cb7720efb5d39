/*
 * A diagnosis list, built in code, with an optional index bar of initial letters along the right
 * edge. init copies the data, creates a new adapter and applies any checked list and checkbox
 * listener stored earlier. refresh reuses the adapter when there is one. Both methods rebuild the
 * index bar. A touch on the bar maps its height to a letter and scrolls to the first row with that
 * initial.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断选择列表
 */
public class DiagnoseListView extends RelativeLayout {

    private final ListView mListView;
    private final LinearLayout mSiderBar;
    private DiagnoseAdapter mAdapter;
    /**
     * init and refresh clear and refill this list in place; they never replace it.
     */
    private final List<ColumnChildInfo> mData = new ArrayList<>();
    private List<ColumnChildInfo> mCheckedList;
    private DiagnoseAdapter.OnDiagnoseCheckboxChangeListener mCheckboxChangeListener;

    public DiagnoseListView(Context context) {
        this(context, null);
    }

    public DiagnoseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSiderBar = new LinearLayout(context);
        mSiderBar.setOrientation(LinearLayout.VERTICAL);
        mSiderBar.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(mSiderBar, params);
        mSiderBar.setOnTouchListener(this::onSiderBarTouch);
        // Hidden until setShowSiderBar(true) is called.
        mSiderBar.setVisibility(GONE);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setShowSiderBar(boolean show) {
        mSiderBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the given (sorted) diagnoses.
     */
    public void init(List<ColumnChildInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Each init builds a new adapter, so the stored listener and checked list are applied to
        // it again.
        mAdapter = new DiagnoseAdapter(getContext(), mData);
        mAdapter.setOnDiagnoseCheckboxChangeListener(mCheckboxChangeListener);
        if (mCheckedList != null) {
            mAdapter.setCheckedList(mCheckedList);
        }
        mListView.setAdapter(mAdapter);
        buildSiderBar();
    }

    /**
     * Shows another list (a search result) and keeps the checked items.
     */
    public void refresh(List<ColumnChildInfo> data) {
        // With no adapter yet, refresh does the full init.
        if (mAdapter == null) {
            init(data);
            return;
        }
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        buildSiderBar();
    }

    public void setCheckedList(List<ColumnChildInfo> checkedList) {
        mCheckedList = checkedList;
        // A null list is stored but is not handed to the adapter.
        if (mAdapter != null && checkedList != null) {
            mAdapter.setCheckedList(checkedList);
        }
    }

    public ArrayList<ColumnChildInfo> getCheckedList() {
        // Gives a fresh empty list before init.
        return mAdapter == null ? new ArrayList<>() : mAdapter.getChecked();
    }

    public void setCheckboxChangeListener(DiagnoseAdapter.OnDiagnoseCheckboxChangeListener listener) {
        mCheckboxChangeListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnDiagnoseCheckboxChangeListener(listener);
        }
    }

    /**
     * Adds one letter for each run of equal initials, so each letter appears once only when the
     * data is sorted by initial; unsorted initials A, A, B, A give A, B, A. Null and empty
     * initials are skipped.
     */
    private void buildSiderBar() {
        mSiderBar.removeAllViews();
        String last = null;
        for (ColumnChildInfo info : mData) {
            String letter = info.getInitialLetter();
            if (letter != null && !letter.isEmpty() && !letter.equals(last)) {
                TextView tv = new TextView(getContext());
                tv.setText(letter);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(12, 2, 12, 2);
                mSiderBar.addView(tv);
                last = letter;
            }
        }
    }

    private boolean onSiderBarTouch(View v, MotionEvent event) {
        int count = mSiderBar.getChildCount();
        if (count == 0 || mSiderBar.getHeight() == 0) {
            return false;
        }
        // The touch maps to one of the equal-height slots. With 20 letters on a 400 px bar, y =
        // 130 gives 130 / 400 * 20 = 6.5, so index 6; touches beyond the bar's ends clamp to the
        // first or last letter.
        int index = (int) (event.getY() / mSiderBar.getHeight() * count);
        index = Math.max(0, Math.min(count - 1, index));
        String letter = ((TextView) mSiderBar.getChildAt(index)).getText().toString();
        for (int i = 0; i < mData.size(); i++) {
            if (letter.equals(mData.get(i).getInitialLetter())) {
                // Header views come before the data rows, so their count is added to the data
                // index.
                mListView.setSelection(i + mListView.getHeaderViewsCount());
                break;
            }
        }
        // Returning true consumes the touch, so the following move events reach this listener too.
        return true;
    }
}
