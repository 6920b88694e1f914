/*
 * A Compose content lambda for a WorkActivity that draws the app icon through the AppUtils
 * singleton, or skips its group when Compose reports nothing changed.
 */
package com.galterel.shufa.ui.lanrotia;

import androidx.compose.runtime.Composer;

import app.support.AppUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LanrotiaContent implements Function2 {
    public final WorkActivity activity;

    public LanrotiaContent(WorkActivity workActivity) {
        this.activity = workActivity;
    }

    @Override
    public final Object invoke(Object $composer, Object obj2) {
        Composer it = (Composer) $composer;
        // Skip recomposition when the inputs are unchanged
        if ((((Number) obj2).intValue() & 11) != 2 || !it.getSkipping()) {
            AppUtils.INSTANCE.showAppIcon(activity, it, 8);
        } else {
            it.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
