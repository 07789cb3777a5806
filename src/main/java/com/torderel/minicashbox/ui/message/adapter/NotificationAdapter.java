/*
 * Renders message-center notifications from paged data in a RecyclerView. PagingDataAdapter feeds
 * items that are diffed by DIFF_CALLBACK, onCreateViewHolder inflates one item binding per row,
 * and ViewHolder.bindTo fills in the time, title, status icon, image, content and detail group
 * from a Data item. A push time before the current day's midnight shows the full date, and a later
 * one shows only the time after a 今天 prefix. A row click looks up the item at the holder's current
 * position and passes it to the IAdapterListener set through setAdapterListener, if one is set.
 */
package com.torderel.minicashbox.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torderel.cashbox_net_lib.response.message.MessageCenterCommonListResponse;
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.ItemMessageNotificationViewBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationAdapter extends
        PagingDataAdapter<MessageCenterCommonListResponse.Data, NotificationAdapter.ViewHolder> {

    public static final Companion Companion = new Companion();
    /**
     * Rows are matched by id, and Intrinsics.areEqual treats two null ids as the same item.
     */
    private static final DiffUtil.ItemCallback<MessageCenterCommonListResponse.Data> DIFF_CALLBACK = new DiffUtil.ItemCallback<MessageCenterCommonListResponse.Data>() {
        @Override
        public boolean areItemsTheSame(MessageCenterCommonListResponse.Data oldItem, MessageCenterCommonListResponse.Data newItem) {
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(MessageCenterCommonListResponse.Data oldItem, MessageCenterCommonListResponse.Data newItem) {
            // Title, content, image URL, skip URL, push time and status count as content, so a
            // change to any of them rebinds the row.
            return
                    Objects.equals(oldItem.getTitle(), newItem.getTitle()) &&
                            Objects.equals(oldItem.getPushTimeLong(), newItem.getPushTimeLong()) &&
                            Objects.equals(oldItem.getStatus(), newItem.getStatus()) &&
                            Objects.equals(oldItem.getContent(), newItem.getContent()) &&
                            Objects.equals(oldItem.getImgUrl(), newItem.getImgUrl()) &&
                            Objects.equals(oldItem.getSkipUrl(), newItem.getSkipUrl())
                    ;
        }
    };
    private IAdapterListener adapterListener;
    /**
     * Built with Locale.CHINA and the default time zone, the same zone Calendar.getInstance uses
     * in startOfToday, so the cutoff and the printed time agree. The characters 年, 月 and 日 are not
     * pattern letters, so they print as literal text.
     */
    private final SimpleDateFormat withYearDateFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm:ss", Locale.CHINA
    );
    /**
     * 今天 is literal text in the pattern, so only HH:mm:ss is filled in from the time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "今天 HH:mm:ss", Locale.CHINA
    );
    /**
     * This value is taken again on each bind. A bind at 15:42 uses that day's 00:00:00.000 as its
     * cutoff. An item pushed at 09:05 that day shows 今天 09:05:00, and one pushed at 23:59 the day
     * before shows its full date.
     */
    private long zeroTimeMillis;


    public NotificationAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * Returns the epoch milliseconds of today's 00:00:00.000 in the default time zone. It does
     * this by zeroing the hour, minute, second and millisecond of the current time.
     */
    private static long startOfToday() {
        // Midnight of the current day; older items are shown with their full date
        Calendar caleder = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        caleder.setTimeInMillis(currentTime);
        caleder.set(Calendar.HOUR_OF_DAY, 0);
        caleder.set(Calendar.MINUTE, 0);
        caleder.set(Calendar.SECOND, 0);
        caleder.set(Calendar.MILLISECOND, 0);
        Date startOfDay = caleder.getTime();
        return startOfDay.getTime();
    }

    public final IAdapterListener getAdapterListener() {
        return adapterListener;
    }

    /**
     * Public wrapper over the protected getItem, and like it, returns null for a placeholder slot.
     */
    public final MessageCenterCommonListResponse.Data getDataItem(int position) {
        return this.getItem(position);
    }

    public final void setAdapterListener(IAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem also reports the access to Paging, which can start loading a neighbouring page.
        holder.bindTo(this.getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToParent lets RecyclerView add the row itself, while parent
        // still supplies the layout params.
        ItemMessageNotificationViewBinding binding = ItemMessageNotificationViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ViewHolder(
                binding
        );
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessageNotificationViewBinding binding;

        public final void bindTo(MessageCenterCommonListResponse.Data data) {
            // getItem gives null for a placeholder slot, and in that case no view in the row is
            // touched.
            if (data == null) {

            } else {
                // A missing push time clears the text, because a recycled row may still show the
                // previous item's time.
                if ((data.getPushTimeLong() == null)) {
                    binding.timeTv.setText("");
                } else {
                    TextView timeTv = binding.timeTv;
                    String text;
                    // The cutoff is recomputed on every bind, so rows bound after midnight compare
                    // against the new day.
                    NotificationAdapter.this.zeroTimeMillis = startOfToday();
                    // The comparison is strict, so a push time of exactly 00:00:00.000 today
                    // counts as today and shows 今天 00:00:00.
                    if (data.getPushTimeLong() < NotificationAdapter.this.zeroTimeMillis) {
                        SimpleDateFormat format = NotificationAdapter.this.withYearDateFormat;
                        text = format.format(new Date(data.getPushTimeLong()));
                    } else {
                        SimpleDateFormat format = NotificationAdapter.this.timeFormat;
                        text = format.format(new Date(data.getPushTimeLong()));
                    }

                    timeTv.setText(text);
                }

                binding.titleTv.setText(data.getTitle());
                Integer status = data.getStatus();
                // Only status 0 shows the running icon, and null or any other value shows the
                // ended icon.
                if (status == null || status.intValue() != 0) {
                    binding.runningIv.setImageResource(R.drawable.service_end);
                } else {
                    binding.runningIv.setImageResource(R.drawable.service_running);
                }

                // Visibility is set on both branches because holders are recycled. A null or empty
                // URL hides the image.
                if ((data.getImgUrl() == null || data.getImgUrl().length() == 0)) {
                    binding.iconIv.setVisibility(View.GONE);
                } else {
                    binding.iconIv.setVisibility(View.VISIBLE);
                    ImageLoaderOptions options = (new ImageLoaderOptions.Builder())
                            .setView(binding.iconIv)
                            .setDestNetUrl(data.getImgUrl())
                            .setDestScaleType(ImageView.ScaleType.FIT_XY).builder();
                    ImageLoaderManager.INSTANCE.showImage(options);
                }

                // As with the image, a null or empty content hides the text view instead of
                // showing an empty line.
                if ((data.getContent() == null || data.getContent().length() == 0)) {
                    binding.contentTv.setVisibility(View.GONE);
                } else {
                    binding.contentTv.setVisibility(View.VISIBLE);
                    binding.contentTv.setText(data.getContent());
                }

                // isBlank treats a skipUrl of only whitespace as absent, so the detail group shows
                // only when the URL has a visible character.
                binding.groupDetail.setVisibility((data.getSkipUrl() == null || StringsKt.isBlank(data.getSkipUrl()) ? View.GONE : View.VISIBLE));
            }
        }

        public ViewHolder(ItemMessageNotificationViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder, and the position is read at click time because
            // the holder may have been rebound to another item since it was created.
            binding.getRoot().setOnClickListener((v) -> {
                int position = this.getBindingAdapterPosition();
                // NO_POSITION comes back while the row is being removed or while adapter updates
                // are pending, and the click is ignored then.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MessageCenterCommonListResponse.Data data = NotificationAdapter.this.getItem(position);
                if (data == null) {
                } else {
                    NotificationAdapter.IAdapterListener listener = NotificationAdapter.this.getAdapterListener();
                    // With no listener set, a click does nothing.
                    if (listener == null) {
                    } else {
                        listener.onClickDetail(data);
                    }
                }
            });
        }
    }


    /**
     * Host callbacks; onClickDetail receives the clicked row's item, which the click handler has
     * already checked for null.
     */
    public interface IAdapterListener {
        void onCurrentListChanged(List<MessageCenterCommonListResponse.Data> oldList, List<MessageCenterCommonListResponse.Data> newList);

        void onClickDetail(MessageCenterCommonListResponse.Data bean);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
