/*
 * Shows service notices from paged data, and each row has a time, an image, a title and a variable
 * list of name/value lines. DIFF_CALLBACK matches rows by msgId and compares the shown fields, and
 * onCreateViewHolder inflates a row binding. onBindViewHolder fills the row through
 * ServiceNotificationHolder.bindTo and then calls the optional bindCallBack with the item and
 * position. A create time before the current day's midnight shows the full date, and a later one
 * shows the time after a 今天 prefix. A row click passes the current item and position to the
 * optional onClickDetail function.
 */
package com.torderel.minicashbox.ui.message.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderel.cashbox_net_lib.response.message.MessageNoticeListResponse;
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.InnerItemServiceNotificationBinding;
import com.torderel.minicashbox.databinding.ItemServiceNotificationBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceNotificationAdapter extends
        PagingDataAdapter<MessageNoticeListResponse.Message, ServiceNotificationAdapter.ServiceNotificationHolder> {

    public static final Companion Companion = new Companion();
    /**
     * Both functions may be null. The no-argument constructor leaves both unset, and each call
     * site checks for null before invoking.
     */
    private final Function2 onClickDetail;
    private final Function2 bindCallBack;
    private static final DiffUtil.ItemCallback<MessageNoticeListResponse.Message> DIFF_CALLBACK = new DiffUtil.ItemCallback<MessageNoticeListResponse.Message>() {
        @Override
        public boolean areItemsTheSame(MessageNoticeListResponse.Message oldItem, MessageNoticeListResponse.Message newItem) {
            // Identity rests on msgId alone, so two null ids count as the same row.
            return Intrinsics.areEqual(oldItem.getMsgId(), newItem.getMsgId());
        }

        @Override
        public boolean areContentsTheSame(MessageNoticeListResponse.Message oldItem, MessageNoticeListResponse.Message newItem) {
            // Name, image and link are compared directly, and msgInfos entry by entry on name,
            // value and color. Two null lists are equal.
            if (!Intrinsics.areEqual(oldItem.getMsgName(), newItem.getMsgName()) || !Intrinsics.areEqual(oldItem.getMsgImage(), newItem.getMsgImage()) || !Intrinsics.areEqual(oldItem.getMsgLink(), newItem.getMsgLink())) {
                return false;
            } else {
                // Sizes are boxed so that a null list differs from an empty one. For example, old
                // null and new empty give null against 0, which are not equal, so the row rebinds.
                List oldMsgInfos = oldItem.getMsgInfos();
                Integer oldSize = oldMsgInfos != null ? Integer.valueOf(oldMsgInfos.size()) : null;
                List newMsgInfos = newItem.getMsgInfos();
                Integer newSize = newMsgInfos != null ? Integer.valueOf(newMsgInfos.size()) : null;
                if (!Intrinsics.areEqual(oldSize, newSize)) {
                    return false;
                }
                // Equal sizes mean newMsgInfos is also non-null here, so indexing both lists by i
                // stays within range.
                if (oldMsgInfos != null) {
                    for (int i = 0; i < oldMsgInfos.size(); i++) {
                        MessageNoticeListResponse.MsgInfo oldInfo = (MessageNoticeListResponse.MsgInfo) oldMsgInfos.get(i);
                        MessageNoticeListResponse.MsgInfo newInfo = (MessageNoticeListResponse.MsgInfo) newMsgInfos.get(i);
                        // A null entry matches only another null entry in the same slot.
                        if (oldInfo == null || newInfo == null) {
                            if (oldInfo != newInfo) {
                                return false;
                            }
                        } else if (!Intrinsics.areEqual(oldInfo.getName(), newInfo.getName()) || !Intrinsics.areEqual(oldInfo.getValue(), newInfo.getValue()) || !Intrinsics.areEqual(oldInfo.getColor(), newInfo.getColor())) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
    };
    /**
     * Uses Locale.CHINA and the default time zone, matching the Calendar in startOfToday. 年, 月 and
     * 日 print as literal text.
     */
    private final SimpleDateFormat withYearDateFormat;
    /**
     * 今天 is literal text, so only HH:mm:ss comes from the time.
     */
    private final SimpleDateFormat timeFormat;
    /**
     * Local midnight of the current day, refreshed on each bind. For example, a bind at 15:42 uses
     * that day's 00:00:00.000. A createTime below it shows the full date, and one at or above it shows 今天
     * HH:mm:ss.
     */
    private long zeroTimeMillis;

    /**
     * Calendar.getInstance already holds the current time in the default zone, so zeroing the
     * smaller fields gives today's 00:00:00.000.
     */
    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public ServiceNotificationAdapter() {
        this(null, null);
    }


    /**
     * Both functions receive the item and its adapter position, and their Unit result is ignored.
     */
    public ServiceNotificationAdapter(Function2<? super MessageNoticeListResponse.Message, ? super Integer, Unit> onClickDetail,
            Function2<? super MessageNoticeListResponse.Message, ? super Integer, Unit> bindCallBack) {
        super(DIFF_CALLBACK);
        this.onClickDetail = onClickDetail;
        this.bindCallBack = bindCallBack;
        this.withYearDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        this.timeFormat = new SimpleDateFormat("今天 HH:mm:ss", Locale.CHINA);
        // Midnight of the current day; older messages are shown with their full date
        Calendar caleder = Calendar.getInstance();
        // Seeds the cutoff at construction; bindTo recomputes it before each comparison, so a list
        // kept open past midnight still splits correctly.
        caleder.setTimeInMillis(System.currentTimeMillis());
        caleder.set(Calendar.HOUR_OF_DAY, 0);
        caleder.set(Calendar.MINUTE, 0);
        caleder.set(Calendar.SECOND, 0);
        caleder.set(Calendar.MILLISECOND, 0);
        this.zeroTimeMillis = caleder.getTime().getTime();
    }

    public final Function2 getBindCallBack() {
        return this.bindCallBack;
    }

    public final Function2 getOnClickDetail() {
        return this.onClickDetail;
    }

    @Override
    public void onBindViewHolder(ServiceNotificationHolder holder, int position) {
        // getItem also reports the access to Paging, which can start loading a neighbouring page.
        MessageNoticeListResponse.Message item = this.getItem(position);
        holder.bindTo(item);
        // Runs after bindTo on every bind, even for a null placeholder item, which is passed
        // through as null with its position.
        Function2 bindCallBack = this.getBindCallBack();
        if (bindCallBack != null) {
            bindCallBack.invoke(item, position);
        }

    }

    @Override
    public ServiceNotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToParent lets RecyclerView add the row itself, while parent
        // supplies the layout params.
        ItemServiceNotificationBinding binding = ItemServiceNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ServiceNotificationAdapter.ServiceNotificationHolder(binding);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public final class ServiceNotificationHolder extends RecyclerView.ViewHolder {
        private final ItemServiceNotificationBinding binding;

        /**
         * Fills the row from one message and rebuilds its name/value lines from scratch each time.
         */
        public final void bindTo(MessageNoticeListResponse.Message data) {
            String text;
            // A placeholder slot returns null from getItem, and the row is then left as it is.
            if (data == null) {
                return;
            }

            Long createTime = data.getCreateTime();
            if (createTime != null) {
                TextView timeTv = this.binding.timeTv;
                ServiceNotificationAdapter.this.zeroTimeMillis = startOfToday();
                // createTime is read again from data before each use. The unboxing in the
                // comparison and in new Date depends on the null check above.
                createTime = data.getCreateTime();
                // The comparison is strict, so a create time exactly at the cutoff formats as 今天
                // 00:00:00.
                if (createTime < ServiceNotificationAdapter.this.zeroTimeMillis) {
                    SimpleDateFormat byYearDateFormat = ServiceNotificationAdapter.this.withYearDateFormat;
                    createTime = data.getCreateTime();
                    text = byYearDateFormat.format(new Date(createTime));
                } else {
                    SimpleDateFormat timeFormat = ServiceNotificationAdapter.this.timeFormat;
                    createTime = data.getCreateTime();
                    text = timeFormat.format(new Date(createTime));
                }

                timeTv.setText(text);
            } else {
                this.binding.timeTv.setText("");
            }

            ImageLoaderOptions.Builder builder = (new ImageLoaderOptions.Builder()).setView(this.binding.iconIv);
            text = data.getMsgImage();
            // A null image falls back to an empty URL, so showImage still runs for this row's view
            // instead of being skipped.
            if (text == null) {
                text = "";
            }

            ImageLoaderOptions options = builder.setDestNetUrl(text).setDestScaleType(ImageView.ScaleType.FIT_CENTER).builder();
            ImageLoaderManager.INSTANCE.showImage(options);
            this.binding.titleTv.setText(data.getMsgName());
            // Clears the sub-lines from the previous bind. Without this, a recycled row would pile
            // up lines from every item it has shown.
            this.binding.contentLy.removeAllViews();
            List infoList = data.getMsgInfos();
            boolean noInfos = false;
            // A null or empty msgInfos leaves the container empty after the clear above.
            if (infoList != null && !infoList.isEmpty()) {
                noInfos = false;
            } else {
                noInfos = true;
            }

            if (!noInfos) {
                List list = data.getMsgInfos();
                for (Object element : list) {
                    MessageNoticeListResponse.MsgInfo infoBean = (MessageNoticeListResponse.MsgInfo) element;
                    // Each entry gets its own sub-row, and it is attached to contentLy below
                    // rather than by inflate.
                    InnerItemServiceNotificationBinding item = InnerItemServiceNotificationBinding.inflate(LayoutInflater.from(this.binding.getRoot().getContext()), this.binding.contentLy, false);
                    item.subTitleTv.setText(infoBean.getName());
                    item.subContentTv.setText(infoBean.getValue());
                    String color = infoBean.getColor();
                    boolean noColor = false;
                    // A null or empty color uses color_333333, and otherwise the string goes to
                    // Color.parseColor, in a form such as #FF5722.
                    if (color != null && color.length() != 0) {
                        noColor = false;
                    } else {
                        noColor = true;
                    }

                    if (noColor) {
                        item.subContentTv.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.color_333333));
                    } else {
                        item.subContentTv.setTextColor(Color.parseColor(infoBean.getColor()));
                    }

                    this.binding.contentLy.addView(item.getRoot());
                }
            }

        }

        public ServiceNotificationHolder(ItemServiceNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read at click time, and a NO_POSITION result or a null onClickDetail
            // skips the call. The item passed along can be null for a placeholder slot.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Function2 onClickDetail = ServiceNotificationAdapter.this.getOnClickDetail();
                    int position = ServiceNotificationHolder.this.getBindingAdapterPosition();
                    if (onClickDetail != null && position != RecyclerView.NO_POSITION) {
                        onClickDetail.invoke(ServiceNotificationAdapter.this.getItem(position), position);
                    }

                }
            });

        }
    }
}
