/*
 * Holds one app entry read from a Marshal stream and picks the values to show for it. decode
 * writes each tagged value into the field whose @FieldId matches. The getters then choose among
 * those fields: the current language's name over name, and the selected icon over the plain one.
 * Each method first passes the shared static $surgeonFlag and its own key to
 * InstrumentAPI.support, and when that succeeds it hands the call to surgeon$dispatch instead of
 * running its own body.
 */
package com.alibaba.android.rimet.realm.model;

import android.text.TextUtils;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.Map;

import unnamed.LanguageHelper;

/**
 * app 数据model
 */
public final class RealmAppModel implements Marshal {

    /**
     * Shared by every instance and by every method of the class; each method checks it with a
     * different key, so one supported key takes over only that method.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * 应用名称
     */
    @FieldId(1) public String name;

    /**
     * 图标id
     */
    @FieldId(2) public String iconMediaId;

    /**
     * 图标地址
     */
    @FieldId(3) public String iconUrl;

    /**
     * 点击动作链接
     */
    @FieldId(4) public String actionUri;

    /**
     * 是否默认选中
     */
    @FieldId(5) public Boolean defaultSelected;

    /**
     * 应用id
     */
    @FieldId(6) public String appId;

    /**
     * iconfont 未选中的图标
     */
    @FieldId(18) public String iconfont;

    /**
     * iconfont 选中的图标
     */
    @FieldId(19) public String selectedIconfont;

    /**
     * 未选中的 固定数字代表样式
     */
    @FieldId(20) public int unselectedStyle;

    /**
     * 选中的 固定数字代表样式
     */
    @FieldId(21) public int selectedStyle;

    /**
     * 各语言对应的名称, key = 语言 value = 名称
     */
    @FieldId(22) public Map<String, String> i18nName;

    /**
     * 深色图标id
     */
    @FieldId(23) public String darkIconMediaId;

    /**
     * 长按事件链接
     */
    @FieldId(24) public String longPressActionUrl;

    /**
     * 新手引导icon mediaId
     */
    @FieldId(25) public String beginnerGuideMediaId;

    /**
     * 选中时的图标id
     */
    @FieldId(16) public String iconSelectedMediaId;

    /**
     * Tag 17; decode stores it as a String, and no method here reads it.
     */
    @FieldId(17) public String openType;

    /**
     * 是否粘底tab
     */
    @FieldId(15) public Boolean isStickOnTab;

    /**
     * 双击事件链接
     */
    @FieldId(31) public String doubleClickActionUrl;

    /**
     * 深色模式下选中icon的mediaId
     */
    @FieldId(30) public String selectedDarkIconMediaId;

    /**
     * Called once per field with its tag, and the cast for each tag must match the value's runtime
     * type or a ClassCastException is thrown; tags not listed fall to default and are dropped
     * without error.
     */
    @Override
    public void decode(int tag, Object value) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "75079029")) {
            switch (tag) {
                case 1:
                    this.name = (String) value;
                    return;
                case 2:
                    this.iconMediaId = (String) value;
                    return;
                case 3:
                    this.iconUrl = (String) value;
                    return;
                case 4:
                    this.actionUri = (String) value;
                    return;
                case 5:
                    this.defaultSelected = (Boolean) value;
                    return;
                case 6:
                    this.appId = (String) value;
                    return;
                case 15:
                    this.isStickOnTab = (Boolean) value;
                    return;
                case 16:
                    this.iconSelectedMediaId = (String) value;
                    return;
                case 17:
                    this.openType = (String) value;
                    return;
                case 18:
                    this.iconfont = (String) value;
                    return;
                case 19:
                    this.selectedIconfont = (String) value;
                    return;
                case 20:
                    // Unboxing: a null value under tag 20 or 21 throws NullPointerException, and
                    // if neither tag arrives the int fields keep their default 0.
                    this.unselectedStyle = ((Integer) value).intValue();
                    return;
                case 21:
                    this.selectedStyle = ((Integer) value).intValue();
                    return;
                case 22:
                    // The cast is unchecked; getName reads the entries as language keys mapped to
                    // names.
                    this.i18nName = (Map) value;
                    return;
                case 23:
                    this.darkIconMediaId = (String) value;
                    return;
                case 24:
                    this.longPressActionUrl = (String) value;
                    return;
                case 25:
                    this.beginnerGuideMediaId = (String) value;
                    return;
                case 30:
                    this.selectedDarkIconMediaId = (String) value;
                    return;
                case 31:
                    this.doubleClickActionUrl = (String) value;
                    return;
                default:
                    return;
            }
        } else {
            iSurgeon.surgeon$dispatch("75079029", new Object[]{this, Integer.valueOf(tag), value});
        }
    }

    /**
     * Unselected always returns iconMediaId; selected returns iconSelectedMediaId unless it is
     * null or empty. For example, iconSelectedMediaId null with iconMediaId "a" gives "a".
     */
    public String getIconMediaId(boolean selected) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-793485260")) {
            return (String) iSurgeon.surgeon$dispatch("-793485260", new Object[]{this, Boolean.valueOf(selected)});
        } else if (!selected) {
            return this.iconMediaId;
        } else {
            return TextUtils.isEmpty(this.iconSelectedMediaId) ? this.iconMediaId : this.iconSelectedMediaId;
        }
    }

    /**
     * Returns the i18nName entry only when the current language, the map and that entry are all
     * present and non-empty; otherwise it returns name. For example, language "en" with i18nName
     * {"en":"Docs"} gives "Docs", and with no "en" key it gives name.
     */
    public String getName() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "190806831")) {
            return (String) iSurgeon.surgeon$dispatch("190806831", new Object[]{this});
        }
        String language = LanguageHelper.getCurrentLanguage();
        if (!TextUtils.isEmpty(language)) {
            Map<String, String> map = this.i18nName;
            if (map != null && !TextUtils.isEmpty(map.get(language))) {
                return this.i18nName.get(language);
            }
        }
        return this.name;
    }

    /**
     * Unlike getIconMediaId there is no fallback: selected returns selectedIconfont even when it
     * is null.
     */
    public String getIconFontName(boolean selected) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2049071851")) {
            return (String) iSurgeon.surgeon$dispatch("-2049071851", new Object[]{this, Boolean.valueOf(selected)});
        }
        return selected ? this.selectedIconfont : this.iconfont;
    }

    /**
     * A null isStickOnTab, as when tag 15 was never decoded, reads as false.
     */
    public boolean isStickOnTab() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-395171956")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-395171956", new Object[]{this})).booleanValue();
        }
        Boolean bool = this.isStickOnTab;
        return bool != null && bool.booleanValue();
    }
}
