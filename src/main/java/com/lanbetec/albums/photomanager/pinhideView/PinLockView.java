package com.lanbetec.albums.photomanager.pinhideView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A PIN pad: digits are collected up to PIN_LENGTH, shown on indicatorDots when one is set, and
 * the full PIN goes to the PinLockListener.
 */
public class PinLockView extends RecyclerView {
    public static final int PIN_LENGTH = 4;
    public IndicatorDots indicatorDots;
    private final PinLockAdapter adapter = new PinLockAdapter(this);
    private PinLockListener pinLockListener;
    private String pin = "";
    private int buttonSize = LayoutParams.WRAP_CONTENT;
    private boolean showDeleteButton;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(adapter);
    }

    public void setPinLockListener(PinLockListener listener) {
        pinLockListener = listener;
    }

    public void setButtonSize(int size) {
        buttonSize = size;
        adapter.notifyDataSetChanged();
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public void setShowDeleteButton(boolean show) {
        showDeleteButton = show;
        adapter.notifyDataSetChanged();
    }

    public boolean isShowDeleteButton() {
        return showDeleteButton;
    }

    public void resetPin() {
        setPin("");
    }

    /**
     * Digits past PIN_LENGTH are ignored; the listener hears the PIN when the last one is entered.
     */
    void onNumberClicked(int digit) {
        if (pin.length() >= PIN_LENGTH) return;
        setPin(pin + digit);
        if (pin.length() == PIN_LENGTH && pinLockListener != null) {
            pinLockListener.onPinEntered(pin);
        }
    }

    void onDeleteClicked() {
        if (!pin.isEmpty()) setPin(pin.substring(0, pin.length() - 1));
    }

    private void setPin(String pin) {
        this.pin = pin;
        if (indicatorDots != null) indicatorDots.updateDot(pin.length());
    }
}
