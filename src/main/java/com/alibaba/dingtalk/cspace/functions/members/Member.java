/*
 * Holds one selectable member entry: an int type, a display label, a key, extra text, a count, a
 * checked flag and a title. getTypeCode turns the type into a rank, and getIndexKey joins an index
 * letter, that rank and the key into a string used for ordering. Equality and hashing use only
 * type and label, so entries that differ in key, count, checked state or title count as the same
 * member. Every method first asks InstrumentAPI whether the surgeon hook handles its id; if it
 * does, the hook's result is returned and the method body is skipped.
 */
package com.alibaba.dingtalk.cspace.functions.members;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.PinyinConverter;

public class Member {
    private static transient ISurgeon $surgeonFlag;

    /**
     * SOURCE retention means the annotation exists only at compile time for tooling; nothing at
     * runtime checks that a type value is in range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Final and fixed at construction; it takes part in equals and hashCode, so it cannot change
     * while an instance sits in a hash-based collection.
     */
    public final int type;

    /**
     * Also used by equals and hashCode, but mutable: changing it while the object is in a HashSet
     * or HashMap leaves the object under its old hash.
     */
    public String label;

    public int count;

    public String key;
    public String extra;

    public boolean checked;

    public String title;

    public Member(@Type int type, String numberString) {
        this(type, numberString, null);
    }

    public Member(@Type int type, String numberString, String key) {
        this(type, numberString, key, null);
    }

    /**
     * Every constructor ends here. The shorter overloads pass null for key and extra, and count,
     * checked and title keep the Java defaults of 0, false and null.
     */
    public Member(@Type int type, String numberString, String key, String extra) {
        this.type = type;
        this.label = numberString;
        this.key = key;
        this.extra = extra;
    }

    public final int getTypeCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1414391797")) {
            return (Integer) surgeon.surgeon$dispatch("-1414391797", new Object[]{this});
        }
        // Maps the type to a rank in steps of ten: 3 gives 10, 0 gives 20, 1 gives 30 and 2 gives
        // 40. Any other value gets 0, the lowest rank.
        if (type == 3) {
            return 10;
        } else if (type == 0) {
            return 20;
        } else if (type == 1) {
            return 30;
        } else if (type == 2) {
            return 40;
        } else {
            return 0;
        }
    }

    // Sort key made of the index letter, the type code and the key.
    public String getIndexKey() throws Throwable {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2122209099")) {
            return (String) surgeon.surgeon$dispatch("2122209099", new Object[]{this});
        }
        // Only type 2 gets a real index letter. Every other type keeps the NUL char, so under
        // plain string comparison their keys sort before any key that starts with a printable
        // letter or '#'.
        char indexChar = 0;
        if (type == 2) {
            String pinyinLabel = PinyinConverter.toPinyin(key);
            // The letter is the upper-cased first char of the key's pinyin; for example, pinyin
            // starting with 'z' gives 'Z'. An empty pinyin result gives '#'.
            indexChar = TextUtils.isEmpty(pinyinLabel) ? '#'
                    : com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toUpperCase(pinyinLabel).charAt(0);

        }
        int typeCode = this.getTypeCode();
        // Example: a type 2 member whose key k converts to pinyin starting with 'w' yields "W-40-"
        // + k. A type 0 member with key "abc" yields NUL followed by "-20-abc". A null key leaves
        // an empty tail.
        return StringUtils.concat(String.valueOf(indexChar), "-", String.valueOf(typeCode), "-", key == null ? "" : key);
    }

    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1971879523")) {
            return (Boolean) surgeon.surgeon$dispatch("-1971879523", new Object[]{this, o});
        }
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Member member = (Member)o;
        if (type != member.type) {
            return false;
        }

        // Key, extra, count, checked and title are not compared. Two null labels are equal when
        // the types match.
        return label != null ? label.equals(member.label) : member.label == null;
    }

    @Override
    public int hashCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-51622060")) {
            return (Integer) surgeon.surgeon$dispatch("-51622060", new Object[]{this});
        }
        // Uses the same fields as equals, so equal members hash alike. Example: type 1 with a null
        // label hashes to 31 * 1 + 0 = 31.
        int result = type;
        result = 31 * result + (label != null ? label.hashCode() : 0);

        return result;
    }

    public String getExtra() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1153745124")) {
            return (String) surgeon.surgeon$dispatch("1153745124", new Object[]{this});
        }
        return extra;
    }

    public String getKey() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-986931269")) {
            return (String) surgeon.surgeon$dispatch("-986931269", new Object[]{this});
        }
        return key;
    }

    public int getCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-241871760")) {
            return (Integer) surgeon.surgeon$dispatch("-241871760", new Object[]{this});
        }
        return count;
    }

    public String getLabel() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-212814845")) {
            return (String) surgeon.surgeon$dispatch("-212814845", new Object[]{this});
        }
        return label;
    }

    public String getTitle() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2055599699")) {
            return (String) surgeon.surgeon$dispatch("-2055599699", new Object[]{this});
        }
        return title;
    }

    public int getType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-990358799")) {
            return (Integer) surgeon.surgeon$dispatch("-990358799", new Object[]{this});
        }
        return type;
    }

    public boolean isChecked() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-672202813")) {
            return (Boolean) surgeon.surgeon$dispatch("-672202813", new Object[]{this});
        }
        return checked;
    }

    public void setExtra(String extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-558844398")) {
            surgeon.surgeon$dispatch("-558844398", new Object[]{this, extra});
            return;
        }
        this.extra = extra;
    }

    public void setChecked(boolean checked) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2115217103")) {
            surgeon.surgeon$dispatch("2115217103", new Object[]{this, checked});
            return;
        }
        this.checked = checked;
    }

    public void setKey(String key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1464917787")) {
            surgeon.surgeon$dispatch("1464917787", new Object[]{this, key});
            return;
        }
        this.key = key;
    }

    public void setCount(int count) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2002692402")) {
            surgeon.surgeon$dispatch("2002692402", new Object[]{this, count});
            return;
        }
        this.count = count;
    }

    public void setTitle(String title) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1102680983")) {
            surgeon.surgeon$dispatch("-1102680983", new Object[]{this, title});
            return;
        }
        this.title = title;
    }
}
