package com.lanbetec.albums.photomanager.pinhideView;

/**
 * Told the PIN once PinLockView holds PIN_LENGTH digits.
 */
public interface PinLockListener {
    void onPinEntered(String pin);
}
