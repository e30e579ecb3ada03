package util

import java.math.BigDecimal
import java.math.RoundingMode

object RoundingUtils {
    /** Rounds half up to [decimals] places, e.g. 1.2000000476 to 1.2. */
    fun round(value: Float, decimals: Int): Float = BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
}
