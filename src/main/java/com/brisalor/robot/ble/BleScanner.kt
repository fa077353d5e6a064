/*
 * Wraps Android's BLE scanner in a cold Flow. Each collection looks up the adapter and scanner,
 * starts an unfiltered scan, and pushes matching advertisements into the callbackFlow channel from
 * the platform callbacks. The private emit helper applies the name-prefix filter, logs each new
 * address once through BleProtocolBus, and sends a ScannedDevice. A child coroutine ends the flow
 * after the timeout, and awaitClose stops the scan and cancels that timer however the flow ends.
 */
package com.brisalor.robot.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BleScanner(private val context: Context) {

    /**
     * Scans `timeoutMs` ms, emits each device whose advertised local name matches the
     * hard filter `deviceName.startsWith("QNB002")`.
     *
     * Flow completes normally on timeout; fails with BluetoothDisabled / BleNotSupported /
     * ScanFailed / PermissionDenied.
     */
    @SuppressLint("MissingPermission")
    fun scan(timeoutMs: Long = GattSpec.SCAN_TIMEOUT_MS): Flow<ScannedDevice> = callbackFlow {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter = manager?.adapter
        // Closing with an exception makes the collector's flow fail with it; returning right after
        // means no scan is started.
        if (adapter == null) {
            close(BleException.BleNotSupported())
            return@callbackFlow
        }
        val scanner = adapter.bluetoothLeScanner
        // The platform gives a null scanner while Bluetooth is switched off, so this case is
        // reported as disabled, not unsupported.
        if (scanner == null) {
            close(BleException.BluetoothDisabled())
            return@callbackFlow
        }
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .apply {
                // These three setters exist only from API 23, so older devices keep the builder
                // defaults.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                    setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                }
            }
            .setReportDelay(0L)
            .build()

        // Only the scan callbacks touch this set, and it only limits logging: emissions are not
        // deduplicated.
        val seenAddresses = mutableSetOf<String>()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                emit(seenAddresses, this@callbackFlow, result)
            }
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                results.forEach { emit(seenAddresses, this@callbackFlow, it) }
            }
            override fun onScanFailed(errorCode: Int) {
                BleProtocolBus.error(
                    "扫描失败",
                    "errorCode=$errorCode (${scanErrorToMessage(errorCode)})"
                )
                close(BleException.ScanFailed(errorCode))
            }
        }

        BleProtocolBus.system("开始 BLE 扫描", "timeout=${timeoutMs}ms, 过滤: deviceName 以 \"QNB002\" 开头")
        try {
            // An empty filter list lets the platform report every advertiser, which is why all
            // name filtering happens in emit.
            scanner.startScan(emptyList(), settings, callback)
        } catch (e: SecurityException) {
            close(BleException.PermissionDenied("BLE runtime permission: ${e.message}"))
            return@callbackFlow
        } catch (e: Exception) {
            close(BleException.ScanFailed(-1))
            return@callbackFlow
        }

        // Timebox: stop scan and end the flow after timeoutMs.
        val stopJob = launch {
            delay(timeoutMs)
            try { scanner.stopScan(callback) } catch (_: Exception) {}
            channel.close()
        }

        // Runs on every close path: timeout, onScanFailed, or cancellation by the collector.
        awaitClose {
            stopJob.cancel()
            try { scanner.stopScan(callback) } catch (_: Exception) {}
            BleProtocolBus.system("结束 BLE 扫描")
        }
    }

    private fun emit(
        seenAddresses: MutableSet<String>,
        scope: ProducerScope<ScannedDevice>,
        result: ScanResult
    ) {
        val device = result.device ?: return
        val record = result.scanRecord
        val address = device.address
        // The name in the scan record is preferred; the device's cached name is used only when the
        // record has none.
        val advertisedName = record?.deviceName ?: device.name
        // Hard filter: match deviceName.startsWith("QNB002").
        if (advertisedName == null || !advertisedName.startsWith("QNB002")) return
        // add returns true only for an address's first result. For example, three adverts from one
        // address give one log entry but three ScannedDevice emissions.
        if (seenAddresses.add(address!!)) {
            BleProtocolBus.system(
                "扫描到设备",
                "name=$advertisedName, rssi=${result.rssi}, mac=${BleLog.maskMac(address)}",
                buildString {
                    append("mac=").append(address).append('\n')
                    append("rssi=").append(result.rssi).append(" dBm\n")
                    append("name=").append(advertisedName).append('\n')
                    append("serviceUuids=").append(record?.serviceUuids?.joinToString { it.uuid.toString() })
                }
            )
        }
        // trySend never suspends the binder callback; if the channel is full or already closed,
        // this result is dropped silently.
        scope.trySend(ScannedDevice(device, advertisedName, result.rssi))
    }

    /**
     * Turns the platform's scan error code into a short log label, and any unlisted code becomes
     * "unknown".
     */
    private fun scanErrorToMessage(errorCode: Int): String = when (errorCode) {
        ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "already started"
        ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "app registration failed"
        ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "feature unsupported"
        ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "internal error"
        else -> "unknown"
    }
}
