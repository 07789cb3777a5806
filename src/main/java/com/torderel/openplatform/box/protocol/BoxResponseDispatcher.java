/*
 * Offers each decoded response to the registered handlers in registration order until one accepts
 * it, then logs a JSON summary of the response and of the handler, if any, that took it. Handlers
 * sit in a copy-on-write list, so a dispatch in progress iterates a snapshot and is not disturbed
 * by registrations or removals made at the same time.
 */
package com.torderel.openplatform.box.protocol;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BoxResponseDispatcher {
    private final List<IBoxResponseHandler> mBoxResponseHandlers = new CopyOnWriteArrayList<>();

    public final void destroy() {
        mBoxResponseHandlers.clear();
    }

    public final void handleBoxResponse(BaseBoxResponse response) {
        if (response == null) {
            return;
        }
        IBoxResponseHandler destH = null;
        // The first handler returning true claims the response; later handlers are not asked.
        for (IBoxResponseHandler handler : mBoxResponseHandlers) {
            if (handler.handleResponse(response)) {
                destH = handler;
                break;
            }
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("描述", "蓝牙数据的分发");
        jsonObject.addProperty("TYPE", response.type);
        jsonObject.addProperty("CMD", response.cmd);
        jsonObject.addProperty("STATUS", response.status);
        jsonObject.addProperty("handle 搜索结果", destH != null);
        String functionName = destH == null ? null : destH.functionName();
        jsonObject.addProperty("handle 信息", functionName == null ? "" : functionName);
        Log.INSTANCE.debug(GsonUtils.Companion.toPrintJson(jsonObject));
    }

    public final void registerBoxResponseHandler(IBoxResponseHandler handler) {
        // The class-wide lock makes the contains check and the add one step across every
        // dispatcher instance, so a handler is never listed twice.
        synchronized (BoxResponseDispatcher.class) {
            if (!mBoxResponseHandlers.contains(handler)) {
                mBoxResponseHandlers.add(handler);
            }
        }
    }

    public final void unRegisterBoxResponseHandler(IBoxResponseHandler handler) {
        synchronized (BoxResponseDispatcher.class) {
            mBoxResponseHandlers.remove(handler);
        }
    }
}
