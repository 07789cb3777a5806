package com.torderel.openplatform.box;

import org.json.JSONObject;

/**
 * Told of each box state change on the main thread; info carries the state's details or is null.
 */
public interface BoxStateListener {
    void onBoxStateChanged(BoxState boxState, JSONObject info);
}
