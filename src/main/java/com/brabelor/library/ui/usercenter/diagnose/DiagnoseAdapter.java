/*
 * Backs the diagnosis choice list with checkboxes, letter headers and fast-scroll sections.
 * getView shows a header above the first item of each initial letter. It keeps checked items in
 * checkedPosition, keyed by column number, so choices survive view recycling and filtering.
 * getSections builds the tables that getPositionForSection and getSectionForPosition read.
 * MyFilter narrows userList, the list shown, from copyUserList, the full copy, which
 * notifyDataSetChanged resyncs except while the filter itself is publishing.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.util.EMLog;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiagnoseAdapter extends ArrayAdapter<ColumnChildInfo> implements SectionIndexer {

    private static final String TAG = "ContactAdapter";
    private LayoutInflater layoutInflater;

    /**
     * userList is the same list handed to the ArrayAdapter, so clearing or refilling it changes
     * what the adapter shows.
     */
    List<ColumnChildInfo> userList;
    /**
     * Full snapshot that MyFilter searches and restores from.
     */
    List<ColumnChildInfo> copyUserList;
    private int res;
    private MyFilter myFilter;
    /**
     * Set only during publishResults, so notifyDataSetChanged does not overwrite copyUserList with
     * a filtered subset.
     */
    private boolean notiyfyByFilter;
    private boolean showCheckBox;
    /**
     * Keyed by column number, so two items with the same number count as one checked entry.
     */
    private Map<String, ColumnChildInfo> checkedPosition;

    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;
    List<String> list;
    private OnDiagnoseCheckboxChangeListener mOnDiagnoseCheckboxChangeListener;

    public DiagnoseAdapter(Context context, List<ColumnChildInfo> objects) {
        this(context, 0, objects, true);
    }

    public DiagnoseAdapter(Context context, int resource, List<ColumnChildInfo> objects) {
        // The resource argument is dropped and 0 is passed, so this constructor uses
        // item_diagnose_choice just like the two-argument one.
        this(context, 0, objects, true);
    }

    public DiagnoseAdapter(Context context, int resource, List<ColumnChildInfo> objects, boolean showCheckBox) {
        super(context, resource, objects);

        mContext = context;
        res = resource;
        userList = objects;
        this.showCheckBox = showCheckBox;
        checkedPosition = new HashMap<String, ColumnChildInfo>();

        copyUserList = new ArrayList<ColumnChildInfo>();
        copyUserList.addAll(objects);
        layoutInflater = LayoutInflater.from(mContext);
    }

    private Context mContext;

    private static class ViewHolder {
        TextView item_tv_header;
        TextView item_tv_name;
        CheckBox item_chk;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A resource of 0 selects the default row layout, inflated against the parent.
            if (res == 0) {
                convertView = layoutInflater.inflate(R.layout.item_diagnose_choice, parent,
                        false);
            } else {
                convertView = layoutInflater.inflate(res, null);
            }

            holder.item_tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
            holder.item_chk = (CheckBox) convertView.findViewById(R.id.item_chk);
            holder.item_tv_header = (TextView) convertView.findViewById(R.id.item_tv_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ColumnChildInfo columnChildInfo = getItem(position);
        final ViewHolder finalHolder = holder;
        if (columnChildInfo == null) {
            return convertView;
        }
        String header = columnChildInfo.getInitialLetter();
        // A header shows at position 0, or wherever the initial letter differs from the previous
        // item's. A null letter past position 0 hides it. For letters A, A, B, only positions 0
        // and 2 show headers.
        if (position == 0 || header != null
                && !header.equals(getItem(position - 1).getInitialLetter())) {
            if (TextUtils.isEmpty(header)) {

                finalHolder.item_tv_header.setVisibility(View.GONE);
            } else {

                finalHolder.item_tv_header.setVisibility(View.VISIBLE);
                finalHolder.item_tv_header.setText(header);
            }
        } else {

            finalHolder.item_tv_header.setVisibility(View.GONE);
        }
        finalHolder.item_tv_name.setText(columnChildInfo.getColumnName());
        // The listener reads the box state after the click has toggled it and adds or removes the
        // item in checkedPosition. It then reports to the listener, always with true whatever the
        // new state.
        finalHolder.item_chk.setOnClickListener(v -> {
            if (finalHolder.item_chk.isChecked()) {
                checkedPosition.put(columnChildInfo.getColumnNumber(), columnChildInfo);
            } else {
                checkedPosition.remove(columnChildInfo.getColumnNumber());
            }
            if (mOnDiagnoseCheckboxChangeListener != null) {
                mOnDiagnoseCheckboxChangeListener.checkChange(true);
            }
        });
        finalHolder.item_tv_name.setOnClickListener(v -> {
            // Tapping the name toggles the box by hand and then runs its click listener, so both
            // kinds of tap share one bookkeeping path.
            finalHolder.item_chk.setChecked(!finalHolder.item_chk.isChecked());
            finalHolder.item_chk.callOnClick();
        });
        // Rows are recycled, so the box state is reset from checkedPosition on each bind rather
        // than left over from the previous item.
        if (showCheckBox) {
            if (checkedPosition != null
                    && checkedPosition.containsKey(columnChildInfo.getColumnNumber())) {
                finalHolder.item_chk.setChecked(true);
            } else {
                finalHolder.item_chk.setChecked(false);
            }
        }
        return convertView;
    }

    @Override
    public ColumnChildInfo getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPositionForSection(int section) {
        // Reads tables built by getSections, which must have run first. SparseIntArray.get yields
        // 0 for an unknown key.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    @Override
    public Object[] getSections() {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();

        list = new ArrayList<String>();

        // Section 0 is the search header, and it covers position 0.
        list.add(getContext().getString(R.string.search_header));

        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // Position 0 is skipped, so it counts as section 0 whatever its letter. Take letters A, A,
        // B at positions 1 to 3: A opens section 1 at position 1, the second A stays in it, and B
        // opens section 2 at position 3.
        for (int i = 1; i < count; i++) {

            String letter = getItem(i).getInitialLetter();

            int section = list.size() - 1;

            if (list.get(section) != null && !list.get(section).equals(letter)) {

                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public Filter getFilter() {
        if (myFilter == null) {
            // Built once over copyUserList; later calls return the same filter.
            myFilter = new MyFilter(copyUserList);
        }
        return myFilter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Outside filtering, copyUserList is refilled from userList so later filters search the
        // current data.
        if (!notiyfyByFilter) {
            copyUserList.clear();
            copyUserList.addAll(userList);
        }
    }


    /**
     * 设置默认选中的数据
     *
     * @param tUsers
     */
    public void setCheckedList(List<ColumnChildInfo> tUsers) {
        // Each preselected item replaces any entry with the same column number.
        // notifyDataSetChanged then rebinds the rows so they show the ticks.
        for (ColumnChildInfo tUser : tUsers) {
            checkedPosition.put(tUser.getColumnNumber(), tUser);
        }
        notifyDataSetChanged();
    }

    public ArrayList<ColumnChildInfo> getChecked() {
        if (checkedPosition == null)
            return null;
        // Order follows HashMap iteration, not the order of the list.
        ArrayList<ColumnChildInfo> tUsers = new ArrayList<>();
        Iterator<String> numbers = checkedPosition.keySet().iterator();
        while (numbers.hasNext()) {
            tUsers.add(checkedPosition.get(numbers.next()));
        }
        return tUsers;
    }

    public void setOnDiagnoseCheckboxChangeListener(OnDiagnoseCheckboxChangeListener mOnDiagnoseCheckboxChangeListener) {
        this.mOnDiagnoseCheckboxChangeListener = mOnDiagnoseCheckboxChangeListener;
    }

    public interface OnDiagnoseCheckboxChangeListener {
        void checkChange(boolean isChecked);
    }

    protected class MyFilter extends Filter {
        List<ColumnChildInfo> mOriginalList = null;

        public MyFilter(List<ColumnChildInfo> myList) {
            // The filter holds the adapter's copyUserList itself, not a copy, so the resyncs in
            // notifyDataSetChanged reach it.
            this.mOriginalList = myList;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalList == null) {
                mOriginalList = new ArrayList<ColumnChildInfo>();
            }
            EMLog.d(TAG, "contacts original size: " + mOriginalList.size());
            EMLog.d(TAG, "contacts copy size: " + copyUserList.size());

            // An empty or null prefix returns copyUserList itself, the full data.
            if (prefix == null || prefix.length() == 0) {

                results.values = copyUserList;
                results.count = copyUserList.size();
            } else {
                String prefixString = prefix.toString();
                final int count = mOriginalList.size();
                final List<ColumnChildInfo> newValues = new ArrayList<ColumnChildInfo>();

                for (int i = 0; i < count; i++) {
                    final ColumnChildInfo value = mOriginalList.get(i);

                    final String username = value.getColumnName();

                    // An item matches if its whole name, or any space-separated word in it, starts
                    // with the prefix, case-sensitively. Prefix "ot" matches "acute otitis"
                    // through its second word.
                    if (username.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            EMLog.d(TAG, "contacts filter results size: " + results.count);
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {

            userList.clear();
            userList.addAll((List<ColumnChildInfo>) results.values);
            EMLog.d(TAG, "publish contacts filter results size: " + results.count);
            // When there are results, the flag guards the refresh so copyUserList keeps the full
            // data. When there are none, the adapter is invalidated and userList stays empty.
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChanged();
                notiyfyByFilter = false;
            } else {
                notifyDataSetInvalidated();
            }

        }

    }
}
