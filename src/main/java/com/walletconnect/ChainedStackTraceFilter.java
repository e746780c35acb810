/*
 * Shortens a stack trace toward maxDepth frames: the filters are tried in order until one result
 * fits, and otherwise the last result goes to a trimmer built with maxDepth.
 */
package com.walletconnect;

public class ChainedStackTraceFilter implements StackTraceFilter {

	public final StackTraceFilter[] filters;
	public final DepthTrimmingFilter trimmer;
	public final int maxDepth;

	public ChainedStackTraceFilter(final int traceDepth, final StackTraceFilter... filters) {
		this.maxDepth = traceDepth;
		this.filters = filters;
		this.trimmer = new DepthTrimmingFilter(maxDepth);
	}

	@Override
	public StackTraceElement[] filter(final StackTraceElement[] trace) {
		if (trace.length <= maxDepth) {
			return trace;
		}
		StackTraceElement[] filteredTrace = trace;
		for (StackTraceFilter filter : filters) {
			if (filteredTrace.length <= maxDepth) {
				break;
			}
			// every filter starts from the full trace; the first short enough result is kept
			filteredTrace = filter.filter(trace);
		}
		// For example, with maxDepth 10, 50 frames and filter results of 30 then 20, the 20-frame
		// result is trimmed; with no filters, the full trace is.
		if (filteredTrace.length > maxDepth) {
			filteredTrace = trimmer.filter(filteredTrace);
		}
		return filteredTrace;
	}
}
