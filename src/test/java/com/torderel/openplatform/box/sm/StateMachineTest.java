/*
 * Checks the hierarchical state machine on a small tree. A transition exits states up to, but not
 * including, the one shared by source and target, then enters down to the target. A message a
 * state returns NOT_HANDLED for is offered to its parent. The test calls idle() to run the queued
 * messages before checking the log.
 */
package com.torderel.openplatform.box.sm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StateMachineTest {
    private static final int MSG_CONNECTED = 1;
    private static final int MSG_SWIPE = 2;
    private static final int MSG_DISCONNECTED = 3;

    /** connected and disconnected under a default state; trading under connected. */
    private static class BoxMachine extends StateMachine {
        final List<String> log = new ArrayList<>();
        /**
         * Root of the tree: it handles every message that reaches it, logging it, and on
         * MSG_DISCONNECTED moves to disconnected from whichever state is current.
         */
        final State defaultState = new Recording("default") {
            @Override
            public boolean processMessage(Message msg) {
                log.add("default:" + msg.what);
                if (msg.what == MSG_DISCONNECTED) {
                    transitionTo(disconnected);
                }
                return HANDLED;
            }
        };
        final State disconnected = new Recording("disconnected") {
            @Override
            public boolean processMessage(Message msg) {
                if (msg.what != MSG_CONNECTED) {
                    return NOT_HANDLED;
                }
                transitionTo(connected);
                return HANDLED;
            }
        };
        final State connected = new Recording("connected") {
            @Override
            public boolean processMessage(Message msg) {
                if (msg.what != MSG_SWIPE) {
                    return NOT_HANDLED;
                }
                transitionTo(trading);
                return HANDLED;
            }
        };
        /**
         * Trading keeps State's own processMessage; the test shows a message given to it going on
         * to connected.
         */
        final State trading = new Recording("trading");

        BoxMachine() {
            super("test");
            // addState(child, parent) builds the tree: default, then disconnected and connected
            // under it, then trading under connected.
            addState(defaultState);
            addState(disconnected, defaultState);
            addState(connected, defaultState);
            addState(trading, connected);
            setInitialState(disconnected);
            // Starting enters from the root down to the initial state, logging "enter default"
            // then "enter disconnected".
            start();
        }

        /**
         * Logs every entry and exit so the test can check their order.
         */
        class Recording extends State {
            private final String name;

            Recording(String name) {
                this.name = name;
            }

            @Override
            public void enter() {
                log.add("enter " + name);
            }

            @Override
            public void exit() {
                log.add("exit " + name);
            }
        }

        void idle() {
            // Runs the messages waiting on the machine's looper so their effects are in the log
            // before the test reads it.
            shadowOf(getHandler().getLooper()).idle();
        }
    }

    @Test
    public void transitionsExitAndEnterBelowTheSharedStateAndUnhandledMessagesGoUp() {
        BoxMachine machine = new BoxMachine();
        machine.sendMessage(MSG_CONNECTED);
        machine.sendMessage(MSG_SWIPE);
        machine.sendMessage(MSG_CONNECTED); // neither trading nor connected takes it
        machine.idle();

        assertEquals(machine.trading, machine.getCurrentState());
        // Trace: CONNECTED swaps disconnected for connected without leaving default; SWIPE only
        // enters trading, since connected is its parent; the last CONNECTED is passed up by
        // trading and connected and logged by default.
        assertEquals(List.of("enter default", "enter disconnected", "exit disconnected", "enter connected",
                "enter trading", "default:" + MSG_CONNECTED), machine.log);

        machine.log.clear();
        machine.sendMessage(MSG_DISCONNECTED);
        machine.idle();
        // Default logs the message before the exits, so the transition is carried out after
        // processMessage returns; it then exits trading and connected, keeps default and enters
        // disconnected.
        assertEquals(List.of("default:" + MSG_DISCONNECTED, "exit trading", "exit connected", "enter disconnected"),
                machine.log);
    }
}
