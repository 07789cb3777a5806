/*
 * Backs a list of bound cash-box devices, where each row is a Model holding a serial, an optional
 * TUSN and a DeviceAuthStatus. Devices are added by serial or by BoxModel, and a serial that is
 * already present is ignored. enableDevice moves devices through the status values, and on each
 * real change it re-sorts with BoxModelComparator and refreshes the list. getView maps each status
 * to a row state: standby or not-supported text, an arrow with select text, a running progress
 * animation, or a check mark. Every lookup by serial is a linear scan.
 */
package com.torderel.minicashbox.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torderel.minicashbox.R;
import com.torderel.openplatform.model.BoxModel;
import com.torderel.openplatform.util.CashBoxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BindedDeviceAdapter extends BaseAdapter {

    public enum DeviceAuthStatus {
        /**
         * 设备准备中
         */
        NOT_FOUND,
        /**
         * 设备已发现
         */
        FOUNDED,
        /**
         * 设备连接中
         */
        CONNECTING,
        /**
         * 设备认证成功
         */
        CONNECT_OK,
        /**
         * 设备不支持
         */
        NOT_SUPPORT
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mIsAudioDev;
    /**
     * 设备列表
     */
    private ArrayList<Model> mBoxContainer;

    private BoxModelComparator mBoxModelComparator;

    /**
     * isAudioDev only decides whether the standby description is shown on NOT_FOUND rows.
     */
    public BindedDeviceAdapter(Context context, boolean isAudioDev) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBoxContainer = new ArrayList<>();
        this.mIsAudioDev = isAudioDev;
        mBoxModelComparator = new BoxModelComparator();
    }

    /**
     * Linear search on sn that returns the first match or null. Both addBox methods keep serials
     * unique.
     */
    private Model findModel(String deviceSn) {
        for (Model model : mBoxContainer) {
            if (TextUtils.equals(deviceSn, model.sn)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Applies the text appearance to a span covering the whole string resource.
     */
    private static SpannableString formatString(Context context, int textId, int appearenceId) {
        String text = context.getString(textId);
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new TextAppearanceSpan(context, appearenceId), 0, text.length(), 0);
        return sp;
    }

    private void updateSnText(ViewHolder viewHolder, @NonNull Model model) {
        if (TextUtils.isEmpty(model.boxTusn)) {
            viewHolder.mDeviceSn.setText(mContext.getString(R.string.sn_text, model.sn));
        } else {
            viewHolder.mDeviceSn.setText(mContext.getString(R.string.app_tusn_text, model.boxTusn));
        }
    }

    public void addBox(String device_sn) {
        if (null != findModel(device_sn)) {
            return;
        }
        Model model = new Model();
        model.sn = device_sn;
        // With an empty TUSN, the row text uses the serial.
        model.boxTusn = "";
        model.status = DeviceAuthStatus.NOT_FOUND;
        // The list is not re-sorted or notified here, so the new row appears only on the next
        // notifyDataSetChanged.
        mBoxContainer.add(model);
    }

    public void clearBox() {
        mBoxContainer.clear();
    }

    public void enableDevice(String device_sn, DeviceAuthStatus status) {
        Model model = findModel(device_sn);
        if (null != model) {
            // Only a real status change sorts and refreshes. Collections.sort is stable, so rows
            // of equal rank keep their insertion order.
            if (model.status != status) {
                model.status = status;
                Collections.sort(mBoxContainer, mBoxModelComparator);
                notifyDataSetChanged();
            }
        }
    }

    public List<String> getAllModelSn() {
        List<String> res = new ArrayList<>();
        for (Model model : mBoxContainer) {
            res.add(model.sn);
        }
        return res;
    }

    /**
     * FOUNDED, CONNECTING and CONNECT_OK count as available. NOT_FOUND and NOT_SUPPORT devices are
     * left out.
     */
    public List<String> getAvailableModelSn() {
        List<String> res = new ArrayList<>();
        for (Model model : mBoxContainer) {
            if (DeviceAuthStatus.CONNECTING == model.status || DeviceAuthStatus.CONNECT_OK == model.status ||
                    DeviceAuthStatus.FOUNDED == model.status) {
                res.add(model.sn);
            }
        }
        return res;
    }

    public Model getBoxModel(String boxSn) {
        return findModel(boxSn);
    }

    @Override
    public int getCount() {
        return mBoxContainer.size();
    }

    @Override
    public Object getItem(int position) {
        return mBoxContainer.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever a sort moves a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        ViewHolder viewHolder;
        // Rows are recycled, so each status branch below sets the visibility of both the
        // description and the icon instead of relying on the inflated defaults.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.binded_device_item, null);

            viewHolder.mDeviceSn = (TextView) view.findViewById(R.id.tv_text1);
            viewHolder.mDescription = (TextView) view.findViewById(R.id.tv_text2);
            viewHolder.mRightIv = (ImageView) view.findViewById(R.id.iv_right_icon);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        Model model = (Model) getItem(position);

        updateSnText(viewHolder, model);

        if (model.status == DeviceAuthStatus.NOT_FOUND) {
            viewHolder.mRightIv.setVisibility(View.GONE);

            if (mIsAudioDev) {
                viewHolder.mDescription.setVisibility(View.GONE);
            } else {
                viewHolder.mDescription.setVisibility(View.VISIBLE);
            }

            viewHolder.mDescription.setText(R.string.device_standby);

            view.setClickable(false);
        } else if (model.status == DeviceAuthStatus.NOT_SUPPORT) {
            viewHolder.mRightIv.setVisibility(View.GONE);
            viewHolder.mDescription.setVisibility(View.VISIBLE);
            viewHolder.mDescription.setText(R.string.device_not_support);
            view.setClickable(false);
        } else if (model.status == DeviceAuthStatus.FOUNDED) {
            view.setClickable(false);
            viewHolder.mRightIv.setVisibility(View.VISIBLE);
            viewHolder.mRightIv.setImageResource(R.drawable.ic_applist_right_arrow);
            viewHolder.mDescription.setVisibility(View.VISIBLE);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(formatString(mContext, R.string.choice, R.style.BtBoxSelectTextAppearance));
            // subSequence of the builder keeps the span, so the styled text is what gets shown.
            viewHolder.mDescription.setText(sb.subSequence(0, sb.length()));
        } else if (model.status == DeviceAuthStatus.CONNECTING) {
            viewHolder.mRightIv.setVisibility(View.VISIBLE);
            viewHolder.mRightIv.setImageResource(R.drawable.anim_progressbar_bg);

            ((AnimationDrawable) (viewHolder.mRightIv.getDrawable())).start();
            viewHolder.mDescription.setVisibility(View.GONE);
        } else if (model.status == DeviceAuthStatus.CONNECT_OK) {
            viewHolder.mRightIv.setVisibility(View.VISIBLE);
            viewHolder.mRightIv.setImageResource(R.drawable.ic_check_ok);
            viewHolder.mDescription.setVisibility(View.GONE);
        }
        return view;
    }

    public boolean hasBox(String sn) {
        return null != findModel(sn);
    }

    public boolean inBoxList(String box_sn) {
        // The serial must pass CashBoxUtils.isBoxUDID before it is looked up. If it fails that
        // check, the result is false even when the serial is in the list.
        boolean ret = CashBoxUtils.isBoxUDID(box_sn);
        if (ret) {
            ret = (null != findModel(box_sn));
        }

        return ret;
    }

    public void addBox(BoxModel boxModel) {
        if (null != findModel(boxModel.getBoxSn())) {
            return;
        }
        Model model = new Model();
        model.sn = boxModel.getBoxSn();
        // Unlike the serial-only overload, the TUSN here is taken from the BoxModel.
        model.boxTusn = boxModel.getBoxTusn();
        model.status = DeviceAuthStatus.NOT_FOUND;
        mBoxContainer.add(model);
    }

    public class Model {
        public String sn;
        public String boxTusn;  // when not empty, boxTusn is shown instead of sn
        public DeviceAuthStatus status;
    }

    public class ViewHolder {
        TextView mDeviceSn;
        TextView mDescription;
        ImageView mRightIv;
    }

    /**
     * Sorts NOT_SUPPORT last and NOT_FOUND before it; FOUNDED, CONNECTING and CONNECT_OK compare
     * equal and come first. Example:
     * [NOT_SUPPORT, NOT_FOUND, FOUNDED] becomes [FOUNDED, NOT_FOUND, NOT_SUPPORT].
     */
    public class BoxModelComparator implements Comparator<Model> {

        /**
         * The private constructor means only the adapter creates comparators.
         */
        private BoxModelComparator() {}

        @Override
        public int compare(Model model1, Model model2) {
            if (model1.status == model2.status) {
                return 0;
            } else if (model1.status == DeviceAuthStatus.NOT_SUPPORT) {
                return 1;
            } else if (model2.status == DeviceAuthStatus.NOT_SUPPORT) {
                return -1;
            } else if (model1.status == DeviceAuthStatus.NOT_FOUND) {
                return 1;
            } else if (model2.status == DeviceAuthStatus.NOT_FOUND) {
                return -1;
            } else {
                // for FOUNDED CONNECT_OK CONNECTING
                return 0;
            }
        }

    }
}
