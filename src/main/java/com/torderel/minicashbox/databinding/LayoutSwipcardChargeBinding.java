/*
 * Holds the views of the swipcard-charge layout: a root ConstraintLayout, eleven Buttons named for
 * the digits and a dot, btnSwipeCard, delView, two divider Views and six Guidelines. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up twenty-one children by
 * id under the root, in field order, and casts the root itself for layoutSwipcardCharge. The first
 * lookup that comes back null aborts construction with a NullPointerException naming that id, so
 * any constructed binding has all twenty-two public fields set.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class LayoutSwipcardChargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The eleven digit and dot Buttons, like every field here, are non-null in any built binding,
     * because bind throws before constructing if any of them is absent.
     */
    @NonNull
    public final Button btnDot;

    @NonNull
    public final Button btnEight;

    @NonNull
    public final Button btnFive;

    @NonNull
    public final Button btnFour;

    @NonNull
    public final Button btnNine;

    @NonNull
    public final Button btnOne;

    @NonNull
    public final Button btnSeven;

    @NonNull
    public final Button btnSix;

    /**
     * Found under R.id.btn_swipe_card by the same lookup as the digit buttons, so the same
     * missing-id and type rules apply to it.
     */
    @NonNull
    public final Button btnSwipeCard;

    @NonNull
    public final Button btnThree;

    @NonNull
    public final Button btnTwo;

    @NonNull
    public final Button btnZero;

    /**
     * Typed as plain View, so whatever widget sits under R.id.del_view is accepted without a type
     * check.
     */
    @NonNull
    public final View delView;

    @NonNull
    public final View firstHorizontalDividerView;

    /**
     * Guidelines are ConstraintLayout helper Views themselves, so they are found by the same id
     * lookup as the buttons, and a missing one fails bind the same way.
     */
    @NonNull
    public final Guideline firstHorizontalGl;

    @NonNull
    public final Guideline firstVerticalGl;

    /**
     * Same object as rootView and as getRoot(). Because it is the root's own view, bind casts it
     * rather than searching for it.
     */
    @NonNull
    public final ConstraintLayout layoutSwipcardCharge;

    @NonNull
    public final Guideline secondHorizontalGl;

    @NonNull
    public final Guideline secondVerticalGl;

    @NonNull
    public final Guideline thirdHorizontalGl;

    @NonNull
    public final View thirdVerticalDividerView;

    @NonNull
    public final Guideline thirdVerticalGl;

    /**
     * This constructor is private and reached only from bind, after all twenty-one lookups have
     * succeeded. Its arguments follow field order.
     */
    private LayoutSwipcardChargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnDot, @NonNull Button btnEight, @NonNull Button btnFive,
            @NonNull Button btnFour, @NonNull Button btnNine, @NonNull Button btnOne,
            @NonNull Button btnSeven, @NonNull Button btnSix, @NonNull Button btnSwipeCard,
            @NonNull Button btnThree, @NonNull Button btnTwo, @NonNull Button btnZero,
            @NonNull View delView, @NonNull View firstHorizontalDividerView,
            @NonNull Guideline firstHorizontalGl, @NonNull Guideline firstVerticalGl,
            @NonNull ConstraintLayout layoutSwipcardCharge, @NonNull Guideline secondHorizontalGl,
            @NonNull Guideline secondVerticalGl, @NonNull Guideline thirdHorizontalGl,
            @NonNull View thirdVerticalDividerView, @NonNull Guideline thirdVerticalGl) {
        this.rootView = rootView;
        this.btnDot = btnDot;
        this.btnEight = btnEight;
        this.btnFive = btnFive;
        this.btnFour = btnFour;
        this.btnNine = btnNine;
        this.btnOne = btnOne;
        this.btnSeven = btnSeven;
        this.btnSix = btnSix;
        this.btnSwipeCard = btnSwipeCard;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.btnZero = btnZero;
        this.delView = delView;
        this.firstHorizontalDividerView = firstHorizontalDividerView;
        this.firstHorizontalGl = firstHorizontalGl;
        this.firstVerticalGl = firstVerticalGl;
        this.layoutSwipcardCharge = layoutSwipcardCharge;
        this.secondHorizontalGl = secondHorizontalGl;
        this.secondVerticalGl = secondVerticalGl;
        this.thirdHorizontalGl = thirdHorizontalGl;
        this.thirdVerticalDividerView = thirdVerticalDividerView;
        this.thirdVerticalGl = thirdVerticalGl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwipcardChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params, and
        // the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwipcardChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is added by hand below. A true
        // flag therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_swipcard_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwipcardChargeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups follow the alphabetical field order, and that order decides which id the
            // error names when several are missing. For example, with btn_dot and btn_zero both
            // absent, the break happens at btn_dot and only that id is reported.
            id = R.id.btn_dot;
            // findChildViewById is generic, so assigning the result to a Button variable casts the
            // match. A non-Button under btn_dot throws ClassCastException here rather than being
            // treated as missing.
            Button btnDot = ViewBindings.findChildViewById(rootView, id);
            if (btnDot == null) {
                break missingId;
            }

            id = R.id.btn_eight;
            Button btnEight = ViewBindings.findChildViewById(rootView, id);
            if (btnEight == null) {
                break missingId;
            }

            id = R.id.btn_five;
            Button btnFive = ViewBindings.findChildViewById(rootView, id);
            if (btnFive == null) {
                break missingId;
            }

            id = R.id.btn_four;
            Button btnFour = ViewBindings.findChildViewById(rootView, id);
            if (btnFour == null) {
                break missingId;
            }

            id = R.id.btn_nine;
            Button btnNine = ViewBindings.findChildViewById(rootView, id);
            if (btnNine == null) {
                break missingId;
            }

            id = R.id.btn_one;
            Button btnOne = ViewBindings.findChildViewById(rootView, id);
            if (btnOne == null) {
                break missingId;
            }

            id = R.id.btn_seven;
            Button btnSeven = ViewBindings.findChildViewById(rootView, id);
            if (btnSeven == null) {
                break missingId;
            }

            id = R.id.btn_six;
            Button btnSix = ViewBindings.findChildViewById(rootView, id);
            if (btnSix == null) {
                break missingId;
            }

            // A missing btn_swipe_card stops the block after the eight earlier buttons were found.
            // id then holds R.id.btn_swipe_card for the message.
            id = R.id.btn_swipe_card;
            Button btnSwipeCard = ViewBindings.findChildViewById(rootView, id);
            if (btnSwipeCard == null) {
                break missingId;
            }

            id = R.id.btn_three;
            Button btnThree = ViewBindings.findChildViewById(rootView, id);
            if (btnThree == null) {
                break missingId;
            }

            id = R.id.btn_two;
            Button btnTwo = ViewBindings.findChildViewById(rootView, id);
            if (btnTwo == null) {
                break missingId;
            }

            id = R.id.btn_zero;
            Button btnZero = ViewBindings.findChildViewById(rootView, id);
            if (btnZero == null) {
                break missingId;
            }

            id = R.id.del_view;
            // Because the variable is a plain View, this lookup has no cast, so only absence, not
            // type, can fail it.
            View delView = ViewBindings.findChildViewById(rootView, id);
            if (delView == null) {
                break missingId;
            }

            id = R.id.first_horizontal_divider_view;
            View firstHorizontalDividerView = ViewBindings.findChildViewById(rootView, id);
            if (firstHorizontalDividerView == null) {
                break missingId;
            }

            id = R.id.first_horizontal_gl;
            Guideline firstHorizontalGl = ViewBindings.findChildViewById(rootView, id);
            if (firstHorizontalGl == null) {
                break missingId;
            }

            id = R.id.first_vertical_gl;
            Guideline firstVerticalGl = ViewBindings.findChildViewById(rootView, id);
            if (firstVerticalGl == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, never the root itself. So
            // the root's own view is obtained by casting, and this step has no id that could fail.
            ConstraintLayout layoutSwipcardCharge = (ConstraintLayout) rootView;

            id = R.id.second_horizontal_gl;
            Guideline secondHorizontalGl = ViewBindings.findChildViewById(rootView, id);
            if (secondHorizontalGl == null) {
                break missingId;
            }

            id = R.id.second_vertical_gl;
            Guideline secondVerticalGl = ViewBindings.findChildViewById(rootView, id);
            if (secondVerticalGl == null) {
                break missingId;
            }

            id = R.id.third_horizontal_gl;
            Guideline thirdHorizontalGl = ViewBindings.findChildViewById(rootView, id);
            if (thirdHorizontalGl == null) {
                break missingId;
            }

            id = R.id.third_vertical_divider_view;
            View thirdVerticalDividerView = ViewBindings.findChildViewById(rootView, id);
            if (thirdVerticalDividerView == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all twenty-one ids
            // resolved.
            id = R.id.third_vertical_gl;
            Guideline thirdVerticalGl = ViewBindings.findChildViewById(rootView, id);
            if (thirdVerticalGl == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so any other root class throws
            // ClassCastException.
            return new LayoutSwipcardChargeBinding((ConstraintLayout) rootView, btnDot, btnEight,
                    btnFive, btnFour, btnNine, btnOne, btnSeven, btnSix, btnSwipeCard, btnThree,
                    btnTwo, btnZero, delView, firstHorizontalDividerView, firstHorizontalGl,
                    firstVerticalGl, layoutSwipcardCharge, secondHorizontalGl, secondVerticalGl,
                    thirdHorizontalGl, thirdVerticalDividerView, thirdVerticalGl);
        }
        // Reached only through a break, where id names the first unresolved view. getResourceName
        // turns that id into its package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
