/*
 * Downloads a firmware package for the current cash box, checks it, writes it to the box and shows
 * the progress of each stage. The upgrade info arrives as a serializable intent extra. initData
 * starts the download at once, and the button wired in initView retries it. An AsyncTask streams
 * the file to firmware.bin and compares its MD5 with the expected value before writeFirmware hands
 * the file to the box. Box state callbacks reach mBoxStateListener and become messages for
 * mUiHandler, which updates the views and, on success, forwards the same intent to the success
 * screen.
 */
package com.torderel.minicashbox;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.commonlib.bus.FlowBus;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.http.model.UpgradeMyMposResponse;
import com.torderel.minicashbox.ui.CountdownDialog;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.minicashbox.utils.CommonUtil;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.BoxStateListener;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BoxUpdateActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes a serializable DeviceUpgradeinfo; if it is
     * absent, no download starts on create.
     */
    public static final String BOX_UPGRADE_INFO = "deviceUpgradeInfo";
    public static final String BOX_SN_KEY = "box_sn";

    private TitleBar mTitlebar;
    private TextView mDownloadTv;
    private TextView mDownloadProgressTv;
    private ImageView mDownloadProgressIv;
    private Button mDownloadProgressBtn;
    private TextView mBoxUpgradeTv;
    private ImageView mFirmwareUpdateProgressIv;
    private TextView mFirmwareUpdateProgressTv;
    private TextView mBoxUpgradeFailedTipTv;
    private TextView mTips3Tv;

    private ICashBox mBox;

    /**
     * Set from the intent in initData; the retry button, the MD5 check and the success branch all
     * read its fields.
     */
    private UpgradeMyMposResponse.DeviceUpgradeinfo mUpgradeinfo;

    /**
     * Created in initData with the no-argument constructor while onCreate runs, so it is bound to
     * the main looper and every view change driven by box callbacks runs there.
     */
    private Handler mUiHandler;
    /**
     * Message codes for mUiHandler; only the progress message carries data, the percentage in
     * arg1.
     */
    private static final int MSG_WHAT_UPDATE_PREGRESS = 1000;
    private static final int MSG_WHAT_UPDATE_FINISHED = 1001;
    private static final int MSG_WHAT_DISCONNECT = 1002;
    private static final int MSG_WHAT_UPDATE_FAILED = 1003;

    /**
     * The launching intent, kept so that its extras travel on to BoxUpdateSuccessActivity once its
     * target class is swapped.
     */
    private Intent mIntent;

    /**
     * Turns box state changes into handler messages instead of touching views directly; it is
     * registered only when writeFirmware starts a write.
     */
    private BoxStateListener mBoxStateListener = new BoxStateListener() {
        @Override
        public void onBoxStateChanged(BoxState boxState, JSONObject obj) {
            switch (boxState) {
                case BOX_FINISH_FIRMWARE:
                    mUiHandler.sendMessage(mUiHandler.obtainMessage(MSG_WHAT_UPDATE_FINISHED));
                    break;
                case BOX_UPDATING_FIRMWARE:
                    // optInt gives 0 when the progress key is missing, so the screen shows 0
                    // rather than failing.
                    int progress = obj.optInt("progress");
                    mUiHandler.sendMessage(mUiHandler.obtainMessage(MSG_WHAT_UPDATE_PREGRESS, progress, 0));
                    break;
                case BOX_DISCONNECTED:
                    mUiHandler.sendMessage(mUiHandler.obtainMessage(MSG_WHAT_DISCONNECT));
                    break;
                case BOX_UPDATEING_FIRMWARE_FAILED:
                    mUiHandler.sendMessage(mUiHandler.obtainMessage(MSG_WHAT_UPDATE_FAILED));
                    break;
                default:
                    // Any other state is only logged.
                    Log.INSTANCE.error("un handler:" + boxState);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first stops any firmware write; a failure there is logged and the activity still
        // closes.
        try {
            mBox.cancFirwareUpdate();
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持应用常亮的状态
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_box_update);
        // initView must run first, because initData may start the download, whose onPreExecute
        // hides mDownloadProgressBtn.
        initView();
        initData();
    }

    private void initData() {

        // Finishes this screen when something posts to this key, with this activity passed as the
        // owner of the registration.
        FlowBus.INSTANCE.with("bus_key_close_activity_for_box_update_success").register(this,
                o -> {
                    finish();
                    return null;
                });

        mBox = CashBoxApplication.getCashBoxContext().getCurrentBox();
        mIntent = getIntent();
        mUpgradeinfo = (UpgradeMyMposResponse.DeviceUpgradeinfo) mIntent.getSerializableExtra(BOX_UPGRADE_INFO);
        // With no upgrade info, no download starts here.
        if (mUpgradeinfo != null) {
            downloadFile(mUpgradeinfo.upgradePkgLocation, mUpgradeinfo.fileSize, mUpgradeinfo.updateType);
        }
        mUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_WHAT_UPDATE_FINISHED:
                        mBox.cancFirwareUpdate();
                        mFirmwareUpdateProgressIv.setVisibility(View.VISIBLE);
                        mFirmwareUpdateProgressIv.setImageResource(R.drawable.ic_success_trans);
                        // When isGuoweiBox is true the box goes straight to the success screen;
                        // otherwise a CountdownDialog is shown first and the move happens when it
                        // ends.
                        if (mUpgradeinfo.isGuoweiBox()) {
                            mIntent.setClass(BoxUpdateActivity.this, BoxUpdateSuccessActivity.class);
                            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                            // the success screen, so a result it sets goes to whoever started this
                            // screen.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(mIntent);
                            finish();
                            // Also closes the scan screen through mApp, so it is not left beneath
                            // the success screen.
                            mApp.finishActivity(BoxUpdateScanActivity.class);
                        } else {
                            CountdownDialog cdd = new CountdownDialog(getActivity());
                            cdd.setCountDownListener(() -> {
                                //倒计时结束显示下一页信息
                                cdd.dismiss();
                                mIntent.setClass(BoxUpdateActivity.this, BoxUpdateSuccessActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                startActivity(mIntent);
                                finish();
                                mApp.finishActivity(BoxUpdateScanActivity.class);
                            });
                            cdd.show();
                        }
                        break;
                    case MSG_WHAT_UPDATE_PREGRESS:
                        // arg1 holds the box's progress value; for example, 42 becomes the
                        // progress_splice text for 42.
                        mFirmwareUpdateProgressTv.setText(getString(
                                R.string.progress_splice, String.valueOf(msg.arg1)));
                        break;
                    case MSG_WHAT_DISCONNECT:
                        // Disconnection and write failure show the same failure icon and differ
                        // only in the tip text.
                        mFirmwareUpdateProgressIv.setVisibility(View.VISIBLE);
                        mFirmwareUpdateProgressIv.setImageResource(R.drawable.ic_failure_trans);
                        mBoxUpgradeFailedTipTv.setText(R.string.box_upgrade_bt_connect_lost);
                        mBoxUpgradeFailedTipTv.setVisibility(View.VISIBLE);
                        break;
                    case MSG_WHAT_UPDATE_FAILED:
                        mFirmwareUpdateProgressIv.setVisibility(View.VISIBLE);
                        mFirmwareUpdateProgressIv.setImageResource(R.drawable.ic_failure_trans);
                        mBoxUpgradeFailedTipTv.setText(R.string.box_update_failed);
                        mBoxUpgradeFailedTipTv.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Log.INSTANCE.error("un handle");
                        break;
                }
            }
        };
    }

    private void initView() {
        mTitlebar = (TitleBar) findViewById(R.id.titlebar);
        mDownloadTv = (TextView) findViewById(R.id.tv_download);
        mDownloadProgressTv = (TextView) findViewById(R.id.tv_download_progress);
        mDownloadProgressIv = (ImageView) findViewById(R.id.iv_download_progress);
        mDownloadProgressBtn = (Button) findViewById(R.id.btn_download_progress);
        mBoxUpgradeTv = (TextView) findViewById(R.id.tv_box_upgrade);
        mFirmwareUpdateProgressTv = (TextView) findViewById(R.id.tv_firmware_update_progress);
        mFirmwareUpdateProgressIv = (ImageView) findViewById(R.id.iv_firmware_update_progress);
        mBoxUpgradeFailedTipTv = (TextView) findViewById(R.id.tv_box_upgrade_failed_tip);

        mTips3Tv = (TextView) findViewById(R.id.tv_tip3);
        // The tip string holds HTML markup and is rendered through Html.fromHtml.
        mTips3Tv.setText(Html.fromHtml(getString(R.string.update_tip3)));

        // Retry starts a new AsyncTask with the same upgrade info, since an AsyncTask instance can
        // be executed only once.
        mDownloadProgressBtn.setOnClickListener(v -> downloadFile(mUpgradeinfo.upgradePkgLocation,
                        mUpgradeinfo.fileSize, mUpgradeinfo.updateType));
    }

    /**
     * Runs the whole download on a fresh AsyncTask. The button is hidden first, the body is
     * streamed to disk in the background with progress published for each chunk of up to 4096
     * bytes, and onPostExecute chooses between writing the firmware and showing the retry button.
     * fileSize is used only when the server reports no length, and updateType is passed unchanged
     * to writeFirmware.
     */
    private void downloadFile(final String fileUrl, long fileSize, final int updateType) {
        new AsyncTask<String, Long, Boolean>() {//下载
            private File downloadFile = null;//千万注意：如果是需要多次点击下载，但内层变量就要放到AsyncTask入参形式
            private String fileMd5 = null;//同上

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                //准备把下载按钮隐藏
                mDownloadProgressBtn.setVisibility(View.GONE);
                downloadFile = null;
                fileMd5 = null;
            }

            @Override
            public Boolean doInBackground(String... params) {
                OkHttpClient client = new OkHttpClient();
                final Request request = new Request.Builder()
                        .addHeader("Referer", "http://www.vendor.example")
                        .url(params[0])
                        .get()
                        .build();
                Call call = client.newCall(request);
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len;
                FileOutputStream fos = null;
                try {
                    Response response = call.execute();
                    // A non-2xx status ends the task as failed; the response is closed because its
                    // body is never read.
                    if (!response.isSuccessful()) {
                        response.close();
                        return false;
                    }
                    try {
                        //拿到服务器文件流
                        ResponseBody body = response.body();
                        if (body != null) {
                            is = body.byteStream();
                        }

                        //拿到文件总大小
                        long total = 0;
                        if (body != null) {
                            // For example, a response without a length header yields -1, so total
                            // becomes fileSize from the upgrade info and the final sum == total
                            // check uses that size.
                            total = body.contentLength();
                        }
                        if (total == -1) {//返回-1,根据其它接口拿文件大小
                            total = fileSize;
                        }
                        //准备开始拿流向磁盘写了
                        long sum = 0;
                        final File filePath = FileUtil.getFilePath(getActivity());
                        downloadFile = new File(filePath, "firmware.bin");
                        // Any earlier firmware.bin is replaced, so the stream writes from the
                        // start of an empty file.
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                            downloadFile.createNewFile();
                        }
                        fos = new FileOutputStream(downloadFile);
                        //首先如果有进度条，来一个空的通知一下，显得咱功能已经启动啦
                        publishProgress(sum, total);
                        boolean fileLoadFlag = true;//标识
                        while ((len = is != null ? is.read(buf) : 0) != -1) {//存在下载失败的风险
                            sum += len;
                            //写入磁盘
                            fos.write(buf, 0, len);
                            //不断通知一下进度
                            publishProgress(sum, total);
                            // Cancellation is checked after each chunk is written, so the partial
                            // file stays on disk and the method falls through to return false.
                            if (isCancelled()) {//取消则跳出循环
                                fileLoadFlag = false;
                                break;
                            }
                        }
                        //如果没有取消下载
                        if (fileLoadFlag) {
                            if (downloadFile.exists()) {
                                //拿出来等下做比较之用
                                fileMd5 = CommonUtil.getFileMD5(downloadFile.getPath());
                            }
                            Log.INSTANCE.debug("downloaded:" + sum + ",target is:" + total);
                            // Success means the byte count equals the expected total, for example
                            // 524288 of 524288; a short read of 524000 returns false even though
                            // the MD5 was already computed.
                            return sum == total;
                        }
                    } catch (IOException e) {
                        // A read or write error ends the task as failed without logging, and
                        // finally still closes both streams.
                        return false;
                    } finally {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    }
                } catch (IOException e) {
                    // Errors from the call itself or from closing the streams end up here and are
                    // logged.
                    Log.INSTANCE.error(e, e.getMessage());
                    return false;
                }
                // Reached only after a cancelled download.
                return false;
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                mDownloadProgressTv.setVisibility(View.VISIBLE);
                if (aBoolean) {//下载成功
                    if (downloadFile != null && downloadFile.exists()) {
                        //将下载文件MD5和网络获取文件MD5比较
                        Log.INSTANCE.debug("local File Md5 " + fileMd5);
                        Log.INSTANCE.debug("net File Md5 " + mUpgradeinfo.fileMD5);
                        // The expected MD5 from the upgrade info is compared case-insensitively,
                        // so an upper-case hex digest still matches, and the local digest must
                        // also pass StringUtil.checkString.
                        if (StringUtil.checkString(fileMd5) && fileMd5.equalsIgnoreCase(mUpgradeinfo.fileMD5)) {
                            //MD5一致，写入固件
                            mDownloadProgressBtn.setVisibility(View.GONE);
                            mDownloadProgressIv.setVisibility(View.VISIBLE);
                            mDownloadProgressIv.setImageResource(R.drawable.ic_success_trans);
                            mDownloadProgressTv.setVisibility(View.GONE);
                            // Only this path reaches the box; every other outcome brings back the
                            // download button for a retry.
                            writeFirmware(downloadFile, updateType);
                        } else {//说明文件MD5不一致
                            displayToast(R.string.file_invalid_please_download_again);
                            mDownloadProgressBtn.setVisibility(View.VISIBLE);
                            mDownloadProgressIv.setVisibility(View.GONE);
                            mDownloadProgressTv.setVisibility(View.GONE);
                        }
                    } else {
                        // The download counted as complete, but no file was recorded or it no
                        // longer exists.
                        displayToast(R.string.firmware_saved_failed);
                        mDownloadProgressBtn.setVisibility(View.VISIBLE);
                        mDownloadProgressIv.setVisibility(View.GONE);
                        mDownloadProgressTv.setVisibility(View.GONE);
                    }
                } else {//下载失败
                    displayToast(R.string.firmware_download_failed);
                    mDownloadProgressBtn.setVisibility(View.VISIBLE);
                    mDownloadProgressIv.setVisibility(View.GONE);
                    mDownloadProgressTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                String sizeStr = getString(R.string.download_progress_splice,
                        String.valueOf(values[0] * 100 / values[1]));
                mDownloadProgressTv.setText(sizeStr);
            }
        }.execute(fileUrl);
    }

    /**
     * Acts only when the file exists; the listener is registered before the write starts so that
     * early state changes reach the handler.
     */
    private void writeFirmware(File file, int updateType) {
        if (file.exists()) {
            mBox.registerBoxStateListener(mBoxStateListener);
            mBox.writeFiremware(file, updateType);
        }
    }

}
