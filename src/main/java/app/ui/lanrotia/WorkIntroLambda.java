/*
 * Supplies composable content for WorkIntroActivity, with one class serving two roles chosen by
 * variant. Both branches skip when the changed bits show no change and the composer is skipping.
 * Variant 0 shows a compact refresh button. Any other variant resolves the back-press dispatcher
 * and a remembered scroll state, then passes them with the activity to WorkIntroScaffold.
 */
package app.ui.lanrotia;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

import com.galterel.shufa.ui.lanrotia.WorkIntroActivity;

public final class WorkIntroLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 gives the compact button; every other value gives the full intro scaffold.
     */
    public final int variant;
    public final WorkIntroActivity activity;

    public WorkIntroLambda(WorkIntroActivity workIntroActivity, int variant) {
        this.variant = variant;
        this.activity = workIntroActivity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        OnBackPressedDispatcher onBackPressedDispatcher;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        WorkIntroActivity workIntroActivity = this.activity;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The button's action is a WorkIntroRefreshAction bound to this activity with
                    // variant 1; both flag arguments are 0.
                    LanrotiaComponents.CompactButton(new WorkIntroRefreshAction(workIntroActivity, 1), composer, 0, 0);
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the nearest back-press owner from the composition; there may be none,
                    // so the result is checked before use.
                    OnBackPressedDispatcherOwner onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, LocalOnBackPressedDispatcherOwner.$stable);
                    if (onBackPressedDispatcherOwner != null) {
                        onBackPressedDispatcher = onBackPressedDispatcherOwner.getOnBackPressedDispatcher();
                    } else {
                        // With no owner in scope, the scaffold receives a null dispatcher instead
                        // of failing here.
                        onBackPressedDispatcher = null;
                    }
                    // Starts scrolling at offset 0, and the state is remembered across
                    // recompositions at this position, so the scroll position survives redraws.
                    ScrollState rememberScrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
                    // The activity, the dispatcher or null, and the scroll state are passed
                    // together; the flags argument is 0.
                    WorkIntroContentKt.WorkIntroScaffold(workIntroActivity, onBackPressedDispatcher, rememberScrollState, composer, 0);
                }
                break;
            }
        }
        return unit;
    }
}
