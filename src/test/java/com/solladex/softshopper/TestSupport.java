package com.solladex.softshopper;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.solladex.softshopper.api.base.ApiTask;
import com.solladex.softshopper.response.ResponseItem;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import backend.BackendServer;

/**
 * Shared by the tests and the launcher: the backend stand-in, waiting, reading the screen, and
 * reading and feeding a screen's search tasks.
 */
public final class TestSupport {

    private static BackendServer backend;

    private TestSupport() {
    }

    /** Starts the backend stand-in once and points the app at it. */
    public static synchronized BackendServer startBackend() {
        if (backend == null) {
            backend = BackendServer.startForApp();
        }
        return backend;
    }

    /**
     * Runs the main looper until the condition holds: the app's tasks and the server work on real
     * threads and answer through the main looper.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view tree, in layout order, visible or not, empty ones left out. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Binds every row of the list's adapter, as the list would show it, and returns its texts. */
    @SuppressWarnings("unchecked")
    public static List<List<String>> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** The positions of the ad rows among the rows. */
    public static List<Integer> adPositions(List<List<String>> rows) {
        return IntStream.range(0, rows.size()).filter(i -> rows.get(i).contains("House ad")).boxed()
                .collect(Collectors.toList());
    }

    /** One text of each row, "Ad" for an ad row. */
    public static List<String> column(List<List<String>> rows, int index) {
        return rows.stream().map(row -> row.contains("House ad") ? "Ad" : row.get(index)).collect(Collectors.toList());
    }

    /** The retailer names of the deal rows, sorted. */
    public static List<String> retailers(List<List<String>> rows) {
        return rows.stream().filter(row -> !row.contains("House ad")).map(row -> row.get(0)).sorted()
                .collect(Collectors.toList());
    }

    /** A screen's search tasks, read from its private list field of that name once they have all finished. */
    public static List<ApiTask> finishedTasks(Object screen, String field) {
        waitFor(() -> {
            List<ApiTask> tasks = ReflectionHelpers.getField(screen, field);
            return !tasks.isEmpty() && tasks.stream().allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED);
        });
        return ReflectionHelpers.getField(screen, field);
    }

    /** Hands the task's callback an answer of count deals, "Shop 01" on, as the task itself would. */
    public static void deliver(ApiTask task, int count) throws Exception {
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= count; i++) {
            json.append(i == 1 ? "" : ",").append(String.format(
                    "{\"retailerName\":\"Shop %02d\",\"title\":\"Item %d\",\"price\":\"$%d.00\",\"upc\":\"9%d\"}", i, i, i, i));
        }
        ResponseItem response = new AndroidJsonFactory().fromString(json.append("]}").toString(), ResponseItem.class);
        ReflectionHelpers.<ApiTask.Callback>getField(task, "callback").onSuccess(response);
        waitFor(() -> true);
    }
}
