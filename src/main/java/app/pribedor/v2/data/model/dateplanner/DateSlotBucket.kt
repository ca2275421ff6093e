/*
 * Two buckets, ThisWeek and Future, for grouping date slots.
 */
package app.pribedor.v2.data.model.dateplanner

enum class DateSlotBucket {
  ThisWeek,
  Future
}
