/*
 * Wraps a long as an unsigned 64-bit value: compareTo orders it unsigned, toString prints its
 * unsigned decimal form, and equals and hashCode use the raw bits.
 */
package c;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 implements Comparable {
    public final long data;

    @Override
    public int compareTo(Object other) {
        // Flipping the sign bit on both operands turns the signed comparison below into an
        // unsigned one.
        long otherValue = ((g_2) other).data ^ Long.MIN_VALUE;
        long thisValue = this.data ^ Long.MIN_VALUE;
        return thisValue < otherValue ? -1 : (thisValue == otherValue ? 0 : 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && this.data == ((g_2) other).data;
    }

    @Override
    public String toString() {

        long value = this.data;
        String result;
        // Non-negative values print as they are; only values with the top bit set need the
        // unsigned split.
        if (value >= 0L) {
            app.elraro.api.ApiUtil.checkRadix(10);
            result = Long.toString(value, 10);
            Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.Long.toString(this, checkRadix(radix))");
        } else {
            // Unsigned division by 10: halve first so the dividend fits in a signed long
            long radix = 10;
            // For -1, (value >>> 1) / 10 << 1 is 1844674407370955160, the remainder wraps to 15,
            // and the correction gives quotient 1844674407370955161 and digit 5, so the result is
            // "18446744073709551615".
            long quotient = (value >>> 1) / radix << 1;
            long remainder = value - quotient * radix;
            // The halved estimate can be one too low, leaving a remainder from 10 to 19; one
            // subtraction brings it back to a single digit.
            if (remainder >= radix) {
                remainder -= radix;
                quotient += 1L;
            }

            app.elraro.api.ApiUtil.checkRadix(10);
            String high = Long.toString(quotient, 10);
            Intrinsics.checkExpressionValueIsNotNull(high, "java.lang.Long.toString(this, checkRadix(radix))");
            app.elraro.api.ApiUtil.checkRadix(10);
            String low = Long.toString(remainder, 10);
            Intrinsics.checkExpressionValueIsNotNull(low, "java.lang.Long.toString(this, checkRadix(radix))");
            result = high + low;
        }

        return result;
    }

    public g_2(long value) {
        this.data = value;
    }

    @Override
    public int hashCode()
    {
        return (int)(this.data ^ this.data >>> 32);
    }
}
