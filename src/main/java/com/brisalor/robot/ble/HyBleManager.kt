/*
 * Checks BLE readiness, then hands back scan results as a Flow or a connected BleSession. One
 * process-wide instance, built from the application context, owns one BleScanner that every scan
 * reuses. Each connect builds a fresh HyGattManager and wraps it in a BleSession. Both scan and
 * connect call getMissingScanPermissions first, so a missing permission is reported before any
 * hardware or service check.
 */
package com.brisalor.robot.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow

/**
 * BLE 设备管理入口，整个 SDK 使用的单例。
 *
 * 使用流程：
 * 1. `isBleSupported()` / `isBluetoothEnabled()` / `getMissingScanPermissions()` — 基础检查
 * 2. `scan()` — 扫描设备
 * 3. `connect(device)` — 连接设备并获得 [BleSession]
 */
class HyBleManager private constructor(private val context: Context) {

    /**
     * Created once per manager, so every scan call goes through this same scanner instance.
     */
    private val scanner = BleScanner(context)

    fun isBleSupported(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun isBluetoothEnabled(): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // A missing BluetoothManager or adapter counts as disabled, because the null-safe chain is
        // compared against true.
        return manager?.adapter?.isEnabled == true
    }

    /**
     * 低于 Android 12 时，扫描还需要定位服务（Android 12+ 不再检查）。
     */
    fun isLocationEnabledForLegacyScan(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // isLocationEnabled exists only from API 28. Older releases treat either the GPS or the
        // network provider being on as enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lm.isLocationEnabled
        } else {
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    /**
     * 返回尚未授予、发起扫描或连接需要的全部权限。
     */
    fun getMissingScanPermissions(): List<String> {
        // On API 31 and above, the two Bluetooth runtime permissions replace the location and
        // legacy Bluetooth ones. For example, on Android 12 with only BLUETOOTH_SCAN granted, the
        // result is [BLUETOOTH_CONNECT].
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
            )
        }
        return requiredPermissions.filter { permission ->
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 扫描设备，结果通过 Flow 逐台推送。
     * @throws BleException.PermissionDenied 缺少权限
     * @throws BleException.BleNotSupported 设备不支持 BLE
     * @throws BleException.BluetoothDisabled 蓝牙未开启
     * @throws BleException.LocationServiceDisabled 定位服务未开启（Android 12 以下）
     */
    @Throws(
        BleException.BleNotSupported::class,
        BleException.BluetoothDisabled::class,
        BleException.LocationServiceDisabled::class,
        BleException.PermissionDenied::class,
    )
    fun scan(timeoutMs: Long = GattSpec.SCAN_TIMEOUT_MS): Flow<ScannedDevice> {
        // Checks run in a fixed order: permissions, BLE support, adapter state, then location. The
        // first failure throws, so only that problem is reported. The permission message lists
        // every missing permission, comma-separated.
        val missingPermissions = getMissingScanPermissions()
        if (missingPermissions.isNotEmpty()) {
            throw BleException.PermissionDenied(missingPermissions.joinToString())
        }
        if (!isBleSupported()) {
            throw BleException.BleNotSupported()
        }
        if (!isBluetoothEnabled()) {
            throw BleException.BluetoothDisabled()
        }
        if (!isLocationEnabledForLegacyScan()) {
            throw BleException.LocationServiceDisabled()
        }
        return scanner.scan(timeoutMs)
    }

    /**
     * 连接指定设备。
     * @throws BleException.PermissionDenied 缺少权限
     * @throws BleException.BluetoothDisabled 蓝牙未开启
     */
    @Throws(BleException::class)
    suspend fun connect(
        device: ScannedDevice,
        autoReconnect: Boolean = false,
    ): BleSession {
        // Unlike scan, connect checks only permissions and adapter state; it skips the BLE-support
        // and location checks.
        val missingPermissions = getMissingScanPermissions()
        if (missingPermissions.isNotEmpty()) {
            throw BleException.PermissionDenied(missingPermissions.joinToString())
        }
        if (!isBluetoothEnabled()) {
            throw BleException.BluetoothDisabled()
        }

        // Each connect gets its own GATT manager. The session is built only after connectDevice
        // returns without throwing.
        val gattManager = HyGattManager(context)
        gattManager.connectDevice(device.device, autoReconnect)
        return BleSession(gattManager, device)
    }

    companion object {
        @Volatile
        private var instance: HyBleManager? = null

        fun getInstance(context: Context): HyBleManager {
            // The volatile read skips the lock once the instance is set. The second check inside
            // synchronized stops two racing callers from creating two instances. The application
            // context is stored, and the context passed on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: HyBleManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
