/*
 * Re-invokes one of two stamp composables with the arguments it captured when it was built. Its
 * invoke(composer, changed) is shaped like a restart callback: it ignores the incoming flag value,
 * recomputes flags from the stored $$changed, and forwards modifier, both paddings and the
 * defaults mask unchanged. The variant field picks which stamp is drawn.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifierParamsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the value 0 selects AuthenticStamp; every other value, negative ones included, falls to
     * the default branch and selects FakeStamp.
     */
    public final int variant;
    public final int $$changed;
    public final int $$default;
    public final float $horizontalPadding;
    public final Modifier $modifier;
    public final float $verticalPadding;

    public ModifierParamsLambda(Modifier modifier, float horizontalPadding, float verticalPadding, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them
                // for a re-run; the incoming changed value plays no part in this.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier = this.$modifier;
                float horizontalPadding = this.$horizontalPadding;
                float verticalPadding = this.$verticalPadding;
                int defaults = this.$$default;
                LanrotiaComponents2Kt.AuthenticStamp(modifier, horizontalPadding, verticalPadding, composer, updateChangedFlags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier = this.$modifier;
                float horizontalPadding = this.$horizontalPadding;
                float verticalPadding = this.$verticalPadding;
                int defaults = this.$$default;
                // Gets exactly the same arguments as the AuthenticStamp branch, so the two stamps
                // differ only in which composable is called.
                LanrotiaComponents2Kt.FakeStamp(modifier, horizontalPadding, verticalPadding, composer, updateChangedFlags, defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
