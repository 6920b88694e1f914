/*
 * Continuation state for MainActivity.deleteSearchHistory: resuming it stores the result and
 * re-enters that function with this same object, which reads label to know where to continue.
 */
package app.ui2;

import com.galterel.shufa.MainActivity;
import com.galterel.shufa.data.SearchHistory;

import java.util.Iterator;

import core.SearchHistoryRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * store, source and history hold locals that the suspend function keeps across suspension
     * points; this class never reads them itself.
     */
    public SearchHistoryRepository store;
    public Iterator source;
    public SearchHistory history;
    public final MainActivity activity;

    public LoadHistoryContinuation(MainActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.deleteSearchHistory(this.activity, this);
    }
}
