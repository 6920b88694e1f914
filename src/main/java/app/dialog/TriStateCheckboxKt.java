/*
 * Composable that shows a Material3 TriStateCheckbox from a plain boolean, turning the boolean
 * into an on or off state and the boolean callback into a click handler. It records which
 * arguments changed in a bitmask and skips the whole body when nothing relevant changed. When the
 * interaction source or the colors are null, it fills them in with a remembered source and theme
 * colors. It then registers TriStateCheckboxUpdate so the same call can be rerun with the resolved
 * values.
 */
package app.dialog;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxDefaults;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.state.ToggleableStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.compose2.CheckedChangeLambda;

// TriStateCheckboxKt - Material3 TriStateCheckbox composable driven by a boolean state
public abstract class TriStateCheckboxKt {
    public static final void TriStateCheckbox(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, CheckboxColors colors, Composer composer, int changedMask) {
        int dirty;
        MutableInteractionSource mutableInteractionSource;
        CheckboxColors checkboxColors;
        int defaultsDirty;
        boolean isEnabled;
        Composer scopeComposer;
        Composer startRestartGroup = composer.startRestartGroup(1565833650);
        // If the caller left the bits under 14 clear, the checked slot is filled from
        // composer.changed, with 4 for changed and 2 for unchanged. Otherwise the caller's bits
        // are kept.
        if ((changedMask & 14) == 0) {
            dirty = (startRestartGroup.changed(checked) ? 4 : 2) | changedMask;
        } else {
            dirty = changedMask;
        }
        // onCheckedChange is compared by instance under 112, giving 32 for changed and 16 for
        // unchanged.
        if ((changedMask & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(onCheckedChange) ? 32 : 16;
        }
        boolean shouldRemember = true;
        if ((changedMask & 896) == 0) {
            // modifier is compared under 896, giving 256 for changed and 128 for unchanged.
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        // enabled and the interaction source are never compared. 27648 sets fixed bits for them,
        // and when the caller left the bits under 458752 clear, a further 65536 is added, giving
        // 93184.
        int dirtyFlags = (458752 & changedMask) == 0 ? 93184 | dirty : dirty | 27648;
        // Worked case: changedMask 0 with nothing changed gives dirty 2|16|128 = 146, dirtyFlags
        // 93184|146 = 93330, and 93330 & 374491 = 74898, so the body is skipped. If checked
        // changed, dirty holds 4 instead of 2 and the masked value is 74896, so the checkbox is
        // drawn again.
        if ((374491 & dirtyFlags) == 74898 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            scopeComposer = startRestartGroup;
            // On skip the arguments are kept exactly as passed and handed to the restart lambda
            // below.
            mutableInteractionSource = interactionSource;
            checkboxColors = colors;
            isEnabled = enabled;
        } else {
            startRestartGroup.startDefaults();
            // Defaults are computed on a first call (bit 0 clear) or when invalidated. A null
            // interaction source or colors takes the remembered source or the theme's colors.
            if ((changedMask & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                // The interaction source is remembered in this group even when one is passed in,
                // so the slot layout stays the same whatever the caller supplies.
                startRestartGroup.startReplaceGroup(-321263378);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = InteractionSourceKt.MutableInteractionSource();
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                mutableInteractionSource = interactionSource != null ? interactionSource : (MutableInteractionSource) rememberedValue;
                startRestartGroup.endReplaceGroup();
                // Only the theme's primary color is supplied; the remaining color arguments are
                // passed as 0L.
                CheckboxColors defaultColors = CheckboxDefaults.INSTANCE.colors_5tl4gsc(MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, startRestartGroup, CheckboxDefaults.$stable << 18, 62);
                checkboxColors = colors != null ? colors : defaultColors;
                // -458753 is the complement of 458752, so only the bits under 458752 are cleared.
                // Both branches do this the same way.
                defaultsDirty = dirtyFlags & (-458753);
                isEnabled = enabled;
            } else {
                startRestartGroup.skipToGroupEnd();
                checkboxColors = colors;
                mutableInteractionSource = interactionSource;
                defaultsDirty = dirtyFlags & (-458753);
                isEnabled = enabled;
            }
            startRestartGroup.endDefaults();
            // ToggleableState(Boolean) yields only On or Off, so this wrapper never shows the
            // indeterminate state.
            ToggleableState ToggleableState = ToggleableStateKt.ToggleableState(checked);
            startRestartGroup.startReplaceGroup(-321256081);
            Function0 onClick = null;
            // When onCheckedChange is null, onClick stays null and the inner remember group is
            // never entered.
            if (onCheckedChange != null) {
                startRestartGroup.startReplaceGroup(-321255132);
                // The click lambda captures both checked and the callback. It is rebuilt when the
                // callback bits read 32 or the checked bits read 4, and also when nothing has been
                // stored yet; otherwise the stored lambda is reused.
                boolean callbackChanged = (defaultsDirty & 112) == 32;
                boolean checkedChanged = (defaultsDirty & 14) == 4;
                if (!callbackChanged && !checkedChanged) {
                    shouldRemember = false;
                }
                Object rememberedCallback = startRestartGroup.rememberedValue();
                if (shouldRemember || rememberedCallback == Composer.Companion.getEmpty()) {
                    rememberedCallback = new CheckedChangeLambda(1, checked, onCheckedChange);
                    startRestartGroup.updateRememberedValue(rememberedCallback);
                }
                onClick = (Function0) rememberedCallback;
                startRestartGroup.endReplaceGroup();
            }
            startRestartGroup.endReplaceGroup();
            scopeComposer = startRestartGroup;
            // The parameter order differs here. The modifier bits (896) and enabled bits (7168)
            // keep their place, and the interaction source bits under 57344 move up three places
            // into 458752. The checked and callback bits are not passed on.
            CheckboxKt.TriStateCheckbox(ToggleableState, onClick, modifier, isEnabled, checkboxColors, mutableInteractionSource, startRestartGroup, (defaultsDirty & 7168) | (defaultsDirty & 896) | ((defaultsDirty << 3) & 458752), 0);
        }
        // If the composer returns a scope, it receives a TriStateCheckboxUpdate holding the
        // resolved source, colors and enabled flag together with the original changedMask.
        ScopeUpdateScope endRestartGroup = scopeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TriStateCheckboxUpdate(checked, onCheckedChange, modifier, isEnabled, mutableInteractionSource, checkboxColors, changedMask));
        }
    }
}
