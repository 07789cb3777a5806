/*
 * A dialog that starts its TimerButton with a value of 5 as soon as the dialog is created. Each
 * tick relabels the button, and the last tick notifies a registered CountDownListener. Nothing
 * here dismisses the dialog, so the listener decides what happens next.
 */
package com.torderel.minicashbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TimerButton;

public class CountdownDialog extends Dialog {

    private View mCountDownView;
    private CountDownListener mCountDownListener;
    private TimerButton mTimerButton;

    public CountdownDialog(Context context) {
        super(context, R.style.cusdom_dialog);

        mCountDownView = LayoutInflater.from(context).inflate(R.layout.countdown_view, null);
        mTimerButton = mCountDownView.findViewById(R.id.btn_countdown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mCountDownView);

        mTimerButton.setTimerCountingListenr(new TimerButton.TimerCoutingListenr() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCounting(int time) {
                // The label shows one less than the tick value, so a tick of 1 displays 0. That
                // same tick, or any lower one, fires onFinished if a listener has been set by
                // then.
                mTimerButton.setText(getContext().getString(R.string.second_without_kuohao, time - 1));
                if (mCountDownListener != null && time <= 1) {
                    mCountDownListener.onFinished();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mTimerButton.start(5);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    public interface CountDownListener {
        void onFinished();
    }
}
