/*
 * Keeps the vehicle control state in a singleton as bit flags and rebuilds a whole packet for the
 * advertising sender on each change. sendCar packs direction (bits 0–3), speed change (bit 4) and
 * light (bit 6) into its last byte. sendCar2 adds car01, car23, car45 and car67 into one byte.
 * Setters update the fields before sending, so state still changes while disconnected, but packets
 * go out only when isConnected is true.
 */
package com.frank.dog.ble

import com.frank.dog.base.BaseActivity
import com.frank.dog.callback.BleStatusCallback
import com.frank.dog.utils.LogUtil
import kotlin.math.pow

object BlueUtil {

    @JvmStatic
    var listener: BleStatusCallback? = null

    fun onDestroy() {
        AdvertiseSendUtil.instance().stopAdvertising()
    }

    private val permissionUtil = BlePermissionUtil()

    fun onConnect(context: BaseActivity) {
        if (isConnected()) {
            disConnect()
        } else {
            // Replaces the callback from any earlier call. Both statuses go on to connectDevice.
            permissionUtil.successCallback = {
                if (it == 1) {
                    listener = context
                }
                onAdvertiseConnect()
            }

            permissionUtil.checkBluetooth(context)
        }
    }

    @JvmStatic
    fun sendData(data3:Int,data4: Int) {
        if (isConnected()) {
            AdvertiseSendUtil.instance().sendData(0, 0, data3.toByte(), data4.toByte())
        }
    }

    fun controlLeg(legList:IntArray){
        if (isConnected()){
            // Packs two values per byte as low and high nibble. For example, entries 3 and 2 give
            // 3 + 2*16 = 35. At least four entries are needed, and values must be 0–15 to keep the
            // nibbles apart.
            val d0 = (legList[0]+legList[1]*16).toByte()
            val d1 = (legList[2]+legList[3]*16).toByte()
            AdvertiseSendUtil.instance().sendData(d0, d1, 0, 0)
        }
    }

    fun onAdvertiseConnect() {
        AdvertiseSendUtil.instance().connectDevice()
    }

    fun isConnected() = AdvertiseSendUtil.instance().isConnected

    private fun disConnect() {
        AdvertiseSendUtil.instance().disConnect()
    }

    private var data1 = 0
    private var data3 = 0
    private var data4 = 0
    private var light = 0
    private var speedChange = 0
    @JvmStatic
    var speed = 90

    private var isSpeedMode = false
    /**
     * right 1左 2右
     */
    fun sendDirection(left: Int, right: Int) {
        if (isConnected()) {
            // Left maps to bit 3 (1 → 8) or bit 2 (2 → 4), and right maps to bit 1 (1 → 2) or bit
            // 0 (2 → 1). So left 1 with right 2 gives data4 = 9.
            val leftData = when (left){
                1-> getNumber2(3)
                2-> getNumber2(2)
                else->0
            }
            val rightData = when (right){
                1-> getNumber2(1)
                2-> getNumber2(0)
                else->0
            }
            this.data4 = leftData + rightData
            // In speed mode the default third byte 249 is sent instead of speed, which is 90
            // unless changed.
            if (isSpeedMode) {
                sendCar()
            } else {
                sendCar(speed)
            }
        }
    }

    /**
     * 发送方向
     */
    @JvmStatic
    fun sendCarDirection(direction: Int) {
        if (isConnected()) {
            // 1 gives 8, 2 gives 8 + 2 = 10, and 3 gives 8 + 1 = 9.
            val i = when(direction){
                1->getNumber2(3)
                2-> getNumber2(3) + getNumber2(1)
                3-> getNumber2(3)+ getNumber2(0)
                else-> {0}
            }
            data4 = i
            sendCar(50)
        }
    }

    private fun sendCar(data3: Int=249) {
        if (isConnected()) {
            AdvertiseSendUtil.instance().sendData(
                (1).toByte(),
                data1.toByte(),
                (250).toByte(), data3.toByte(), (data4 + light + speedChange).toByte()
            )
        }
    }

    @JvmStatic
    fun sendActCtrlStop(){
        if (isConnected()) {
            // Sends a zero flag byte but leaves light and speedChange in their fields, so the next
            // sendCar restores them.
            AdvertiseSendUtil.instance().sendData((1).toByte(), data1.toByte(), (250).toByte(), data3.toByte(), 0)
        }
    }

    /**
     * 灯开关
     */
    @JvmStatic
    fun sendLight(open: Boolean) {
        light = if (open) getNumber2(6) else 0
        sendCar()
    }

    @JvmStatic
    fun sendDrift(open: Boolean) {
        data1 = if (open) 1 else 0
        sendCar()
    }

    fun isSpeedMode() = isSpeedMode

    fun setSpeedMode(isSpeedMode: Boolean) {
        this.isSpeedMode = isSpeedMode
    }

    @JvmStatic
    fun sendSpeedChange(open: Boolean) {
        speedChange = if (open) getNumber2(4) else 0
        // Also makes sendDirection use the default third byte.
        isSpeedMode = open
        sendCar()
    }

    private fun getNumber2(exponent: Int): Int {
        // Exponents 0–7 give the single-bit values 1 through 128 that are used as flags.
        return 2.0.pow(exponent.toDouble()).toInt()
    }

    /**
     * =============新车协议===================
     */
    private var car01 = 0
    private var car23 = 0
    /**
     * Starts at bit 5 (32), the value controlSpeed picks for any percent other than 30.
     */
    private var car45 = getNumber2(5)
    private var car67 = 0


    private fun sendCar2(pathData3: Byte = 0) {
        if (isConnected()) {
            AdvertiseSendUtil.instance().sendData(
                (0).toByte(),
                0,
                0, if (pathData3!=0.toByte()) pathData3 else data3.toByte(), (car01+car23+car45+car67).toByte()
            )
        }
    }

    /**
     * -100 100
     */
    fun sendA(speed: Int) {
        // Only exactly -100 or 100 sets a bit (4 or 8). Any other value clears both.
        car23 = when (speed) {
            -100 -> getNumber2(2)
            100 -> getNumber2(3)
            else -> 0
        }
        LogUtil.d("=====car23:$car23")
        sendCar2()
    }
    /**
     * -100 100
     */
    fun sendB(speed: Int) {
        car01 = when (speed) {
            -100 -> getNumber2(0)
            100 -> getNumber2(1)
            else -> 0
        }
        sendCar2()
    }

    fun controlSpeed(percent:Int){
        // 30 selects data3 0 and bit 4. Every other percent selects data3 128 and bit 5. data3 is
        // also read by sendActCtrlStop.
        if (percent==30){
            data3 = 0
            car45 = getNumber2(4)
        }else{
            data3 = 128
            car45 = getNumber2(5)
        }
        sendCar2()
    }

    fun controlAscent(direction:Int){
        car67 = when (direction) {
            -100->getNumber2(6)
            100->getNumber2(7)
            else->0
        }
        sendCar2()
    }

    /**
     * The forward moves fix the third byte at 50 and set bit 3 plus at most one of bits 1 and 0.
     */
    fun forward(){
        car23 = getNumber2(3)
        car01 = 0
        sendCar2(50)
    }

    fun forwardLeft(){
        car23 = getNumber2(3)
        car01 = getNumber2(1)
        sendCar2(50)
    }

    fun forwardRight(){
        car23 = getNumber2(3)
        car01 = getNumber2(0)
        sendCar2(50)
    }

    fun sendStop(){
        // Clears only the drive bits. car45 and car67 keep their last values.
        car23 = 0
        car01 = 0
        sendCar2()
    }
}
