package com.sylavex.cooperativestorelib.main;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

import java.util.List;

/**
 * What NewsProviderManager reports, on the main thread. Each screen takes the parts it needs.
 */
public interface NewsListCallback {
    default void onConfigLoaded(NewsConfig config) {
    }

    default void onTabsLoaded(List<NewsTabEntity> tabs) {
    }

    /** One page: the server's whole response (the new configuration) and its entries. */
    default void onDataLoaded(String json, List<TaskEntity> tasks) {
    }

    default void onTaskListLoaded(List<TaskEntity> tasks) {
    }
}
