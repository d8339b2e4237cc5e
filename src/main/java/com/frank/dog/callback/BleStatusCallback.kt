/*
 * Bluetooth LE connection events; every method has an empty default, so implementers override only
 * the events they need.
 */
package com.frank.dog.callback

interface BleStatusCallback {
    fun onConnectSuccess() {}
    fun onConnectFail(errorCode: Int) {}
    fun onStartConnect() {}
    fun onStartFailure(errorCode: Int) {}
    fun onDisConnected() {}
}
