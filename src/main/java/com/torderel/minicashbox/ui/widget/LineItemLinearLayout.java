/*
 * Builds a labelled row with an optional left icon and a right side that shows a secondary text,
 * an edit field or an image. It can also show divider lines, a right arrow and a dot marker. init
 * inflates the layout into this view, binds the dot through ButterKnife and reads the styleable
 * attributes. It then applies them in order, and the operate type decides last which right-side
 * view stays visible. The public methods read or change the edit text, the secondary text and its
 * color, and load a circular avatar through ImageLoaderManager.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.StringUtil;

/**
 * 包含指定的文字，可选是否包含箭头项
 * <p>
 * 对应各种状态下的 “xxx” + "-> yyyy"
 * <p>
 * <p>
 * "xxx"占左边，不跟别的部分联动
 * y为右边，根据状态，可以是圆形图片，可以是文字跳转则为文本或箭头或两者都有，float right。
 */
public class LineItemLinearLayout extends LinearLayout {
    /**
     * Holds this layout itself, because inflate with a non-null parent attaches the layout to that
     * parent and returns the parent.
     */
    private View rootView;
    private ImageView rightArrow;
    private TextView mMainTextTv;
    private ImageView mImageIv;
    private TextView mSecondTextTv;
    private ClearTextEditView mEditText;
    private View line1;
    private View line2;
    private ImageView mLeftIconIv;

    /**
     * Set by LineItemLinearLayout_ViewBinding when ButterKnife.bind runs in init; it is
     * package-private so that class can assign it.
     */
    @BindView(R.id.point_iv)
    ImageView mPointIv;

    public LineItemLinearLayout(Context context) {
        this(context, null);
    }

    public LineItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化各个视图
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    private void init(Context context, AttributeSet attrs) {
        // Must come before ButterKnife.bind and the findViewById calls, which look the child views
        // up inside this inflated layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_line_item, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineItemLinearLayout);
        ButterKnife.bind(this);
        line1 = rootView.findViewById(R.id.line1);
        line2 = rootView.findViewById(R.id.line2);
        rightArrow = rootView.findViewById(R.id.rightArrow);
        mMainTextTv = rootView.findViewById(R.id.mainText);
        mSecondTextTv = rootView.findViewById(R.id.tv_second_text);
        mImageIv = rootView.findViewById(R.id.iv_image);
        mEditText = rootView.findViewById(R.id.et_text);
        mLeftIconIv = rootView.findViewById(R.id.iv_left_icon);
        // 获取自定义属性的各个值
        int line = ta.getInt(R.styleable.LineItemLinearLayout_lineIndex, 0);
        boolean canClick = ta.getBoolean(R.styleable.LineItemLinearLayout_canClick, false);
        // -1 marks an absent resource id for the arrow, the image and the left icon, and each
        // setImageResource call checks for it first.
        int arrowResId = ta.getResourceId(R.styleable.LineItemLinearLayout_right_arrow, -1);
        String mainText = ta.getString(R.styleable.LineItemLinearLayout_text_main);
        String secondText = ta.getString(R.styleable.LineItemLinearLayout_text_second);
        int mainTColorRes = ta.getColor(R.styleable.LineItemLinearLayout_mainTextColor, -1);
        int secondTColorRes = ta.getColor(R.styleable.LineItemLinearLayout_secondTextColor, -1);
        // hasValue is needed because -1 is a real color, opaque white 0xFFFFFFFF, so the -1
        // default cannot show that the attribute is absent.
        boolean hasMainTColor = ta.hasValue(R.styleable.LineItemLinearLayout_mainTextColor);
        boolean hasSecondTColor = ta.hasValue(R.styleable.LineItemLinearLayout_secondTextColor);
        int imageResId = ta.getResourceId(R.styleable.LineItemLinearLayout_img, -1);
        int leftIconResId = ta.getResourceId(R.styleable.LineItemLinearLayout_left_icon, -1);
        int operateType = ta.getInt(R.styleable.LineItemLinearLayout_operate_type, -1);
        String hint = ta.getString(R.styleable.LineItemLinearLayout_android_hint);
        int editType = ta.getInt(R.styleable.LineItemLinearLayout_edit_type, 0);
        // With no edit_maxLength set, the length filter allows up to Integer.MAX_VALUE characters.
        int maxLength = ta.getInt(R.styleable.LineItemLinearLayout_edit_maxLength, Integer.MAX_VALUE);
        String digists = ta.getString(R.styleable.LineItemLinearLayout_digists);
        int inputtype = ta.getInt(R.styleable.LineItemLinearLayout_android_inputType, InputType.TYPE_CLASS_TEXT);

        // 回收
        ta.recycle();

        // 根据属性值设置各个视图
        switch (line) {
            // lineIndex 1 shows only line1, 2 shows only line2, 3 shows both, and any other value
            // shows neither.
            case 1:
                line1.setVisibility(VISIBLE);
                line2.setVisibility(GONE);
                break;
            case 2:
                line1.setVisibility(GONE);
                line2.setVisibility(VISIBLE);
                break;
            case 3:
                line1.setVisibility(VISIBLE);
                line2.setVisibility(VISIBLE);
                break;
            default:
                line1.setVisibility(GONE);
                line2.setVisibility(GONE);
                break;
        }
        // canClick controls the arrow's visibility and also whether the row itself takes clicks
        // and focus.
        rightArrow.setVisibility(canClick ? VISIBLE : GONE);
        if (arrowResId != -1) {
            rightArrow.setImageResource(arrowResId);
        }
        rootView.setClickable(canClick);
        rootView.setFocusable(canClick);
        mMainTextTv.setText(mainText);
        if (hasMainTColor) {
            mMainTextTv.setTextColor(mainTColorRes);
        }
        if(hasSecondTColor){
            mSecondTextTv.setTextColor(secondTColorRes);
        }
        // These visibility changes are provisional, because the operate_type switch below
        // overrides them.
        if (StringUtil.checkString(secondText)) {
            mSecondTextTv.setVisibility(View.VISIBLE);
            mSecondTextTv.setText(secondText);
        }
        if (imageResId != -1) {
            mImageIv.setImageResource(imageResId);
        }
        if (StringUtil.checkString(hint)) {
            mEditText.setVisibility(View.VISIBLE);
            mEditText.setHint(hint);
        }
        if (leftIconResId != -1) {
            mLeftIconIv.setVisibility(View.VISIBLE);
            mLeftIconIv.setImageResource(leftIconResId);
        }
        // Settles the right side last: 1 shows only the image, 2 shows only the edit field, and
        // anything else, including -1 when unset, shows only the secondary text. For example, a
        // hint with operate_type unset still ends with the edit field hidden, though the hint text
        // stays set.
        switch (operateType) {
            case 1:
                mSecondTextTv.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mImageIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                mSecondTextTv.setVisibility(View.GONE);
                mEditText.setVisibility(View.VISIBLE);
                mImageIv.setVisibility(View.GONE);
                break;
            default:
                mSecondTextTv.setVisibility(View.VISIBLE);
                mEditText.setVisibility(View.GONE);
                mImageIv.setVisibility(View.GONE);
        }
        mEditText.setEditType(editType);
        if (StringUtil.checkString(digists)) {
            mEditText.setKeyListener(DigitsKeyListener.getInstance(digists));
        }
        // setFilters replaces any filters already on the field with this one length filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditText.setFilters(filters);
        // An explicit TYPE_CLASS_TEXT looks the same as the default, so the input type is changed
        // only for other values.
        if (inputtype != InputType.TYPE_CLASS_TEXT) {
            mEditText.setInputType(inputtype);
        }
    }

