/*
 * Shows one toggle image per device capability (location, storage, device info, Bluetooth, audio,
 * notifications, camera) and lets the user grant each one from this screen. A toggle shows the ok
 * image and is disabled once AppPermissionViewModel reports the capability granted; otherwise it
 * shows qukaiqi and stays clickable. A click either goes through the
 * PermissionsDispatcher-generated dispatcher, which runs the matching @NeedsPermission method once
 * the runtime permissions are granted, or opens a system settings screen. After a grant, or on
 * return from settings, the matching update method re-reads the state and redraws its toggle,
 * while an explanation text is loaded separately through PrivacyProtocolViewModel.
 */
package com.torderel.minicashbox.ui.permissionsetting

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.launch
import androidx.activity.viewModels
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ActivityPermissionSettingBinding
import com.torderel.minicashbox.viewmodels.AppPermissionViewModel
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel
import dagger.hilt.android.AndroidEntryPoint
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes PermissionsDispatcher generate
 * PermissionSettingActivityPermissionsDispatcher, whose WithPermissionCheck functions call the
 * annotated methods below when the permissions are already held or once the system prompt grants
 * them.
 */
@AndroidEntryPoint
@RuntimePermissions
class PermissionSettingActivity : Hilt_PermissionSettingActivity() {

    private lateinit var binding: ActivityPermissionSettingBinding

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            val intent = Intent(context, PermissionSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val permissionViewModel: AppPermissionViewModel by viewModels()
    /**
     * Opens the system location source settings; parseResult passes the raw result code through,
     * but locationLaunch ignores it and only re-reads the state.
     */
    private val locationContract = object : ActivityResultContract<Unit, Int>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }

    }
    private val privacyProtocolViewModel: PrivacyProtocolViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivLocationOpen.setOnClickListener {
            // With the location service off, granting the permission alone would not turn the
            // toggle ok, so the user is first sent to the location settings; the runtime
            // permission is requested only when the service is on.
            if (!permissionViewModel.isLocationServiceGranted(this)) {
                locationLaunch.launch()
            } else {
                PermissionSettingActivityPermissionsDispatcher.requestLocationWithPermissionCheck(this)
            }
        }
        binding.ivStorageOpen.setOnClickListener {
            PermissionSettingActivityPermissionsDispatcher.requestStorageWithPermissionCheck(this)
        }
        binding.ivDeviceInfoOpen.setOnClickListener {
            PermissionSettingActivityPermissionsDispatcher.requestDeviceInfoWithPermissionCheck(this)
        }
        binding.ivBlueToothOpen.setOnClickListener {
            PermissionSettingActivityPermissionsDispatcher.requestBluetoothWithPermissionCheck(this)
        }
        binding.ivAudioOpen.setOnClickListener {
            PermissionSettingActivityPermissionsDispatcher.requestAudioWithPermissionCheck(this)
        }
        binding.ivNotificationOpen.setOnClickListener {
            // Per-app notification settings exist from Android 8.0 (API 26); older versions, or
            // any failure to start that screen, fall back to the app details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0手机以上
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // Package name and uid are sent under both the platform extra names and the
                    // plain app_package and app_uid names.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                    startActivity(intent)
                } catch (exp: Throwable) {
                    navigateSystemSetting()
                }
            } else {
                navigateSystemSetting()
            }
        }
        binding.ivCameraOpen.setOnClickListener {
            PermissionSettingActivityPermissionsDispatcher.requestCameraWithPermissionCheck(this)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A non-success response or any missing field along the chain gives null, which leaves the
        // explanation text empty.
        privacyProtocolViewModel.permissionDescConfigLiveData.observe(this) { apiresponse ->
            val response = (apiresponse as? ApiSuccessResponse)?.response?.body()
            binding.tvExplain.text = response?.data?.permissionDesc?.desc
        }
        privacyProtocolViewModel.requestPermissionDescSystemKeyConfig()
        // First pass, so every toggle reflects the current state before any click.
        updateLocationView()
        updateStorageView()
        updateDeviceInfoView()
        updateBlueToothView()
        updateAudioView()
        updateNotificationView()
        updateCameraView()
    }

    /**
     * As a property initializer this registers during construction, before the activity is
     * started, as registerForActivityResult requires.
     */
    private val locationLaunch = registerForActivityResult(locationContract) {
        updateLocationView()
    }

    /**
     * Opens this app's details page in system settings, addressed by a package URI built from
     * packageName.
     */
    private fun navigateSystemSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets the dispatcher call the @NeedsPermission method after the
        // user grants; without it the toggles would not refresh after the prompt.
        PermissionSettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Notification settings are started without a result callback, so returning to this screen
        // is where their state gets re-checked; the other toggles refresh through their grant
        // callbacks.
        updateNotificationView()
    }

    // region 请求权限

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun requestLocation() {
        // Runs only after both location permissions are granted; updateLocationView still checks
        // the location service as well.
        updateLocationView()
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun requestStorage() {
        updateStorageView()
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun requestDeviceInfo() {
        updateDeviceInfoView()
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun requestAudio() {
        updateAudioView()
    }

    /**
     * Bluetooth asks for the location permissions, so once they are granted the location toggle is
     * refreshed too. The Bluetooth toggle turns ok only when enable() returns true; on false it
     * keeps its current image and stays enabled.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun requestBluetooth() {
        updateLocationView()
        if (BluetoothAdapter.getDefaultAdapter().enable()) {
            binding.ivBlueToothOpen.setImageResource(R.drawable.ok)
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun requestCamera() {
        updateCameraView()
    }

    // endregion

    // region update view

    private fun updateLocationView() {
        // Counts as granted only when the location service is on and the permissions are held.
        // Example: with the service off this gives false without querying the permission, so the
        // toggle shows qukaiqi and stays clickable.
        var isGranted = permissionViewModel.isLocationServiceGranted(this)
        if (isGranted) {
            isGranted = permissionViewModel.checkLocationPermissionGranted()
        }
        // Disabling a granted toggle stops its click from starting another request.
        binding.ivLocationOpen.isEnabled = !isGranted
        binding.ivLocationOpen.setImageResource(if (isGranted) R.drawable.ok else R.drawable.qukaiqi)
    }

    /**
     * Each update method below follows this pattern: granted shows ok and disables the toggle,
     * otherwise qukaiqi is shown and the toggle is enabled so it can be tapped again.
     */
    private fun updateStorageView() {
        if (permissionViewModel.checkStoragePermissionGranted()) {
            binding.ivStorageOpen.setImageResource(R.drawable.ok)
            binding.ivStorageOpen.isEnabled = false
        } else {
            binding.ivStorageOpen.setImageResource(R.drawable.qukaiqi)
            binding.ivStorageOpen.isEnabled = true
        }
    }

    private fun updateDeviceInfoView() {
        if (permissionViewModel.checkDeviceInfoPermissionGranted()) {
            binding.ivDeviceInfoOpen.setImageResource(R.drawable.ok)
            binding.ivDeviceInfoOpen.isEnabled = false
        } else {
            binding.ivDeviceInfoOpen.setImageResource(R.drawable.qukaiqi)
            binding.ivDeviceInfoOpen.isEnabled = true
        }
    }

    /**
     * Reads the Bluetooth state from the view model, whereas requestBluetooth marks the toggle ok
     * from the result of enable().
     */
    private fun updateBlueToothView() {
        if (permissionViewModel.checkBluetoothPermissionGranted()) {
            binding.ivBlueToothOpen.setImageResource(R.drawable.ok)
            binding.ivBlueToothOpen.isEnabled = false
        } else {
            binding.ivBlueToothOpen.setImageResource(R.drawable.qukaiqi)
            binding.ivBlueToothOpen.isEnabled = true
        }
    }

    private fun updateAudioView() {
        if (permissionViewModel.checkAudioPermissionGranted()) {
            binding.ivAudioOpen.setImageResource(R.drawable.ok)
            binding.ivAudioOpen.isEnabled = false
        } else {
            binding.ivAudioOpen.setImageResource(R.drawable.qukaiqi)
            binding.ivAudioOpen.isEnabled = true
        }
    }

    private fun updateNotificationView() {
        if (permissionViewModel.checkNotificationGranted()) {
            binding.ivNotificationOpen.setImageResource(R.drawable.ok)
            binding.ivNotificationOpen.isEnabled = false
        } else {
            binding.ivNotificationOpen.setImageResource(R.drawable.qukaiqi)
            binding.ivNotificationOpen.isEnabled = true
        }
    }

    /**
     * Called at start and after requestCamera runs on a CAMERA grant; a denial calls no method
     * here, so the toggle stays as it was.
     */
    private fun updateCameraView() {
        if (permissionViewModel.checkCameraPermissionGranted()) {
            binding.ivCameraOpen.setImageResource(R.drawable.ok)
            binding.ivCameraOpen.isEnabled = false
        } else {
            binding.ivCameraOpen.setImageResource(R.drawable.qukaiqi)
            binding.ivCameraOpen.isEnabled = true
        }
    }

    // endregion

}
