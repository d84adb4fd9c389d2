/*
 * Tests ApiTask's callback rules with a task whose background work returns one shared
 * ResponseBase. deliverResult calls onSuccess only for a non-null result and calls onComplete only
 * after notifyOnFinish. Once the task has executed and completed, a further deliverResult does not
 * raise the onComplete count.
 */
package com.solladex.softshopper.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.response.ResponseBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {

    /**
     * One instance shared by the task and the assertions, so assertSame can check that the same
     * object reached onSuccess.
     */
    private final ResponseBase answer = new ResponseBase();
    private final List<Object> successes = new ArrayList<>();
    /**
     * Counts onComplete calls; both tests expect either 0 or exactly 1.
     */
    private int completes;

    @Test
    public void onSuccessOnlyForNonNullResult() {
        ApiTask task = task();
        // A null result is delivered without producing any onSuccess call.
        task.deliverResult(null);
        assertEquals(0, successes.size());
        task.deliverResult(answer);
        assertEquals(1, successes.size());
        assertSame(answer, successes.get(0));
        // Without notifyOnFinish there is no onComplete.
        assertEquals(0, completes);
    }

    @Test
    public void onCompleteOnceAfterNotifyOnFinish() {
        ApiTask task = task();
        task.notifyOnFinish();
        // execute runs doInBackground off the main thread, so the test waits until onComplete has
        // fired.
        task.execute();
        TestSupport.waitFor(() -> completes > 0);
        assertEquals(1, successes.size());
        // A second delivery after completion must leave completes at 1.
        task.deliverResult(answer);
        assertEquals(1, completes);
    }

    private ApiTask task() {
        // Each call builds a fresh task whose background work always returns answer.
        ApiTask task = new ApiTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return answer;
            }
        };
        task.setCallback(new ApiTask.Callback() {
            @Override
            public void onSuccess(ResponseBase result) {
                successes.add(result);
            }

            @Override
            public void onComplete() {
                completes++;
            }

            @Override
            public void onError() {
            }
        });
        return task;
    }
}
