/*
 * Tracks which adapter positions are selected, keeping only selected positions as keys in a
 * SparseBooleanArray. Each change calls notifyItemChanged for the affected rows so they rebind.
 * Selection is keyed by position, so it stays with the position, not the item.
 */
package com.solladex.softshopper.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    BaseListAdapter() {}

    public void clearSelections() {
        // Positions are copied before clearing so each formerly selected row can still be passed
        // to notifyItemChanged() afterwards.
        List<Integer> positions = getSelectedItems();
        selectedItems.clear();
        for (Integer position : positions) {
            notifyItemChanged(position);
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps keys sorted, so positions come back in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Builds the whole list on each call, so a lookup costs time in proportion to the selection
     * size.
     */
    boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }

    public void toggleSelection(int position) {
        // Deselecting deletes the key rather than storing false, so size() stays equal to the
        // selected count.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void selectItem(int position) {
        selectedItems.put(position, true);
        notifyItemChanged(position);
    }

}
