package com.torderel.openplatform.box.sm;

import android.os.Message;

/**
 * 状态机的状态接口
 */
public interface IState {
    /**
     * Interface constants are implicitly public static final. processMessage returns one of these
     * two values.
     */
    boolean HANDLED = true;
    boolean NOT_HANDLED = false;

    /**
     * 进入状态
     */
    void enter();


    /**
     * 退出状态
     */
    void exit();


    /**
     * 执行消息
     *
     * @param msg 需要执行的消息
     * @return HANDLED - 已处理, NOT_HANDLED - 未处理
     */
    boolean processMessage(Message msg);


    /**
     * 返回状态名
     *
     * @return 状态名
     */
    String getName();
}
