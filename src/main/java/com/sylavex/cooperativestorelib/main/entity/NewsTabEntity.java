package com.sylavex.cooperativestorelib.main.entity;

/**
 * One news category tab as the feed configuration lists it. isSelected is set on the client only.
 */
public class NewsTabEntity {
    public String cid;
    public String name;
    public String type;
    public transient boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
