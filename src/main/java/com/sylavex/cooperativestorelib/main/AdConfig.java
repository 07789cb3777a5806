package com.sylavex.cooperativestorelib.main;

import java.util.List;

/**
 * Ad settings of the news feed: one placement per ad source and the order (sort) in which the
 * sources are tried: "ks", "gdt", "csj" (the cjs entry), "df" and "pj".
 */
public class AdConfig {
    public AdSource gdt;
    public AdSource ks;
    public AdSource pj;
    public AdSource cjs;
    public List<String> sort;

    public static class AdSource {
        public String appId;
        public ConfigFlow configFlow;
    }

    /** The feed-ad placement of a source. */
    public static class ConfigFlow {
        public String advertId;
    }
}
