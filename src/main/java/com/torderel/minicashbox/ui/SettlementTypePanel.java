/*
 * Builds selectable settlement-mode rows inside a given LinearLayout and tracks which one is
 * chosen. initial creates one SettlementTypeItem per visible SettleMode and stores its settleType
 * in mValues at the same index, so positions and keys map through two parallel lists. Every
 * selection change goes through one shared click listener, which lets an OnItemSelectListener veto
 * a choice before a single row is marked chosen. The chosen key can be saved per user through
 * ACache and restored later, with the first enabled row as the fallback. initial must run before
 * any method that reads the lists.
 */
package com.torderel.minicashbox.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.SettlementTypeItem;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.network.model.SettleMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SettlementTypePanel {

    private int mSelectPosition = 0;

    private static final String LAST_SELECTED_FOR_SETTLEMENT = "last_selected_for_settlement";

    private LinearLayout mContainer;
    private OnItemSelectListener mItemSelectListener;

    /**
     * 选项值
     */
    private List<String> mValues;
    /**
     * 选项列表
     */
    private ArrayList<SettlementTypeItem> mSettlementTypeItem;

    private Activity mContext;

    /**
     * Every row uses this listener, and performClick reaches it too, so selection from code
     * follows the same rules as a tap. A click on the row that is already chosen does nothing. If
     * a non-null listener returns false from onSelect, the old choice stays.
     */
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SettlementTypeItem view = (SettlementTypeItem) v;
            boolean choice = view.isChoice();
            if (choice)
                return;

            int position = getItemPosition(view);
            if (null == mItemSelectListener || mItemSelectListener.onSelect(position)) {
                SettlementTypeItem item;
                // All rows are cleared before the new one is marked, so at most one row is chosen
                // after each accepted click.
                Iterator<SettlementTypeItem> iterator = mSettlementTypeItem.iterator();
                while (iterator.hasNext()) {
                    item = iterator.next();
                    item.setChoice(false);
                }

                view.setChoice(true);
                if (mItemSelectListener != null) {
                    mItemSelectListener.onSelected(position);
                }
            }
        }
    };

    /**
     * The items are built with context and added to container.
     */
    public SettlementTypePanel(Activity context, LinearLayout container) {
        mContext = context;
        mContainer = container;
    }

    /**
     * Relies on mValues and mSettlementTypeItem sharing indexes. Returns the row for the first
     * matching key, or null if no key matches.
     */
    private SettlementTypeItem getItemByKey(String key) {
        for (int i = 0; i < mValues.size(); i++) {
            if (TextUtils.equals(mValues.get(i), key)) {
                return mSettlementTypeItem.get(i);
            }
        }
        return null;
    }

    /**
     * Matches by reference. A result of -1 means the view is not one of this panel's rows.
     */
    private int getItemPosition(SettlementTypeItem item) {
        for (int i = 0; i < mSettlementTypeItem.size(); i++) {
            if (mSettlementTypeItem.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private void initalItem(SettlementTypeItem item) {
        item.setClickable(true);
        item.setFocusable(true);
        item.setOnClickListener(mItemClickListener);
    }

    public String getDefaultValue() {
        if (null == mValues || mValues.size() <= 0)
            return null;

        return mValues.get(0);
    }

    /**
     * Read from the rows' own choice flags rather than from stored state. Returns -1 before any
     * row is chosen.
     */
    public int getSelectPosition() {
        for (int i = 0; i < mSettlementTypeItem.size(); i++) {
            if (mSettlementTypeItem.get(i).isChoice())
                return i;
        }
        return -1;
    }

    public String getSelectdValue() {
        int selectPosition = getSelectPosition();
        // A position of -1 or one out of range gives null, and saveLastSelectedSettlement stores
        // that null as it is.
        if (selectPosition == -1 || selectPosition >= mValues.size()) {
            return null;
        }
        return mValues.get(getSelectPosition());
    }

    public String getValueOfPosition(int position) {
        if (position < 0 || position >= mValues.size())
            return null;
        return mValues.get(position);
    }

    public void hide() {
        if (mContainer != null)
            mContainer.setVisibility(View.GONE);
    }

    public void hideItem(int position) {
        if (position >= mSettlementTypeItem.size())
            return;

        // If the hidden row is the chosen one, the next row is clicked first, wrapping to index 0
        // after the last. With three rows, hiding position 2 clicks position 0.
        if (mSettlementTypeItem.get(position).isChoice()) {
            mSettlementTypeItem.get((position + 1) % mSettlementTypeItem.size()).performClick();
        }
        mSettlementTypeItem.get(position).setVisibility(View.GONE);
    }

    public void initLastSelectedForUser(String userId) {
        try {
            // Each userId gets its own ACache, so the remembered key is per user. Any exception
            // here is logged and the selection is left unchanged.
            String lastSelected = ACache.get(mContext, userId).getAsString(LAST_SELECTED_FOR_SETTLEMENT);

            View targetItem = getItemByKey(lastSelected);

            if (StringUtil.checkString(lastSelected) && targetItem != null && targetItem.isEnabled()) {
                setSelectByItemKey(lastSelected);
            } else {
                // When nothing usable is stored, the first enabled row in list order is clicked.
                // That click still passes through the listener's onSelect check.
                for (int i = 0; i < mSettlementTypeItem.size(); i++) {
                    SettlementTypeItem item = mSettlementTypeItem.get(i);
                    if (item.isEnabled()) {
                        item.performClick();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Log.INSTANCE.error(ex, ex.getMessage());
        }
    }

    public void initial(List<SettleMode> settleModeList) {
        // Both lists are replaced before the empty check, so a null or empty input leaves an empty
        // panel instead of stale data.
        mValues = new LinkedList<>();
        mSettlementTypeItem = new ArrayList<>();
        if (settleModeList == null || settleModeList.size() == 0)
            return;
        for (SettleMode mode : settleModeList) {
            // Flag "3" leaves the mode out entirely, and flag "2" shows it disabled. For flags
            // "1", "3", "2" the panel gets two rows, at positions 0 and 1, with the second
            // disabled.
            if (!TextUtils.equals("3", mode.settleShowFlag)) {
                SettlementTypeItem item = new SettlementTypeItem(mContext, mode.settleName, mode.settleDesc);
                item.setBackgroundResource(R.color.white);
                if (TextUtils.equals("2", mode.settleShowFlag))
                    item.setEnabled(false);
                mSettlementTypeItem.add(item);
                mContainer.addView(item);
                mValues.add(mode.settleType);
            }
        }

        for (SettlementTypeItem item : mSettlementTypeItem) {
            initalItem(item);
        }
    }

    public boolean isShowing() {
        return (mContainer != null && mContainer.getVisibility() == View.VISIBLE);
    }

    public void saveLastSelectedSettlement(String userId) {
        try {
            ACache.get(mContext, userId).putString(LAST_SELECTED_FOR_SETTLEMENT, getSelectdValue());
        } catch (Exception ex) {
            Log.INSTANCE.error(ex, ex.getMessage());
        }
    }

    public void setDescripton(int position, String desc) {
        // The row is disabled before its description changes, so a chosen row first hands its
        // selection to the next row.
        setEnable(false, position);
        mSettlementTypeItem.get(position).setDescription(desc);
    }

    public void setEnable(boolean enable, int position) {
        if (position >= mSettlementTypeItem.size() || position < 0)
            return;

        // Same hand-off as hideItem. With a single row, (0 + 1) % 1 is 0, so the click lands on
        // the row that is already chosen and is ignored.
        if (!enable && mSettlementTypeItem.get(position).isChoice()) {
            mSettlementTypeItem.get((position + 1) % mSettlementTypeItem.size()).performClick();
        }
        mSettlementTypeItem.get(position).setEnabled(enable);
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        mItemSelectListener = itemSelectListener;
    }

    public void setSelectByItemKey(String key) {
        // Only the first row with this key is considered. A disabled match stays unselected and
        // the search stops there.
        for (int i = 0; i < mValues.size(); i++) {
            if (TextUtils.equals(mValues.get(i), key)) {
                if (mSettlementTypeItem.get(i).isEnabled()) {
                    mSettlementTypeItem.get(i).performClick();
                }
                break;
            }
        }
    }

    public void show() {
        if (mContainer != null)
            mContainer.setVisibility(View.VISIBLE);
    }

    /**
     * onSelect runs before any state changes and returns whether the new position may be chosen.
     * onSelected runs after the row has been marked.
     */
    public interface OnItemSelectListener {
        boolean onSelect(int pos);

        void onSelected(int pos);
    }
}
