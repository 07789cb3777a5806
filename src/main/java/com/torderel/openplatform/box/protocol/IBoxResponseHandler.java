package com.torderel.openplatform.box.protocol;

/**
 * Acts on one kind of box response; returning true consumes the response.
 */
public interface IBoxResponseHandler {
    String functionName();

    boolean handleResponse(BaseBoxResponse boxResponse);
}
