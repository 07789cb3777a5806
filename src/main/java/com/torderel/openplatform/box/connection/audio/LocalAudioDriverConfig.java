/*
 * Loads audio driver tuning values from a JSON file that can exist both on external storage and in
 * the app assets, keeping whichever copy has the higher version. It applies that copy's top-level
 * values first, then the values of each driver entry whose model matches the device. A field keeps
 * its default when its key is absent or unreadable. All of this happens in the constructor, and
 * the getters only return the stored results.
 */
package com.torderel.openplatform.box.connection.audio;

import android.content.res.AssetManager;
import android.os.Build;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalAudioDriverConfig implements IAudioDriverConfig {


    /**
     * The same file name is looked up on external storage and in the assets.
     */
    private static final String LOCAL_AUDIO_DRIVER_CONFIG = "audio_driver_config.json";

    private static final String DRIVER = "driver";
    private static final String MODEL = "model";
    private static final String VERSION = "version";
    private static final String WAIT_BEFORE_RECORD = "waitBeforeRecord";
    private static final String WAIT_AFTER_RECORD = "waitAfterRecord";
    private static final String LEADING_NUMBER = "leadingNumber";
    private static final String MAX = "max";
    private static final String MIN = "min";
    private static final String USE_SINE = "useSine";
    private static final String REDUNDANCE = "redundance";
    private static final String HANDLE_RESPONSE = "handleResponse";
    private static final String HANDLE_RESPONSE_PARAMETER = "handleResponseParameter";

    private int mWaitBeforeRecord = 500;
    private int mWaitAfterRecord = 500;

    private int mLeadingNumber = 1600;
    /**
     * Used only while no max key is configured; a configured max is turned into headroom below
     * Short.MAX_VALUE.
     */
    private int mMax = 26767;
    /**
     * Used only while no min key is configured; a configured min is turned into an offset above
     * Short.MIN_VALUE.
     */
    private int mMin = -26768;
    private boolean mUseSine = false;
    private int mRedundance = 132;
    
    private String mHandleResponse = "default";
    
    /**
     * Stays null unless a handleResponseParameter array is configured.
     */
    private String[] mHandleResponseParameter;

    public LocalAudioDriverConfig() {
        AssetManager assetManager = CashBoxContext.getsInstance().getContext().getAssets();
        File sdCardFile = Util.getFileFromSdCard(CashBoxContext.getsInstance().getContext(), LOCAL_AUDIO_DRIVER_CONFIG);
        StringBuilder sdCardStringBuilder = new StringBuilder();
        StringBuilder assetsStringBuilder = new StringBuilder();
        // When no external file is found, the external text stays empty and only the asset copy
        // can supply values.
        if (sdCardFile != null && sdCardFile.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(sdCardFile)));
                String line = null;
                // Lines are joined without separators; JSON allows that because line breaks
                // between tokens are only whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    sdCardStringBuilder.append(line);
                }
                Log.INSTANCE.verbose("load config from sdcard");
            } catch (IOException e1) {
                Log.INSTANCE.error(e1, e1.getMessage());
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                }
            }


        }

        // The asset copy is always read as well, because the version comparison below needs both
        // texts; a missing asset is logged and leaves its text empty.
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(LOCAL_AUDIO_DRIVER_CONFIG)));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                assetsStringBuilder.append(line);
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }

        try {
            // Text rejected by Util.checkString is replaced by an empty object, whose missing
            // version reads as 0 through optInt.
            JSONObject assetsJson = new JSONObject(Util.checkString(assetsStringBuilder.toString()) ? assetsStringBuilder.toString() : "{}");
            JSONObject sdcardJson = new JSONObject(Util.checkString(sdCardStringBuilder.toString()) ? sdCardStringBuilder.toString() : "{}");
            // Ties go to the external copy. For example, asset version 3 against external version
            // 3 selects the external file, while asset version 4 against external version 3
            // selects the assets.
            JSONObject jsonObject = assetsJson.optInt(VERSION) > sdcardJson.optInt(VERSION) ? assetsJson : sdcardJson;
            JSONArray jsonArray = jsonObject.optJSONArray(DRIVER);

            // Without a driver array nothing is applied, not even top-level values, so every field
            // keeps its default.
            if (jsonArray == null) {
                Log.INSTANCE.error("jsonArray is null");
                return;
            }
            int length = jsonArray.length();


            // Top-level values act as the defaults for every model, and a matching driver entry
            // can then override them.
            parseDriverConfig(jsonObject);

            String model = Build.MODEL;
            Log.INSTANCE.verbose("This phone's model is " + model + "; display id is " + Build.DISPLAY);

            // Each matching entry is applied in order, so when several entries match, the later
            // one wins key by key.
            for (int i = 0; i < length; i++) {
                JSONObject current = jsonArray.getJSONObject(i);
                // An entry without a model key makes getString throw. The outer catch logs it and
                // stops the loop, so later entries are not applied.
                if (model.equals(current.getString(MODEL))) {
                    Log.INSTANCE.verbose("This phone's model is " + Build.MODEL + "; load param is:" + current.toString());
                    parseDriverConfig(current);
                }
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /**
     * Each key is handled on its own. A present key of the wrong type is logged and leaves its
     * field unchanged, while the other keys still apply.
     */
    private void parseDriverConfig(JSONObject current) {
        if (current.has(WAIT_BEFORE_RECORD)) {
            try {

                mWaitBeforeRecord = current.getInt(WAIT_BEFORE_RECORD);
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        if (current.has(WAIT_AFTER_RECORD)) {
            try {
                mWaitAfterRecord = current.getInt(WAIT_AFTER_RECORD);
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        if (current.has(LEADING_NUMBER)) {
            try {
                mLeadingNumber = current.getInt(LEADING_NUMBER);
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        if (current.has(MAX)) {
            try {

                // The configured max is headroom below the positive limit; for example, max 6000
                // gives 32767 - 6000 = 26767.
                mMax = Short.MAX_VALUE - current.getInt(MAX);
                
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }


        if (current.has(MIN)) {
            try {
                // The configured min is an offset above the negative limit; for example, min 6000
                // gives -32768 + 6000 = -26768.
                mMin = current.getInt(MIN) + Short.MIN_VALUE;
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }


        if (current.has(USE_SINE)) {
            try {

                mUseSine = current.getBoolean(USE_SINE);
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }


        if (current.has(REDUNDANCE)) {
            try {
                mRedundance = current.getInt(REDUNDANCE);
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
        
        if(current.has(HANDLE_RESPONSE)){
        	try {
				mHandleResponse = current.getString(HANDLE_RESPONSE);
			} catch (JSONException e) {
				Log.INSTANCE.error(e,e.getMessage());
			}
        }
        
		if(current.has(HANDLE_RESPONSE_PARAMETER)){
			try {
				JSONArray parameter = current.getJSONArray(HANDLE_RESPONSE_PARAMETER);
				// The array is rebuilt to the configured length on every call that has the key.
				// optString returns each element as text, so elements that are not strings do not
				// fail the parse.
				mHandleResponseParameter = new String[parameter.length()];
				for(int i = 0;i < mHandleResponseParameter.length;i++){
					mHandleResponseParameter[i] = parameter.optString(i);
				}
			} catch (JSONException e) {
				Log.INSTANCE.error(e,e.getMessage());
			}
        }

    }


    @Override
	public String getHandleResponseMethod(){
		return mHandleResponse;
	}
	
	@Override
	public String[] getHandleResponseMethodParameter(){
		// Returns the stored array itself, or null when no parameter array was configured.
		return mHandleResponseParameter;
	}
	
    @Override
    public int getLeadingNumber() {
        return mLeadingNumber;
    }

    @Override
    public int getMaxPeak() {
        return mMax;
    }

    @Override
    public int getMinFoot() {
        return mMin;
    }

    @Override
    public int getRedundance() {
        return mRedundance;
    }

    @Override
    public boolean getUseSine() {
        return mUseSine;
    }

    @Override
    public int getWaitAfterRecord() {
        return mWaitAfterRecord;
    }

    @Override
    public int getWaitBeforeRecord() {
        return mWaitBeforeRecord;
    }
}
