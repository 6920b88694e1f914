package com.galterel.shufa.util;

import B1.a;

import app.support.PayResultUtils;

import androidx.annotation.Keep;

@Keep
public enum TranslateMode {
    /**
     * Declaration order sets ordinal(): HansToHant is 0 and HantToHans is 1.
     */
    HansToHant,
    HantToHans;

    private static final a $ENTRIES = PayResultUtils.createEnumEntries(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
