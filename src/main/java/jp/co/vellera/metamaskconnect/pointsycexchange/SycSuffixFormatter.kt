/*
 * Formats a point count as a grouped number with a SYC suffix, e.g. 1200 becomes "1,200 SYC".
 */
package jp.co.vellera.metamaskconnect.pointsycexchange

object SycSuffixFormatter {
    operator fun invoke(points: Int): String {
        val result = String.format("%,d %s"
            , points
            , "SYC"
        )
        return result
    }
}
