package com.torderel.openplatform.box.protocol;

/**
 * Reply to an IC card command (type 0xE3); data is the reply's bytes as lower-case hex.
 */
public class ICCardResponse extends BaseBoxResponse {
    public static final int IC_CARD_TYPE = 0xE3;
    private String data;

    public ICCardResponse() {
        type = IC_CARD_TYPE;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Checks the type only, so every IC card command's reply matches.
     */
    public static boolean isICCardResponse(BaseBoxResponse response) {
        return response != null && response.type == IC_CARD_TYPE;
    }
}
