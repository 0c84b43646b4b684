/*
 * Builds a histogram name by joining prefix and name with a dot, and reports it when the filter is
 * enabled.
 */
package app.metrics

import filter.LogFilter
import filters.LogFilters

class HistogramLogger {
    fun recordHistogram(
        name: String,
        value: Long,
        prefix: String? = null,
        suffix: String?,
        logFilter: LogFilter = LogFilters.all
    ) {
        // A null prefix records nothing.
        prefix?.let {
            val histogramName = "$prefix.$name"
            if (logFilter.isEnabled()) {
                reportHistogram(histogramName)
            }
        }
    }

    private fun reportHistogram(histogramName: String) {
    }
}
