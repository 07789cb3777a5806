/*
 * An AppBarLayout that inflates a toolbar and a title TextView and installs the toolbar as the
 * host activity's support action bar. init inflates the layout, calls setupToolbar and applies a
 * fixed elevation and a state-list animator. It then reads the title, back-arrow and text-colour
 * attributes. The title is drawn by titleView, while the action bar's own title is turned off.
 * With a context that is not an AppCompatActivity, actionBar stays null and only the title is
 * applied.
 */
package com.torderel.wallet.kits.widget;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.torderel.commonlib.logger.Log;
import com.torderel.wallet.kits.R;

import com.torderel.wallet.kits.utils.StringUtils2;

/**
 * 自定义toolbar
 */

public class Titlebar extends AppBarLayout {
    /**
     * Null unless the view was created with an AppCompatActivity context.
     */
    public ActionBar actionBar;
    public String title;
    public Toolbar toolbar;
    public TextView titleView;

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public final void init(Context context,AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.kits_layout_titlebar, this);
        toolbar = view.findViewById(R.id.kits_toolbar);
        titleView = view.findViewById(R.id.self_title_tv);
        // Must run before the attribute block, which relies on the actionBar set here.
        setupToolbar(context, toolbar);
        setElevation(getResources().getDimension(R.dimen.kits_toolbar_shadow));
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.kits_appbar_always_elevated));
        //初始化属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.kits_TitleBar);
        title = a.getString(R.styleable.kits_TitleBar_android_title);
        // Applied before the actionBar check, so the title shows even without an action bar.
        setTitle(title);
        if (actionBar == null) {
            // The TypedArray is recycled on this early return too, since the later recycle call is
            // not reached.
            a.recycle();
            return;
        }
        // Defaults to true; false hides the back arrow that setupToolbar enabled.
        boolean showLeftArrow = a.getBoolean(R.styleable.kits_TitleBar_kits_showLeftArrow, true);
        actionBar.setDisplayHomeAsUpEnabled(showLeftArrow);
        actionBar.setDisplayShowHomeEnabled(showLeftArrow);
        // The action bar's own title is hidden, so only titleView shows text.
        actionBar.setDisplayShowTitleEnabled(false);
        // -1 marks an absent attribute. Opaque white is also -1 as an int, so a white value leaves
        // the layout's default colour.
        int textColor = a.getColor(R.styleable.kits_TitleBar_kits_titleBarTextColor, -1);
        if (textColor != -1) {
            titleView.setTextColor(textColor);
        }
        a.recycle();//在obtainStyledAttributes后回收
    }

    public final void setupToolbar(final Context context, Toolbar toolbar) {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            // The activity's support action bar becomes this toolbar, replacing any earlier one.
            activity.setSupportActionBar(toolbar);
            actionBar = ((AppCompatActivity) context).getSupportActionBar();
            // Turns the back arrow on first; init later sets it again from kits_showLeftArrow.
            setHomeEnabled(context, true);
            // Tapping the navigation icon calls the activity's back handling.
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AppCompatActivity) context).onBackPressed();
                }
            });
        } else if (!isInEditMode()) {
          // Outside the layout editor, a context that is not an AppCompatActivity is logged, and
          // the toolbar stays detached from any activity.
          Log.INSTANCE.error("couldn't inject this class:" + context.toString());
        }
    }

    public void setHomeEnabled(Context context, boolean isEnable) {
        if (context instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(isEnable);
                actionBar.setDisplayShowHomeEnabled(isEnable);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(String title) {
        this.title = title;
        // A null or empty title shows as empty text, while the field keeps the value as given.
        String text = (!StringUtils2.isEmpty(title)) ? this.title : "";
        titleView.setText(text);
    }

    public void setTitle(int title) {
        // Resolves a string resource id; an unknown id makes getString throw.
        setTitle(this.getContext().getString(title));
    }
}
