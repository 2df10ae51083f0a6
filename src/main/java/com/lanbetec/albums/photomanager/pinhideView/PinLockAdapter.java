/*
 * Supplies PinLockView's keypad. The view passes itself in, and clicks call back its
 * onNumberClicked or onDeleteClicked. Button height and delete visibility are read from the view
 * on every bind, so its setters take effect through notifyDataSetChanged.
 */
package com.lanbetec.albums.photomanager.pinhideView;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The keys of PinLockView in a three-column grid: 1 to 9, an empty cell, 0 and delete.
 */
public class PinLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NUMBER_TYPE = 0;
    /**
     * Adapter position indexes this array directly; -1 marks the blank cell left of 0. The delete
     * key is the extra position 11, just past the end.
     */
    private static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1, 0};
    private final PinLockView pinLockView;

    public PinLockAdapter(PinLockView pinLockView) {
        this.pinLockView = pinLockView;
    }

    @Override
    public int getItemCount() {
        // Eleven keys plus delete give twelve cells, which is four rows in the three-column grid.
        return KEYS.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == KEYS.length ? DeleteViewHolder.viewType : NUMBER_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        if (type == DeleteViewHolder.viewType) {
            // Views are built in code. The delete listener is set once here because it does not
            // depend on position.
            ImageView deleteButton = new ImageView(parent.getContext());
            deleteButton.setImageResource(android.R.drawable.ic_input_delete);
            deleteButton.setScaleType(ImageView.ScaleType.CENTER);
            deleteButton.setOnClickListener(v -> pinLockView.onDeleteClicked());
            return new DeleteViewHolder(deleteButton);
        }
        TextView button = new TextView(parent.getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(28);
        return new NumberViewHolder(button);
    }

    /**
     * Every key is as tall as the button size PinLockView was given.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Layout params are replaced on every bind, so a new button size also reaches recycled
        // views.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                pinLockView.getButtonSize()));
        if (holder instanceof DeleteViewHolder) {
            // INVISIBLE rather than GONE keeps the cell's space, so the grid stays aligned when
            // delete is hidden.
            holder.itemView.setVisibility(pinLockView.isShowDeleteButton() ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        int key = KEYS[position];
        TextView button = (TextView) holder.itemView;
        button.setText(key < 0 ? "" : String.valueOf(key));
        // The listener is cleared for the blank cell because a recycled number holder may still
        // carry a digit's listener.
        button.setOnClickListener(key < 0 ? null : v -> pinLockView.onNumberClicked(key));
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {
        NumberViewHolder(TextView button) {
            super(button);
        }
    }

    public static class DeleteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Value 1 keeps this type apart from NUMBER_TYPE, which is 0.
         */
        public static final int viewType = 1;

        DeleteViewHolder(ImageView deleteButton) {
            super(deleteButton);
        }
    }
}
