/*
 * Calls NotEqualFunction and LessEqualFunction through evalWithArgs with a null second argument.
 * The checks cover number comparison across Integer, Long, Double and numeric text, null
 * arguments, and a null result for bad arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DxFunctionsTest {

    @Test
    public void notEqualComparesNumbersByValueAcrossTypes() {
        NotEqualFunction notEqual = new NotEqualFunction();
        // 1 and 1L are equal by value although their boxed types differ.
        assertEquals(false, notEqual.evalWithArgs(new Object[]{1, 1L}, null));
        assertEquals(true, notEqual.evalWithArgs(new Object[]{1, 2.5}, null));
        // Two nulls count as equal.
        assertEquals(false, notEqual.evalWithArgs(new Object[]{null, null}, null));
        assertEquals(true, notEqual.evalWithArgs(new Object[]{"a", null}, null));
        // A single argument gives null, not a boolean.
        assertNull(notEqual.evalWithArgs(new Object[]{"only one"}, null));
    }

    @Test
    public void lessEqualTakesNumbersAndNumericText() {
        LessEqualFunction lessEqual = new LessEqualFunction();
        assertEquals("lessEqual", lessEqual.getDxFunctionName());
        // The text "3" is read as the number 3, so 3 <= 3.
        assertEquals(true, lessEqual.evalWithArgs(new Object[]{3, "3"}, null));
        // 4.5 <= 4 is false.
        assertEquals(false, lessEqual.evalWithArgs(new Object[]{4.5, 4}, null));
        // Text that is not numeric gives null.
        assertNull(lessEqual.evalWithArgs(new Object[]{"x", 1}, null));
    }
}
