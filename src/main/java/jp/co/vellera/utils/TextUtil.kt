package jp.co.vellera.utils

import android.content.Context
import android.graphics.Paint
import jp.co.vellera.R
import java.util.concurrent.TimeUnit

/**
 * Append a suffix at the end of ellipsized TextView.
 *
 * @param text original text
 * @param suffix suffix to be added after text
 * @param tvWidth width of TextView
 * @param textSize TextView's text size
 * @param maxLines TextView's max line count.
 * @return new text with suffix
 */
fun addSuffix(text: String, suffix: String, tvWidth: Int, textSize: Float, maxLines: Int): String {
    // Splits text into display lines by character, breaking on newline or when the measured width
    // exceeds tvWidth.
    val lines = mutableListOf<String>()
    var line = ""
    var newText = ""

    val paint = Paint().apply { this.textSize = textSize }

    for (word in text) {
        line += word

        if (word == '\n') {
            lines.add(line)
            line = ""
        } else if (paint.measureText(line).toInt() > tvWidth) {
            lines.add(line.dropLast(1))
            line = word.toString()
        }

        // Once maxLines lines are complete, the rest of the text is dropped and only the collected
        // lines are returned.
        if (lines.size >= maxLines) {
            var lastLine = lines.last()

            if (lastLine.contains("\n")) {
                // Drops the trailing newline so the suffix is appended on the same line.
                lastLine = lastLine.substring(0, lastLine.length - 1).trim()
            }

            // Falls back to the bare suffix when the last line cannot be shortened enough
            var newLastLine = suffix
            var suffixedLine = lastLine + suffix
            while (true) {
                // Removes one trailing character at a time, trimming whitespace, until the last
                // line plus suffix fits tvWidth.
                if (!(paint.measureText(suffixedLine) > tvWidth)) {
                    newLastLine = suffixedLine
                    break
                }
                if (lastLine.length < 2) {
                    break
                } // Prevent infinite loop

                lastLine = lastLine.substring(0, lastLine.length - 1).trim()
                suffixedLine = lastLine + suffix
            }

            lines[lines.lastIndex] = newLastLine

            lines.forEach { line ->
                newText += line
            }
            return newText
        }
    }

    // Returns the input unchanged when it never fills maxLines; callers compare against it to
    // detect that no ellipsizing happened.
    return text
}

fun getAgoTimeString(context: Context, nowTime: Long, postTime: Long): String {
    val secondsAgo: Long

    // A post time in the future, such as one caused by clock skew, is shown as zero seconds ago.
    return if (nowTime < postTime) {
        context.getString(R.string.common_seconds_ago, 0)
    } else {
        secondsAgo = TimeUnit.MILLISECONDS.toSeconds(nowTime - postTime)

        when {
            secondsAgo < TimeUnit.MINUTES.toSeconds(1) -> context.getString(
                R.string.common_seconds_ago,
                secondsAgo
            )
            secondsAgo < TimeUnit.HOURS.toSeconds(1) -> context.getString(
                R.string.common_minutes_ago,
                TimeUnit.SECONDS.toMinutes(secondsAgo)
            )
            secondsAgo < TimeUnit.DAYS.toSeconds(1) -> context.getString(
                R.string.common_hours_ago,
                TimeUnit.SECONDS.toHours(secondsAgo)
            )
            // Anything under eight days shows a day count; older posts fall back to a formatted
            // timestamp.
            secondsAgo < TimeUnit.DAYS.toSeconds(8) -> context.getString(
                R.string.common_days_ago,
                TimeUnit.SECONDS.toDays(secondsAgo)
            )
            else -> Utils.getTimeStampString(TimeUnit.MILLISECONDS.toSeconds(postTime))
        }
    }
}
