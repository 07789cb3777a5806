/*
 * Receives changes in box state and each response parsed from the box.
 */
package com.torderel.openplatform.box;

import com.torderel.openplatform.box.protocol.BaseBoxResponse;

public interface BoxResponseListener {
    void onBoxStateChanged(BoxState boxState);

    void onBoxResponse(BaseBoxResponse responseFromBox);
}
