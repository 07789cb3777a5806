package com.sylavex.cooperativestorelib.main.entity;

import com.sylavex.tab.AdItemView;

import java.util.List;

/**
 * One entry of the news/task list: a news item (opened at url) or an "advert" slot that an ad view
 * fills on the client.
 */
public class TaskEntity {
    public String type;
    public String title;
    public String url;
    public String cid;
    public String aid;
    public String detailBackActive;
    public String leftBottom;
    public int imgCount;
    public List<String> images;
    public transient AdItemView adView;
}
