/*
 * Captures the arguments of one JiziComposables.ExpandIcon call so that invoke can run that call
 * again on a given composer with the same values; the incoming flags integer is read and ignored.
 */
package app.garranex.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final boolean dismissEnabled;
    public final float dismissThreshold;
    public final long duration;
    public final int changed;
    public final int defaults;

    public RecomposeLambda(
            boolean z, float f, long j, int i, int i2) {
        this.dismissEnabled = z;
        this.dismissThreshold = f;
        this.duration = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 is set on the saved flags before updateChangedFlags: saved 6 becomes 7, and 7
        // stays 7.
        JiziComposables.ExpandIcon(this.dismissEnabled, this.dismissThreshold, this.duration, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
