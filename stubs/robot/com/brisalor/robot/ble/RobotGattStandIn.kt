/*
 * Stand-in for the robot's BLE side (a device these machines lack), for tests under Robolectric's
 * Bluetooth shadows. Written from the app's own BLE code (ble/GattSpec, ble/ProtocolCodec,
 * ble/HyGattManager, ble/BleScanner): it advertises under a QNB002 name, offers service 0x7FD3
 * with the notifying, writable characteristic 0x7FCB, and answers each written command frame
 * 0x01 / 0x03 / 0x02 with 0x81 / 0x83 / 0x82 frames, one every 50 ms of the main looper's clock, so
 * the app has subscribed again before the next one arrives. On 0x02 it does the robot's work: it
 * joins the network only with the password it was given for it, then registers and binds its serial
 * to the user of the sent uuid on the server stand-in (FakeServer.backend), and reports each step.
 */
package com.brisalor.robot.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.brisalor.robot.server.ApiError
import com.brisalor.robot.server.FakeServer
import org.robolectric.Shadows.shadowOf

class RobotGattStandIn(
    val name: String = "QNB002-TEST",
    val address: String = "AA:BB:CC:DD:EE:01",
    var serialNumber: String = "SN000123",
    /** 0x83 results sent for one 0x03 command: 0x01 accepted, then 0x00 agreed / 0x10 refused / 0x11 no answer. */
    var pairResults: List<Int> = listOf(0x01, 0x00),
    /** The Wi-Fi networks in the robot's reach, SSID to password: the only ones it can join. */
    val networks: Map<String, String> = emptyMap(),
    /** What the robot reports of itself to the server once it is online. */
    val model: String = "QNB002", var battery: Int = 100, var wifiRssi: Int = -50,
) {
    /** Masked phone of the last 0x03 command. */
    var pairPhone: String? = null
        private set

    private val main = Handler(Looper.getMainLooper())
    private lateinit var adapter: BluetoothAdapter
    private lateinit var device: BluetoothDevice

    /** Turns Bluetooth on, grants the BLE permissions and plugs the robot in as the device at [address]. */
    fun install(app: Application): RobotGattStandIn {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
        )
        adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> main.post { attach(gatt) } }
        return this
    }

    /** Hands the robot's advertisement to every running scan. */
    fun advertise() {
        val nameBytes = name.toByteArray()
        val record = ScanRecord.parseFromBytes(byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes)
        // RSSI and timestamp are fixed at -50 and 0, whereas a real scan reports the measured
        // signal strength and the time the packet arrived.
        val result = ScanResult(device, record, -50, 0)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun attach(gatt: BluetoothGatt) {
        val service = BluetoothGattService(GattSpec.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val transport = BluetoothGattCharacteristic(
            GattSpec.CHAR_TRANSPORT,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE,
        )
        transport.addDescriptor(BluetoothGattDescriptor(GattSpec.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(transport)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(transport)
        val app = shadow.gattCallback
        // The shadow answers each write at once; the wrapper reacts to it as the robot would.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) =
                app.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(g, d, status)
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) =
                app.onCharacteristicChanged(g, c, value)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                answer(shadow.latestWrittenBytes).forEachIndexed { i, frame ->
                    main.postDelayed({ shadow.gattCallback.onCharacteristicChanged(gatt, transport, frame) }, 50L * (i + 1))
                }
            }
        })
        shadow.notifyConnection(address)
    }

    private fun answer(bytes: ByteArray): List<ByteArray> {
        if (bytes.size < 6) return emptyList()
        val payload = bytes.copyOfRange(6, bytes.size)
        return when (bytes[4].toInt() and 0xFF) {
            GattSpec.CMD_GET_DEVICE_INFO -> {
                val p = ByteArray(GattSpec.DEVICE_INFO_PAYLOAD_LEN)
                p[0] = GattSpec.PROTO_VERSION.toByte()
                p[1] = serialNumber.length.toByte()
                serialNumber.toByteArray().copyInto(p, 2)
                "1.0.0".toByteArray().copyInto(p, 34)
                listOf(frame(GattSpec.CMD_DEVICE_INFO_REPORT, p))
            }
            GattSpec.CMD_PAIR_CONFIRM -> {
                pairPhone = String(payload, 1, payload[0].toInt() and 0xFF)
                pairResults.map { frame(GattSpec.CMD_PAIR_CONFIRM_REPORT, byteArrayOf(it.toByte())) }
            }
            GattSpec.CMD_SEND_BIND_INFO -> {
                var at = 0
                val fields = List(3) {
                    val len = payload[at].toInt() and 0xFF
                    String(payload, at + 1, len).also { at += 1 + len }
                }
                provision(fields[0], fields[1], fields[2]).map { frame(GattSpec.CMD_BIND_STATUS_REPORT, byteArrayOf(it.toByte(), 0, 0)) }
            }
            else -> emptyList()
        }
    }

    /** Joins [ssid], registers in the cloud and binds to the user [uuid]; the 0x82 statuses on the way. */
    private fun provision(ssid: String, password: String, uuid: String): List<Int> {
        val wifi = when (networks[ssid]) { null -> 0x11; password -> 0x03; else -> 0x10 }
        if (wifi != 0x03) return listOf(0x01, 0x02, wifi)
        val bound = try {
            FakeServer.backend.robotBind(serialNumber, uuid) {
                name = this@RobotGattStandIn.name; model = this@RobotGattStandIn.model
                battery = this@RobotGattStandIn.battery; rssi = wifiRssi.toDouble(); this.ssid = ssid
            }
            0x00
        } catch (e: ApiError) {
            0x23
        }
        return listOf(0x01, 0x02, 0x03, 0x04, bound)
    }

    private fun frame(cmdId: Int, payload: ByteArray): ByteArray =
        GattSpec.FRAME_MARKER + byteArrayOf(cmdId.toByte(), payload.size.toByte()) + payload
}
