/*
 * Keeps copies of the y values and derivative rows over field type T, handing the x values and
 * valuesDerivatives to FieldInterpolationBase; getters return array clones rather than the stored
 * arrays.
 */
package unnamed;

import org.apache.commons.math3.RealFieldElement;

/** Hermite interpolation data: values and their derivatives. */
public class FieldHermiteInterpolationData<T extends RealFieldElement<T>> extends FieldInterpolationBase<T> {

    public final T[] values;
    public final T[][] derivatives;

    public FieldHermiteInterpolationData(T zero, T[] xvals, T[] yvals) {
        this(zero, xvals, yvals, null, null);
    }

    public FieldHermiteInterpolationData(T zero, T[] xvals, T[] yvals, T[][] valuesDerivatives, T[][] derivatives) {
        super(zero, xvals, valuesDerivatives);
        this.values = yvals.clone();
        this.derivatives = deepCopy(zero.getField(), derivatives);
    }

    public T[] getValues() {
        return this.values.clone();
    }

    /** Order 0 returns the values, higher orders the matching derivative. */
    public T[] getDerivative(int n) {
        // For example, n = 2 returns a clone of derivatives[1]; a negative n, or one past the
        // stored orders, indexes outside the array.
        return n == 0 ? this.values.clone() : this.derivatives[n - 1].clone();
    }

}
