/*
 * Checks under Robolectric, which supplies the EditText the method is given, that a 16-digit card
 * number with grouping spaces is shown with every digit as an asterisk and its three spaces left
 * in place.
 */
package jp.co.vellera.utils

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreditCardNumberTransformationMethodTest {
    @Test
    fun cardNumberShowsAsterisksAndKeepsGroupingSpaces() {
        val field = EditText(RuntimeEnvironment.getApplication())
        val shown = CreditCardNumberTransformationMethod().getTransformation("4111 1111 1111 1111", field)
        assertEquals("**** **** **** ****", (0 until shown.length).map { shown[it] }.joinToString(""))
    }
}
