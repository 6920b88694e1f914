/*
 * Lists the three script choices, follow system, simplified and traditional, each holding its own
 * display label in simplified and traditional form. getOtherwise swaps Simplified and Traditional,
 * and getChinese picks one of a constant's two labels according to the script currently stored in
 * AppSettings.
 */
package com.galterel.shufa.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.lanrotia.dao.AppSettings;

import androidx.annotation.Keep;

/**
 * 繁简体。
 */
@Keep
public enum ChineseVersion {
    //跟随系统。
    Undefined("跟随系统", "跟隨系統"),
    //简体中文。
    Simplified("简体中文", "简体中文"),
    //繁体中文。
    Traditional("繁體中文", "繁體中文");

    public static EnumEntries<ChineseVersion> getEntries() {
        return entries;
    }

    public final ChineseVersion getOtherwise() {
        switch (this) {
            // Undefined has no opposite script, so it maps to itself.
            case Undefined -> {
                return Undefined;
            }

            case Simplified -> {
                return Traditional;
            }

            case Traditional -> {
                return Simplified;
            }

            default -> throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean isTraditional() {
        return this == Traditional;
    }

    //只有简体返回简体的值，其余（包括跟随系统）都返回繁体的值。
    public final <T extends Object> T getValue(T chs, T cht) {
        return this != Simplified ? cht : chs;
    }

    public final String getChinese() {
        // The choice comes from the stored setting, not from this constant: Undefined.getChinese()
        // returns 跟隨系統 unless the setting is Simplified, when it returns 跟随系统.
        return AppSettings.INSTANCE.getChineseVersion().getValue(settingNameChs, settingNameCht);
    }

    private final String settingNameCht;

    private final String settingNameChs;

    private static final EnumEntries<ChineseVersion> entries = EnumEntriesKt.enumEntries(values());

    private ChineseVersion(String settingNameChs, String settingNameCht) {
        this.settingNameChs = settingNameChs;
        this.settingNameCht = settingNameCht;
    }
}
