/*
 * Abstract reference type. invoke returns get(), computeReflected returns the object itself, and
 * getDelegate is answered by the object that getReflected() returns.
 */
package kotlin.jvm.internal;

import O1.b;
import O1.l_2;
import O1.m;
import O1.n_2;

/** @noinspection rawtypes*/
public abstract class y_2 extends C_2 implements n_2 {
    @Override
    public b computeReflected() {
        I_2.a.getClass();
        return this;
    }

    @Override
    public Object getDelegate() {
        return ((n_2) getReflected()).getDelegate();
    }

    public l_2 getGetter_2() {
        getGetter();
        return null;
    }

    @Override
    public m getGetter() {
        ((n_2) getReflected()).getGetter();
        return null;
    }

    /**
     * Passes all five values to the superclass unchanged.
     */
    public y_2(Object owner, Class ownerClass, String name, String signature, int flags) {
        super(owner, ownerClass, name, signature, flags);
    }

    @Override
    public Object invoke() {
        return get();
    }
}
