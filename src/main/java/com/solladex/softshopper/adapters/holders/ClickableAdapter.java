/*
 * ViewHolder base that forwards a click on its view to a listener as the holder's adapter
 * position; with a null listener, clicks do nothing.
 */
package com.solladex.softshopper.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ClickableAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final OnItemClickListener listener;

    protected ClickableAdapter(View view, OnItemClickListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // While a layout is pending this can be RecyclerView.NO_POSITION, which is passed on
            // unchanged.
            int position = getAdapterPosition();
            listener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
