/*
 * A selectable settlement option row with a name, an optional tips line and a check icon, inflated
 * from layout_settlement_type_item into this RelativeLayout, from XML attributes or from two
 * strings in code. Selection lives in isChoice and changes only through setChoice or clicked,
 * which repaint text, background and icon. setChoice reads the enabled state, so disabling before
 * clearing a choice is what gives gray text.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.StringUtil;

public class SettlementTypeItem extends RelativeLayout {
    private Context mContext;
    private ImageView mCheckIv;
    private TextView mTypeNameTv;
    private TextView mTipsTv;
    /**
     * Starts unselected, but nothing is painted for it until setChoice runs, so until then colours
     * and icon visibility are whatever the inflated layout sets.
     */
    private boolean isChoice = false;
    private LinearLayout mSettlementTypeItemLl;

    public SettlementTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_settlement_type_item, this);
        mSettlementTypeItemLl = (LinearLayout) view
                .findViewById(R.id.ll_settlement_type_item);
        mTypeNameTv = (TextView) view
                .findViewById(R.id.tv_liquidatioType_name);
        mTipsTv = (TextView) view
                .findViewById(R.id.tv_liquidatioType_tips);
        // The tips line stays hidden unless a tips string passes StringUtil.checkString below.
        mTipsTv.setVisibility(View.GONE);
        mCheckIv = (ImageView) view
                .findViewById(R.id.iv_liquidationType_check);
        // Both strings are read from the LineItemLinearLayout styleable by position, and the
        // TypedArray is recycled before the values are used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineItemLinearLayout);
        String name = typedArray.getString(7);
        String tips = typedArray.getString(10);
        typedArray.recycle();
        if (StringUtil.checkString(name)) {
            mTypeNameTv.setText(name);
        }
        if (StringUtil.checkString(tips)) {
            mTipsTv.setVisibility(View.VISIBLE);
            mTipsTv.setText(tips);
        }
    }

    /**
     * Builds the row in code with the same rule as the XML constructor: a name or tips string that
     * fails StringUtil.checkString leaves the layout's text and keeps the tips line hidden.
     */
    public SettlementTypeItem(Context context, String typeName, String typeNameTips) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_settlement_type_item, this);
        mTypeNameTv = (TextView) view.findViewById(R.id.tv_liquidatioType_name);
        mTipsTv = (TextView) view.findViewById(R.id.tv_liquidatioType_tips);
        mTipsTv.setVisibility(View.GONE);
        mCheckIv = (ImageView) view.findViewById(R.id.iv_liquidationType_check);
        mSettlementTypeItemLl = (LinearLayout)view.findViewById(R.id.ll_settlement_type_item);
        if (StringUtil.checkString(typeName)) {
            mTypeNameTv.setText(typeName);
        }
        if(StringUtil.checkString(typeNameTips)){
            mTipsTv.setVisibility(View.VISIBLE);
            mTipsTv.setText(typeNameTips);
        }
    }

    /**
     * Toggles the selection, so two calls bring the row back to where it started.
     */
    public void clicked() {
        setChoice(!isChoice);
    }

    public boolean isChoice(){
        return isChoice;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setChoice(boolean choose) {
        isChoice = choose;
        // INVISIBLE keeps the icon's space, so the text does not shift when the choice changes.
        mCheckIv.setVisibility(choose == true ? View.VISIBLE : View.INVISIBLE);
        if (choose == true) {
            mTypeNameTv.setTextColor(getResources().getColor(R.color.white));
            mTipsTv.setTextColor(getResources().getColor(R.color.white));
            mSettlementTypeItemLl.setBackgroundColor(getResources().getColor(R.color.yellow));
        } else {
            // An unselected row is gray when disabled and black otherwise, on a white background
            // in both cases.
            if (!isEnabled()) {
                mTypeNameTv.setTextColor(getResources().getColor(R.color.cashbox300_gray));
                mTipsTv.setTextColor(getResources().getColor(R.color.cashbox300_gray));
                mSettlementTypeItemLl.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mTypeNameTv.setTextColor(getResources().getColor(R.color.black));
                mTipsTv.setTextColor(getResources().getColor(R.color.black));
                mSettlementTypeItemLl.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * 设置提现说明
     * @param description
     */
    public void setDescription(String description){
        // Shows the tips line even for an empty description, hides the check icon and disables the
        // row, and setEnabled(false) turns both texts gray. isChoice is left unchanged, so
        // isChoice() can still return true.
        mTipsTv.setVisibility(View.VISIBLE);
        mTipsTv.setText(description);
        mCheckIv.setVisibility(View.INVISIBLE);
        if(isEnabled()){
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only disabling repaints here; enabling leaves the text colours as they are until
        // setChoice runs again.
        if (!enabled) {
            mTypeNameTv.setTextColor(getResources().getColor(R.color.cashbox300_gray));
            mTipsTv.setTextColor(getResources().getColor(R.color.cashbox300_gray));
        }
    }
}
