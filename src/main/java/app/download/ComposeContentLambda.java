/*
 * Recomposition callback that draws ComposeUtils.ThinDivider again with the thickness and flags it
 * captured, returning Unit to satisfy Function2.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {

    public final float thickness;

    public final int changed;

    public final int flags;

    public ComposeContentLambda(float thickness, int changed, int flags) {
        this.thickness = thickness;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();

        // OR-ing 1 sets the lowest bit of the captured changed mask before updateChangedFlags
        // normalizes it; in Compose that bit forces the divider to recompose instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposeUtils.ThinDivider(thickness, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
