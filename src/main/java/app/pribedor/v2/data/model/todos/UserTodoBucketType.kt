package app.pribedor.v2.data.model.todos

/**
 * Names are mixed case, so valueOf needs the exact spelling, e.g. DueToday.
 */
enum class UserTodoBucketType {
  DueToday,
  DueTomorrow,
  DueThisWeek,
  DueSomeday,
  Completed,
  Grocery,
}
