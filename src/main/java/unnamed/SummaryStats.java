/*
 * Accumulates the count, sum, minimum and maximum of int or long values, and merge folds one
 * instance into another. With no values, min stays Long.MAX_VALUE, max stays Long.MIN_VALUE and
 * the average is 0.0.
 */
package unnamed;

import java8.util.function.IntConsumer;
import java8.util.function.LongConsumer;

public class SummaryStats implements LongConsumer, IntConsumer {
    public long count;
    public long sum;
    public long min = Long.MAX_VALUE;
    public long max = Long.MIN_VALUE;

    @Override
    public void accept(long value) {
        count++;
        sum += value;
        min = Math.min(min, value);
        max = Math.max(max, value);
    }

    /**
     * Because of those sentinels, merging an empty instance leaves min and max unchanged.
     */
    public void merge(SummaryStats statistics) {
        count += statistics.count;
        sum += statistics.sum;
        min = Math.min(min, statistics.min);
        max = Math.max(max, statistics.max);
    }

    @Override
    public String toString() {
        return String.format("%s{count=%d, sum=%d, min=%d, average=%f, max=%d}",
                this.getClass().getSimpleName(), getCount(), getSum(), getMin(), getAverage(), getMax());
    }

    public final long getCount() {
        return count;
    }

    public final long getSum() {
        return sum;
    }

    public final long getMin() {
        return min;
    }

    public final long getMax() {
        return max;
    }

    public final double getAverage() {
        // Example: values 3 and 4 give a sum of 7 and a count of 2, so the average is 3.5.
        return getCount() > 0 ? (double) getSum() / getCount() : 0.0d;
    }

    @Override
    public void accept(int value) {
        // Int values are widened and counted exactly like long values.
        accept((long) value);
    }
}