    public String getEditFullTextString() {
        return mEditText.getText().toString();
    }

    public String getEditTextString() {
        // Unlike getEditFullTextString, which returns the raw text, this passes the text through
        // StringUtil.clearSeparator.
        return StringUtil.clearSeparator(mEditText.getText().toString());
    }

    public void setEditTextString(String text) {
        mEditText.setText(text);
    }

    // 获取右边的image.ImageView
    public ImageView getImage() {
        return mImageIv;
    }

    public ImageView getLeftImageView() {
        return mLeftIconIv;
    }

    public TextView getSecondTextTv() {
        return mSecondTextTv;
    }

    public void setSecondTvText(CharSequence text) {
        mSecondTextTv.setText(text);
    }

    public void setSecondTvTextColor(int color){
        mSecondTextTv.setTextColor(color);
    }

    public CharSequence getSecondTvText() {
        return mSecondTextTv.getText();
    }

    public void setMainText(String text) {
        mMainTextTv.setText(text);
    }

    public void setMainTextColor(int color){
        mMainTextTv.setTextColor(color);
    }

    // 隐藏操作文本及右箭头
    public void hideOperate() {
        mSecondTextTv.setVisibility(GONE);
        rightArrow.setVisibility(GONE);
        // Only this layout is disabled; the arrow and the secondary text are hidden instead of
        // being disabled.
        setEnabled(false);
    }

    public void setRightArrowClickListener(OnClickListener listener) {
        rightArrow.setOnClickListener(listener);
    }

    public void setLeftImageResource(int resId) {
        mLeftIconIv.setVisibility(View.VISIBLE);
        mLeftIconIv.setImageResource(resId);
    }

    // 设置文本为错误提示态的颜色及显示等
    public void setOperateError(String msg) {
        mSecondTextTv.setText(msg);
        setOperateError();
    }

    // 设置文本为错误提示态的颜色
    public void setOperateError() {
        // The red stays until setSecondTvTextColor or setOperateError's caller sets another color.
        int color = ContextCompat.getColor(getContext(), R.color.red);
        mSecondTextTv.setTextColor(color);
    }

    // 显示头像
    public void showAvatar(String dest) {
        // Made visible here whatever operate_type was set in XML; the image is requested as a
        // circle, with a placeholder on the same fit.
        mImageIv.setVisibility(VISIBLE);
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setView(mImageIv)
                .setDestNetUrl(dest)
                .setDestScaleType(ImageView.ScaleType.FIT_CENTER)
                .setPlaceHolderResId(R.drawable.bg_default_avater)
                .setPlaceHolderScaleType(ImageView.ScaleType.FIT_CENTER)
                .setIsCircle(true)
                .builder();
        ImageLoaderManager.INSTANCE.showImage(options);
    }

    public void setPointViewVisible(boolean visible) {
        if (visible) {
            mPointIv.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row does not reflow when
            // the dot is toggled.
            mPointIv.setVisibility(INVISIBLE);
        }
    }
}
