package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the count-down button of com.torderel.wallet.kits.widget, which does the
 * counting; the app's listeners are that button's TimingListener.
 */
public class TimerButton extends com.torderel.wallet.kits.widget.TimerButton {

    public interface TimerCoutingListenr extends TimingListener {
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
