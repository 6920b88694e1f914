/*
 * Continuation object for JiziViewModel.buildPuzzle: resuming stores the result and calls
 * buildPuzzle again on the same model with this object, passing null, false and null for its other
 * arguments.
 */
package app.garranex.compose;

import com.galterel.shufa.ui.tool.JiziViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class JiziViewModelContinuation extends ContinuationImpl {
    public JiziViewModel savedModel;
    public Function1 savedCallback;
    public Object result;
    public int label;
    public final JiziViewModel model;

    public JiziViewModelContinuation(JiziViewModel jiziViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = jiziViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.model.buildPuzzle(null, false, null, this);
    }
}
