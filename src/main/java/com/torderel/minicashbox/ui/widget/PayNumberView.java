/*
 * Builds a numeric keypad whose entered text lives in numLiveData, starting as "". Each digit key
 * appends its digit and the back key drops the last character, and every change reaches observers
 * through getNumberLiveData. Digits are appended as typed, so pressing 0 and then 5 gives "05".
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.torderel.minicashbox.databinding.WidgetPayNumberViewBinding;

/**
 * 数字键盘
 */
public final class PayNumberView extends FrameLayout {

    private final WidgetPayNumberViewBinding binding;
    private final MutableLiveData<String> numLiveData;

    public PayNumberView(Context context ) {
        this(context, null);

    }
    public PayNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PayNumberView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // The layout is inflated without a parent and then attached to this FrameLayout by
        // addView.
        WidgetPayNumberViewBinding binding =
                WidgetPayNumberViewBinding.inflate(LayoutInflater.from(context));
        this.binding = binding;
        // Starting from "" means the first key press gives a one-digit string.
        numLiveData = new MutableLiveData<>("");

        addView(binding.getRoot());
        binding.tv0.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            // Treats a null value, which a caller could set through the exposed MutableLiveData,
            // as empty before appending.
            if (value == null) value = "";
            // setValue updates the value at once on the main thread, so getValue returns it
            // immediately.
            numLiveData.setValue(value + "0");
        });
        binding.tv1.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "1");
        });
        binding.tv2.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "2");
        });
        binding.tv3.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "3");
        });
        binding.tv4.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "4");
        });
        binding.tv5.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "5");
        });
        binding.tv6.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "6");
        });
        binding.tv7.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "7");
        });
        binding.tv8.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "8");
        });
        binding.tv9.setOnClickListener(view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            numLiveData.setValue(value + "9");
        });
        binding.tvBack.setOnClickListener( view -> {
            String value = numLiveData.getValue();
            if (value == null) value = "";
            // On empty text nothing is set, so observers get no update.
            if (value.length() == 0) return;
            // Removes the last character, e.g. "123" becomes "12".
            value = value.substring(0, value.length() - 1);
            numLiveData.setValue(value);
        });

    }

    /**
     * Hands out the mutable holder itself, so a value a caller sets here is what the next key
     * press appends to.
     */
    public MutableLiveData<String> getNumberLiveData() {
        return numLiveData;
    }
}
