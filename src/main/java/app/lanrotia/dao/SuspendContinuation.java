/*
 * Holds the suspended state of DailyLimit.loadConstraints so the coroutine can resume inside that
 * method with the delivered result.
 */
package app.lanrotia.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public DailyLimit caller;
    public final DailyLimit service;
    public Object result;
    public int label;

    public SuspendContinuation(DailyLimit service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as resumed before the call re-enters the state
        // machine.
        this.label |= Integer.MIN_VALUE;
        return service.loadConstraints(this);
    }
}
