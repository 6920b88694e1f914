/*
 * Stores the arguments of one LabeledCheckbox call, so the same call can be replayed later with
 * identical inputs. invoke reads the incoming flag integer but does not use it. It replays the
 * stored count, enabled flag, callback and title with the stored changed flags.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ContentBlockLambda implements Function2 {
    public final int changed;
    public final int count;
    public final ValueCallback content;
    public final boolean enabled;
    public final String title;

    public ContentBlockLambda(int i2, boolean z, ValueCallback valueCallback, String str, int i3) {
        this.count = i2;
        this.enabled = z;
        this.content = valueCallback;
        this.title = str;
        this.changed = i3;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ValueCallback valueCallback = this.content;
        String str = this.title;
        // The stored flags are ORed with 1 and passed through updateChangedFlags, not forwarded
        // unchanged.
        LanrotiaWorkUiKt.LabeledCheckbox(this.count, this.enabled, valueCallback, str, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
