/*
 * Compose function that registers a DisposableEffect keyed on a LifecycleOwner, with
 * MultiCaseFunction1 case 0, built from the owner and the handler, as the effect body. The owner
 * is usually replaced by LocalLifecycleOwner, and the restart scope replays the call with the same
 * arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleEffect {
    public static final void observeLifecycle(LifecycleOwner lifecycleOwner, NavHostLambda buttonClickHandler, Composer composer2, int i) {
        Composer composerStartRestartGroup = composer2.startRestartGroup(1977094114);
        // Setting bit value 2 marks lifecycleOwner as unchanged, so only the handler comparison
        // below decides skipping: it adds 32 if the instance changed, 16 if not.
        int changedInstance = i | 2;
        if ((i & 0x70) == 0) {
            changedInstance |= (composerStartRestartGroup.changedInstance(buttonClickHandler) ? 32 : 16);
        }
        // The check equals 18 only when the forced 2 and the handler's 16 are set and bit 0 is
        // clear, so an unchanged handler skips the whole body.
        if ((changedInstance & 0x5b) == 18 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // Only when the lowest bit of i is set and defaults are still valid is the passed
            // owner kept; otherwise it is overwritten with LocalLifecycleOwner.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
            } else {
                lifecycleOwner = (LifecycleOwner) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            }
            composerStartRestartGroup.endDefaults();
            EffectsKt.DisposableEffect(lifecycleOwner, (kotlin.jvm.functions.Function1) new MultiCaseFunction1(0, lifecycleOwner, buttonClickHandler), composerStartRestartGroup, 8);
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // On restart the same arguments are replayed through MultiCaseFunction2.
            scopeUpdateScopeEndRestartGroup.updateScope(new MultiCaseFunction2(i, 0, lifecycleOwner, buttonClickHandler));
        }
    }
}
