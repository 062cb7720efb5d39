/*
 * Shows friends in a ListView, each row with a letter heading, name, avatar and an optional check
 * box. Two parallel lists hold the data: members and checked share positions and are rebuilt
 * together in init, and the adapter reads both when binding a row. A heading shows only where a
 * friend's initial letter differs from the one before, so the input must already be sorted by
 * letter. setChecked toggles one position and refreshes; getCheckedList gathers the checked
 * friends in list order.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of friends (already sorted by initial letter), each under its letter heading, with an
 * optional check box per friend for choosing several.
 */
public class EaseContactList extends FrameLayout {
    private final ListView listView;
    private final List<FriendMember> members = new ArrayList<>();
    /**
     * checked.get(i) belongs to members.get(i); init keeps both the same length.
     */
    private final List<Boolean> checked = new ArrayList<>();
    private boolean showCheckBox;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public FriendMember getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so every field of a row is set again on each
            // bind.
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            FriendMember member = members.get(position);
            String letter = member.getInitialLetter();
            String previous = position > 0 ? members.get(position - 1).getInitialLetter() : null;
            // A heading shows when the letter is non-null and differs from the previous row's:
            // letters A, A, B give headings at positions 0 and 2; the first row compares with
            // null.
            row.header.setVisibility(letter != null && !letter.equals(previous) ? VISIBLE : GONE);
            row.header.setText(letter);
            row.name.setText(AppHelper.getShowName(member));
            ImageHelper.setHeadImage(member.getHeadPortrait(), row.avatar);
            row.checkBox.setVisibility(showCheckBox ? VISIBLE : GONE);
            // Set on every bind because a recycled row still carries the last friend's check.
            row.checkBox.setChecked(checked.get(position));
            return row;
        }
    };

    private static class Row extends LinearLayout {
        final TextView header;
        final TextView name;
        final ImageView avatar;
        final CheckBox checkBox;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            header = new TextView(context);
            header.setBackgroundColor(0xFFF0F0F0);
            header.setTextColor(Color.GRAY);
            // Vertical padding is a third of the 10 dp unit: on a density of 2.0, pad is 20 px and
            // the heading gets 6 px above and below.
            header.setPadding(pad, pad / 3, pad, pad / 3);
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(pad, pad / 2, pad, pad / 2);
            checkBox = new CheckBox(context);
            // Not clickable or focusable, so taps reach the ListView's row click and the check
            // changes only through setChecked.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            avatar = new ImageView(context);
            name = new TextView(context);
            name.setPadding(pad, 0, 0, 0);
            line.addView(checkBox);
            // A square avatar four padding units wide, 40 dp.
            line.addView(avatar, new LayoutParams(pad * 4, pad * 4));
            line.addView(name);
            addView(header);
            addView(line);
        }
    }

    public EaseContactList(Context context) {
        this(context, null);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
    }

    /** Shows the friends, all unchecked. */
    public void init(List<FriendMember> friends, boolean showCheckBox) {
        // Applies to every row alike.
        this.showCheckBox = showCheckBox;
        members.clear();
        checked.clear();
        // Null friends gives an empty list; the members are copied into this list.
        if (friends != null) members.addAll(friends);
        for (int i = 0; i < members.size(); i++) checked.add(false);
        adapter.notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }

    /** Toggles the check of the friend at this position; positions outside the list are ignored. */
    public void setChecked(int position) {
        if (position < 0 || position >= members.size()) return;
        // Toggles, so calling twice on the same position unchecks it.
        checked.set(position, !checked.get(position));
        adapter.notifyDataSetChanged();
    }

    public ArrayList<FriendMember> getCheckedList() {
        ArrayList<FriendMember> list = new ArrayList<>();
        // A new list each call, in display order.
        for (int i = 0; i < members.size(); i++) if (checked.get(i)) list.add(members.get(i));
        return list;
    }

    /** The position of the friend with this user number, or -1. */
    public int getPositionByUserNumber(long userNumber) {
        // Returns the first match in list order.
        for (int i = 0; i < members.size(); i++) if (members.get(i).getFriendUserNumber() == userNumber) return i;
        return -1;
    }
}
