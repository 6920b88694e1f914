/*
 * Restart lambda for TriStateCheckbox. It stores one call's arguments and, when invoked with a
 * composer, calls TriStateCheckbox again with them. The incoming int is ignored; the stored mask
 * is rebuilt with bit 0 forced on, so the rerun skips computing defaults unless the composer
 * reports them invalid.
 */
package app.dialog;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// TriStateCheckboxUpdate - Recomposition scope update wrapper for TriStateCheckbox
// Captured: checked, onCheckedChange, modifier, enabled, interactionSource, colors, changedMask
public final class TriStateCheckboxUpdate implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * These are the source and colors TriStateCheckbox resolved before registering this lambda, so
     * a rerun reuses the same objects instead of choosing new ones.
     */
    public final MutableInteractionSource interactionSource;
    public final CheckboxColors colors;
    public final int changedMask;

    public TriStateCheckboxUpdate(boolean checked, Function1 onCheckedChange, Modifier modifier,
                                   boolean enabled, MutableInteractionSource interactionSource,
                                   CheckboxColors colors, int changedMask) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // For example, a stored mask of 0 becomes 1 before updateChangedFlags, which sends
        // TriStateCheckbox to its else branch for defaults.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedMask | 1);
        TriStateCheckboxKt.TriStateCheckbox(this.checked, this.onCheckedChange, this.modifier,
                this.enabled, this.interactionSource, this.colors, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
