/*
 * Declares a generic source of lists of A, where each method pairs a selector with a spec and, for
 * some, an ordering, and may return null instead of a list.
 */
package com.walletconnect

interface ItemLister<A> {
    fun collectSeriesOne(selector: SeriesSelector, sourceSpec: SourceSpec): List<A>?
    fun collectRepeats(selector: Selector, numeratorSpec: NumeratorSpec): List<A>?
    fun collectExceptions(selector: Selector, locationSpec: LocationSpec): List<A>?
    fun collectCancelled(selector: Selector, numeratorSpec: NumeratorSpec): List<A>?
    fun collectSeriesByDate(selector: DateSelector, sourceFilterSpec: SourceSpec): List<A>?
    fun collectWithOrder(selector: Selector, spec: ItemSpec, ordering: Ordering): List<A>?
    fun collectWithDelay(selector: Selector, spec: ItemSpec, ordering: Ordering): List<A>?
    fun collectPaged(selector: Selector, spec: ItemSpec, ordering: Ordering, pageSize: Int, orderingProto: OrderingProto): List<A>?
    fun collectFromRef(ref: Selector.Ref): List<A>?
}
