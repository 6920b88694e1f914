/*
 * Restart lambda that reruns LanrotiaScreens.drawAnalysisTag with the captured width and height
 * when Compose recomposes its scope.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacingComposable implements kotlin.jvm.functions.Function2 {

    public final float width;
    public final float height;
    public final int changedFlags;

    public SpacingComposable(float width, float height, int changedFlags) {
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerObj = (Composer) composer;
        ((Integer) flags).intValue();

        // The incoming flags are ignored; the stored ones get their low bit set, which Compose
        // reads as forcing the call, and then pass through updateChangedFlags.
        int merged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LanrotiaScreens.drawAnalysisTag(this.width, this.height, composerObj, merged);
        return kotlin.Unit.INSTANCE;
    }
}
