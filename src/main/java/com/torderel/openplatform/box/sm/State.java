package com.torderel.openplatform.box.sm;

import android.os.Message;

/**
 * Base of the states of a {@link StateMachine}: enter and exit do nothing, and no message is
 * handled, so every message goes on to the parent state.
 */
public class State implements IState {
    @Override
    public void enter() {
    }

    @Override
    public void exit() {
    }

    @Override
    public boolean processMessage(Message msg) {
        return NOT_HANDLED;
    }

    /**
     * The simple class name, without the enclosing class.
     */
    @Override
    public String getName() {
        String name = getClass().getName();
        return name.substring(Math.max(name.lastIndexOf('$'), name.lastIndexOf('.')) + 1);
    }
}
