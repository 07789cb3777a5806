/*
 * Turns scroll changes into a two-value LiveData state, SCROLL_STATE_SCROLL or SCROLL_STATE_IDLE,
 * using delayed messages on a WeakHandler. onScrollChanged posts MESSAGE_CODE_SCROLL after
 * MESSAGE_DELAY if the state is not already scrolling, or otherwise pushes back the pending
 * MESSAGE_CODE_IDLE. handleMessage then sets the state and, on SCROLL, schedules IDLE, so IDLE is
 * published only once 300 ms pass with no scroll change.
 */
package com.torderel.minicashbox.ui.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import com.torderel.minicashbox.utils.weakhandler.IHandleMessage;
import com.torderel.minicashbox.utils.weakhandler.WeakHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @desc: Nestedscrollview 滚动状态监听
 **/
public final class StateNestedScrollView extends NestedScrollView implements IHandleMessage {

    private static final long MESSAGE_DELAY = 300;
    private static final int MESSAGE_CODE_IDLE = 1;
    private static final int MESSAGE_CODE_SCROLL = 2;

    /**
     * Every state change is written here; readers get it through stateLiveData.
     */
    private final MutableLiveData<State> _stateLiveData = new MutableLiveData();
    private MutableLiveData<State> stateLiveData;
    private final WeakHandler<StateNestedScrollView> weakHandler;
    public static final StateNestedScrollView.Companion Companion = new StateNestedScrollView.Companion((DefaultConstructorMarker) null);

    //定义一个状态
    public static enum State {
        SCROLL_STATE_IDLE, SCROLL_STATE_SCROLL;

        private State() {
        }
    }


    public StateNestedScrollView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public StateNestedScrollView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only sets defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }


    public final MutableLiveData<State> getStateLiveData() {
        return this.stateLiveData;
    }

    public final void setStateLiveData(MutableLiveData<State> stateLiveData) {
        this.stateLiveData = stateLiveData;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            int code = message.what;
            // Scroll changes made before the first SCROLL message fires each queue another one;
            // removing every pending message with this code lets that burst change the state only
            // once.
            this.weakHandler.removeMessage(code);
        }


        Integer what;
        if (message != null) {
            what = message.what;
        } else {
            what = null;
        }

        if (what == null || what != MESSAGE_CODE_SCROLL) {
            if (what != null && what == MESSAGE_CODE_IDLE) {
                this._stateLiveData.setValue(State.SCROLL_STATE_IDLE);
            }
        } else {
            this._stateLiveData.setValue(State.SCROLL_STATE_SCROLL);
            // Restart the idle timer. For example, scrolls at 0, 100 and 200 ms fire SCROLL at 300
            // and IDLE at 600, unless later scrolls push IDLE back further.
            this.weakHandler.removeMessage(MESSAGE_CODE_IDLE);
            this.weakHandler.sendEmptyMessageDelay(MESSAGE_CODE_IDLE, MESSAGE_DELAY);
        }

    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //不等于滚动表示是开始滚动
        if (State.SCROLL_STATE_SCROLL != this._stateLiveData.getValue()) {
            this.weakHandler.sendEmptyMessageDelay(MESSAGE_CODE_SCROLL, MESSAGE_DELAY);
        } else {
            this.weakHandler.removeMessage(MESSAGE_CODE_IDLE);
            this.weakHandler.sendEmptyMessageDelay(MESSAGE_CODE_IDLE, MESSAGE_DELAY);
        }

    }

    // Bits in defaultsMask select default values for the attrs and defStyleAttr arguments
    public StateNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StateNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Until the setter is called, the public getter returns the same object that handleMessage
        // writes to.
        this.stateLiveData = _stateLiveData;
        this.weakHandler = new WeakHandler<StateNestedScrollView>(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
