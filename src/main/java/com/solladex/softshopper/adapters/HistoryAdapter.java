/*
 * Lists search history entries with a selection overlay and supports removing many selected
 * positions at once. Rows report taps and long presses as adapter positions to a
 * HistoryClickListener. Selection state comes from the base class's isSelected. removeSelected
 * deletes positions in descending runs, so each run of neighbours costs one range notification
 * rather than a full refresh.
 */
package com.solladex.softshopper.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.model.HistoryItem;
import com.solladex.softshopper.util2.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryAdapter extends BaseListAdapter {

    public static class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final TextView historyText;
        private final TextView historyTime;
        private final View selectedOverlay;

        private final HistoryClickListener listener;

        public interface HistoryClickListener {
            void onItemClick(int position);
            boolean onItemLongClick(int position);
        }

        HistoryViewHolder(View itemView, HistoryClickListener listener) {
            super(itemView);
            historyText = (TextView) itemView.findViewById(R.id.historyTextView);
            historyTime = (TextView) itemView.findViewById(R.id.historyTimeView);
            selectedOverlay = itemView.findViewById(R.id.selected_overlay);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is leaving the
                // list; that value is passed on unchanged.
                listener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // With no listener the long press returns false, leaving it unconsumed.
            return (listener != null) && listener.onItemLongClick(getAdapterPosition());
        }
    }

    /**
     * The list passed in is kept by reference, so changes made here show in the caller's list and
     * the other way round.
     */
    private List<HistoryItem> entries;
    private final HistoryViewHolder.HistoryClickListener listener;

    public HistoryAdapter(List<HistoryItem> entries,
                          HistoryViewHolder.HistoryClickListener listener) {
        this.entries = entries;
        this.listener = listener;
    }

    /**
     * Removes at the same index count times, since each removal shifts the following entries down
     * into it; one range notification then covers them all.
     */
    private void removeRange(int from, int count) {
        for (int i=0;i<count;i++) {
            entries.remove(from);
        }
        notifyItemRangeRemoved(from, count);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false);
        return new HistoryViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistory((HistoryViewHolder)holder, position);
    }

    public void bindHistory(final HistoryViewHolder holder, int position) {
        HistoryItem item = entries.get(position);

        holder.historyText.setText(item.getTitle());

        // The time is stored as a millisecond string and parsed here. A null value skips the time
        // text, and a non-numeric string throws NumberFormatException.
        String timeStr = item.getTimeInMillis();
        if (timeStr != null) {
            String date = AppUtils.formatDateTime(Long.parseLong(timeStr));
            holder.historyTime.setText(date);
        }
        // INVISIBLE rather than GONE keeps the row's layout the same whether selected or not.
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    public void addEntry(HistoryItem entry) {
        this.entries.add(entry);
        notifyDataSetChanged();
    }

    /**
     * Sorts and empties the caller's list. For [2, 7, 4, 3]: sorted to [7, 4, 3, 2], 7 stands
     * alone and goes through removeAt(7), then 4, 3, 2 form a run removed with removeRange(2, 3).
     */
    public void removeSelected(List<Integer> selected) {
        // Remove from the highest position down so earlier removals don't shift later ones
        Collections.sort(selected, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // Subtraction cannot overflow for non-negative positions.
                return b - a;
            }
        });
        while (!selected.isEmpty()) {
            if (selected.size() == 1) {
                removeAt(selected.get(0));
                selected.remove(0);
            } else {
                int count = 1;
                // A run continues while each next position is exactly one below the previous.
                while (selected.size() > count && selected.get(count).equals(selected.get(count - 1) - 1)) {
                    ++count;
                }
                if (count == 1) {
                    removeAt(selected.get(0));
                } else {
                    removeRange(selected.get(count - 1), count);
                }
                for (int i = 0; i < count; ++i) {
                    selected.remove(0);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    public List<HistoryItem> getEntries() {
        return entries;
    }

    /**
     * Returns the entries at the given positions in list order; positions outside the list are
     * ignored.
     */
    public List<HistoryItem> selectEntries(List<Integer> positions) {
        List<HistoryItem> items = new ArrayList<>();
        for (int i=0;i<getEntries().size();i++) {
            if (positions.contains(i)) {
                items.add(getEntries().get(i));
            }
        }
        return items;
    }

    public void removeAt(int index) {
        entries.remove(index);
        notifyItemRemoved(index);
    }

    public HistoryItem getEntry(int position) {
        return entries.get(position);
    }
}
