/*
 * Names the two conversion directions and builds the shared entry list once. @Keep stops code
 * shrinking from renaming or removing the enum.
 */
package com.galterel.shufa.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

@Keep
public enum TranslateMode {
    HansToHant,
    HantToHans;

    private static final EnumEntries<TranslateMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TranslateMode> getEntries() {
        return $ENTRIES;
    }
}
