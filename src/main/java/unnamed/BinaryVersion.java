/*
 * Represents a dotted version given as an int array. It splits the array into major, minor and
 * patch, each -1 when absent, plus any further entries. It also offers ordering checks on the
 * first three parts, a compatibility rule, value equality and a dotted text form. All fields are
 * final and set in the constructor, and every other method only reads them. The numbers array is
 * kept as passed, not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BinaryVersion {
    @NotNull
    public final int[] numbers;
    public final int major;
    public final int minor;
    public final int patch;
    @NotNull
    public final List<Integer> extraNumbers;
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public BinaryVersion(@NotNull int... numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        this.numbers = numbers;
        // getOrNull yields null for an index past the end, so {2} gives major 2, minor -1 and
        // patch -1.
        Integer majorValue = ArraysKt.getOrNull(numbers, 0);
        this.major = majorValue != null ? majorValue.intValue() : -1;
        Integer minorValue = ArraysKt.getOrNull(numbers, 1);
        this.minor = minorValue != null ? minorValue.intValue() : -1;
        Integer patchValue = ArraysKt.getOrNull(numbers, 2);
        this.patch = patchValue != null ? patchValue.intValue() : -1;
        // The 1024 limit is checked only for arrays with extra entries; {1,4,2,7} gives the extra
        // list [7].
        if (numbers.length > 3) {
            int length = numbers.length;
            if (length > 1024) {
                StringBuilder sb = new StringBuilder();
                sb.append("BinaryVersion with length more than ");
                sb.append(1024);
                sb.append(" are not supported. Provided length ");
                sb.append(length);
                sb.append(".");
                throw new IllegalArgumentException(sb.toString());
            }
            // toList builds a separate list, so extraNumbers does not follow later writes into the
            // numbers array.
            this.extraNumbers = CollectionsKt.toList(ArraysKt.asList(numbers).subList(3, numbers.length));
        } else {
            this.extraNumbers = ArrayUtils.emptyList();
        }
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }

    @NotNull
    public final int[] getNumbers() {
        return this.numbers;
    }

    /**
     * Compares major, then minor, then patch, stopping at the first difference; extra numbers are
     * ignored. For 1.4.2, (1,3,9) is true because minor 4 beats 3, while {1} against (1,0,0) is
     * false since its minor is -1.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        if (this.major > major) {
            return true;
        }
        if (this.major < major) {
            return false;
        }
        if (this.minor > minor) {
            return true;
        }
        if (this.minor < minor) {
            return false;
        }
        return this.patch >= patch;
    }

    public final boolean isAtMost(int major, int minor, int patch) {
        if (this.major < major) {
            return true;
        }
        if (this.major > major) {
            return false;
        }
        if (this.minor < minor) {
            return true;
        }
        if (this.minor > minor) {
            return false;
        }
        return this.patch <= patch;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Requires the exact same runtime class, so two subclasses with equal numbers are unequal.
        // Compares the split parts rather than the array, so {1,2} equals {1,2,-1}: both have
        // patch -1 and no extras.
        if (obj != null && Intrinsics.areEqual(getClass(), obj.getClass())) {
            BinaryVersion binaryVersion = (BinaryVersion) obj;
            if (this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.extraNumbers, binaryVersion.extraNumbers)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final boolean isAtLeast(@NotNull BinaryVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        return isAtLeast(version.major, version.minor, version.patch);
    }

    // Major version 0 requires an exact minor match; otherwise the minor must not exceed ours.
    public final boolean isCompatibleWith(@NotNull BinaryVersion ourVersion) {
        Intrinsics.checkNotNullParameter(ourVersion, "ourVersion");
        if (this.major == 0) {
            if (ourVersion.major == 0 && this.minor == ourVersion.minor) {
                return true;
            }
            return false;
        } else if (this.major == ourVersion.major && this.minor <= ourVersion.minor) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each step result += result * 31 + x equals result * 32 + x, so major 1, minor 2 and
        // patch 3 give 34, then 1091, before the extras' hash is folded in. It uses the same
        // fields as equals.
        int result = this.major;
        result += result * 31 + this.minor;
        result += result * 31 + this.patch;
        return result + (result * 31 + this.extraNumbers.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        String result;
        boolean known;
        int[] numbers = getNumbers();
        ArrayList knownNumbers = new ArrayList();
        // Keeps only the leading entries up to the first -1, so {1,-1,3} prints as 1, and {-1} or
        // an empty array prints unknown.
        for (int number : numbers) {
            if (number != -1) {
                known = true;
            } else {
                known = false;
            }
            if (!known) {
                break;
            }
            knownNumbers.add(Integer.valueOf(number));
        }
        if (knownNumbers.isEmpty()) {
            result = "unknown";
        } else {
            // A limit of -1 means no truncation, so every kept number is joined with dots.
            result = CollectionsKt.joinToString(knownNumbers, ".", "", "", -1, "...", null);
        }
        return result;
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
