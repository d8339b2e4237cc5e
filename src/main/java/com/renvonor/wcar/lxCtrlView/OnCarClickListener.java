/*
 * Listener for car control taps; onBleClick defaults to doing nothing.
 */
package com.renvonor.wcar.lxCtrlView;

public interface OnCarClickListener {

    default void onBleClick() {

    }
}
