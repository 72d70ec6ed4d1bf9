package unnamed;

import org.apache.commons.math3.Field;
import org.apache.commons.math3.FieldElement;
import org.apache.commons.math3.util.MathArrays;

/**
 * Base of field-valued interpolation data: the zero of the field, the abscissae and the derivatives
 * of the values at them, each kept as a copy of what the caller gave.
 */
public abstract class FieldInterpolationBase<T extends FieldElement<T>> {
    public final T zero;
    public final T[] abscissae;
    public final T[][] valuesDerivatives;

    protected FieldInterpolationBase(T zero, T[] xvals, T[][] valuesDerivatives) {
        this.zero = zero;
        this.abscissae = xvals.clone();
        this.valuesDerivatives = deepCopy(zero.getField(), valuesDerivatives);
    }

    /** A copy of every row; null stays null. */
    protected static <T extends FieldElement<T>> T[][] deepCopy(Field<T> field, T[][] array) {
        if (array == null) {
            return null;
        }
        T[][] copy = MathArrays.buildArray(field, array.length, -1);
        for (int i = 0; i < array.length; i++) {
            copy[i] = array[i] == null ? null : array[i].clone();
        }
        return copy;
    }
}
