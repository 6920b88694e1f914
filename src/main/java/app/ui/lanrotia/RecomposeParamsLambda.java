/*
 * Re-invokes one of four spacing or divider composables with a single captured float. Each invoke
 * call unboxes the second argument only to check its type, derives flags from the stored $$changed
 * with the lowest bit set, and passes the float and the composer straight through. The variant
 * number alone decides the target.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.download.ComposeUtils;
import app.ui.compose2.SettingsScreens;

public final class RecomposeParamsLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int $$changed;
    /**
     * Passed unchanged as the only float argument to whichever composable the variant selects,
     * whether a horizontal space, a vertical space or a divider, so its meaning depends on that
     * target.
     */
    public final float $width;

    public RecomposeParamsLambda(float width, int changed, int variant) {
        this.variant = variant;
        this.$width = width;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // 0 gives HorizontalSpace, 1 gives VerticalSpace and 2 gives
        // SettingsScreens.SettingsDivider; any other value, such as 3 or -1, falls through to
        // ComposeUtils.Divider.
        switch (this.variant) {
            case 0: {
                ((Integer) changedObj).intValue();
                // Built the same way in every branch: the captured flags with bit 1 ORed in, then
                // passed through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                float f = this.$width;
                Composer composer = (Composer) composerObj;
                LanrotiaComponents2Kt.HorizontalSpace(f, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                float f = this.$width;
                Composer composer = (Composer) composerObj;
                LanrotiaComponents2Kt.VerticalSpace(f, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                float f = this.$width;
                Composer composer = (Composer) composerObj;
                SettingsScreens.SettingsDivider(f, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                float f = this.$width;
                Composer composer = (Composer) composerObj;
                ComposeUtils.Divider(f, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
