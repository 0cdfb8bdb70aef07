/*
 * Shows the codes found by the scan as RecyclerView rows and reports a tapped row's code to the
 * ItemClickListener given at construction. setData swaps in a new list and redraws every row.
 * onCreateViewHolder inflates a row and caches its two text views in a ViewHolder, and
 * onBindViewHolder fills them from the list and rebinds the tap handler for that position.
 */
package com.cydaza.secretcodes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the found codes with their labels; a tap on a row hands its code to the listener.
 */
class AutohiddenCodeAdapter extends RecyclerView.Adapter<AutohiddenCodeAdapter.ViewHolder> {

    interface ItemClickListener {
        void itemClicked(Autogethiddencode code);
    }

    /**
     * Must not be null: every tap calls it without a check.
     */
    private final ItemClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before the first setData.
     */
    private List<Autogethiddencode> codes = new ArrayList<>();

    AutohiddenCodeAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list; null clears it.
     */
    void setData(List<Autogethiddencode> data) {
        // Keeps the caller's list itself rather than a copy.
        codes = data == null ? new ArrayList<Autogethiddencode>() : data;
        // Redraws all rows, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params and leaves attaching the row
        // to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.autohiddencode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so a tap sends the item bound here; rebinding a recycled row replaces
        // the listener with one for its new item.
        final Autogethiddencode code = codes.get(position);
        holder.code.setText(code.getCode());
        holder.label.setText(code.getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClicked(code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            code = (TextView) itemView.findViewById(R.id.tv_hidden_code);
            label = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
