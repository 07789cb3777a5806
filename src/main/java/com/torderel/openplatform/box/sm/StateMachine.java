package com.torderel.openplatform.box.sm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.torderel.commonlib.logger.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A hierarchical state machine running on its own thread. States form a tree through
 * {@link #addState(State, State)}. A message goes to the current state and, while a state returns
 * NOT_HANDLED, on to its parents. {@link #transitionTo} takes effect once the message has been
 * processed: the states below the deepest state shared by the old and the new branch are exited
 * from the bottom up, then the new branch is entered from the top down. Moving to an active state
 * enters and exits nothing above it.
 */
public class StateMachine {
    private static final Object INIT_TOKEN = new Object();
    private static final Object QUIT_TOKEN = new Object();

    private final String mName;
    private final Map<State, State> mParents = new HashMap<>();
    private final List<State> mActive = new ArrayList<>();
    private State mInitialState;
    private volatile State mCurrentState;
    private State mDestState;
    private volatile Handler mHandler;

    protected StateMachine(String name) {
        mName = name;
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
    }

    public final void addState(State state) {
        addState(state, null);
    }

    public final void addState(State state, State parent) {
        if (parent != null && !mParents.containsKey(parent)) {
            addState(parent, null);
        }
        mParents.put(state, parent);
    }

    public final void setInitialState(State initialState) {
        mInitialState = initialState;
    }

    /**
     * Enters the initial state and its ancestors, root first, before any message queued later.
     */
    public void start() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(0, INIT_TOKEN));
        }
    }

    /**
     * Exits every active state and stops the thread; messages not yet processed are dropped.
     */
    public void quitNow() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(0, QUIT_TOKEN));
        }
    }

    /**
     * Null once the machine has quit.
     */
    public final Handler getHandler() {
        return mHandler;
    }

    public final IState getCurrentState() {
        return mCurrentState;
    }

    public final void transitionTo(IState destState) {
        mDestState = (State) destState;
    }

    public final Message obtainMessage() {
        return Message.obtain(mHandler);
    }

    public final Message obtainMessage(int what) {
        return Message.obtain(mHandler, what);
    }

    public void sendMessage(Message msg) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void sendMessage(int what) {
        sendMessage(Message.obtain(mHandler, what));
    }

    public void sendMessage(int what, Object obj) {
        sendMessage(Message.obtain(mHandler, what, obj));
    }

    public void sendMessage(int what, int arg1) {
        sendMessage(Message.obtain(mHandler, what, arg1, 0));
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendMessage(Message.obtain(mHandler, what, arg1, arg2, obj));
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        sendMessageDelayed(Message.obtain(mHandler, what), delayMillis);
    }

    public void sendMessageDelayed(int what, Object obj, long delayMillis) {
        sendMessageDelayed(Message.obtain(mHandler, what, obj), delayMillis);
    }

    private void sendMessageDelayed(Message msg, long delayMillis) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Called for a message that no state of the current branch handled.
     */
    protected void unhandledMessage(Message msg) {
        Log.INSTANCE.debug(mName + " unhandled message " + msg.what + " in " + mCurrentState);
    }

    private void processMessage(Message msg) {
        if (msg.obj == INIT_TOKEN) {
            mDestState = mInitialState;
        } else if (msg.obj == QUIT_TOKEN) {
            exitUpTo(null);
            mCurrentState = null;
            Looper looper = mHandler.getLooper();
            mHandler = null;
            looper.quit();
            return;
        } else {
            State state = mCurrentState;
            while (state != null && !state.processMessage(msg)) {
                state = mParents.get(state);
            }
            if (state == null) {
                unhandledMessage(msg);
            }
        }
        performTransitions();
    }

    private void performTransitions() {
        while (mDestState != null) {
            State dest = mDestState;
            mDestState = null;
            List<State> toEnter = new ArrayList<>();
            State common = dest;
            while (common != null && !mActive.contains(common)) {
                toEnter.add(0, common);
                common = mParents.get(common);
            }
            exitUpTo(common);
            for (State state : toEnter) {
                mActive.add(state);
                state.enter();
            }
            mCurrentState = dest;
        }
    }

    /**
     * Exits the active states below {@code ancestor}, deepest first; a null ancestor exits all.
     */
    private void exitUpTo(State ancestor) {
        while (!mActive.isEmpty() && mActive.get(mActive.size() - 1) != ancestor) {
            mActive.remove(mActive.size() - 1).exit();
        }
    }
}
