package com.frank.dog.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import com.example.mylibrary.AdvData
import com.frank.dog.base.MyApplication
import com.frank.dog.utils.LogUtil

/**
 * 描述:蓝牙广播发送指令
 *
 * Each command is one Bluetooth LE advertisement: the bytes given to [sendData] go into bytes
 * 14..18 of the 22-byte frame that [AdvData.CreateData] builds, and the frame is advertised as
 * manufacturer-specific data (its first two bytes are the manufacturer id, little-endian, so the
 * frame goes out whole). "Connected" means the advertiser has started; its callbacks are raised
 * on [BlueUtil.listener].
 */
class AdvertiseSendUtil private constructor() {

    class AdvertiseManager(context: Context) {
        val bluetoothAdapter: BluetoothAdapter =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    val advertiseManager
        get() = AdvertiseManager(MyApplication.context)

    var isConnected = false
        private set

    private var connectPending = false

    private val advData = AdvData()

    private val settings = AdvertiseSettings.Builder()
        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
        .setConnectable(false)
        .build()

    private val callback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            if (connectPending) {
                connectPending = false
                isConnected = true
                BlueUtil.listener?.onConnectSuccess()
            }
        }

        override fun onStartFailure(errorCode: Int) {
            if (connectPending) {
                connectPending = false
                BlueUtil.listener?.onConnectFail(errorCode)
            } else {
                BlueUtil.listener?.onStartFailure(errorCode)
            }
        }
    }

    fun connectDevice() {
        BlueUtil.listener?.onStartConnect()
        connectPending = true
        advertise(byteArrayOf(0, 0, 0, 0))
    }

    fun disConnect() {
        stopAdvertising()
        isConnected = false
        BlueUtil.listener?.onDisConnected()
    }

    fun sendData(vararg data: Byte) {
        advertise(data)
    }

    fun stopAdvertising() {
        advertiseManager.bluetoothAdapter.bluetoothLeAdvertiser?.stopAdvertising(callback)
    }

    /**
     * The frame for up to five command bytes (missing ones are 0), with the template's own serial,
     * key and coordinate bytes and no extra mask.
     */
    fun frame(data: ByteArray): ByteArray {
        val t = AdvData.advTemplate
        val b = ByteArray(5) { data.getOrElse(it) { 0 } }
        return advData.CreateData(t.copyOfRange(2, 6), t[8], t[9], t.copyOfRange(10, 14), b[0], b[1], b[2], b[3], b[4], 0).copyOf()
    }

    private fun advertise(data: ByteArray) {
        val advertiser = advertiseManager.bluetoothAdapter.bluetoothLeAdvertiser
        if (advertiser == null) {
            callback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED)
            return
        }
        val frame = frame(data)
        LogUtil.d("send: " + frame.joinToString(" ") { "%02x".format(it) })
        advertiser.stopAdvertising(callback)
        val payload = AdvertiseData.Builder()
            .addManufacturerData((frame[0].toInt() and 0xff) or ((frame[1].toInt() and 0xff) shl 8), frame.copyOfRange(2, frame.size))
            .build()
        advertiser.startAdvertising(settings, payload, callback)
    }

    companion object {
        private val instance by lazy { AdvertiseSendUtil() }

        @JvmStatic
        fun instance() = instance
    }
}
