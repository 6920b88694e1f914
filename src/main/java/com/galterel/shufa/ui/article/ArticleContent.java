/*
 * A Compose content lambda bound to one PdfActivity that, on each composition, either draws the
 * app icon for that activity or skips its whole group.
 */
package com.galterel.shufa.ui.article;

import app.support.AppUtils;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ArticleContent implements Function2 {
    public final PdfActivity activity;

    public ArticleContent(PdfActivity pdfActivity) {
        this.activity = pdfActivity;
    }

    @Override
    public final Object invoke(Object $composer, Object obj2) {
        Composer it = (Composer) $composer;
        // Skip recomposition when the inputs are unchanged
        if ((((Number) obj2).intValue() & 11) != 2 || !it.getSkipping()) {
            AppUtils.showAppIcon(activity, it, 8);
        } else {
            it.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
