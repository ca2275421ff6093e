package app.pribedor.v2.data.model.todos

import app.pribedor.network.api.model.UserItemCategory

/**
 * Only type is required; itemCategory and name default to null when omitted.
 */
data class UserTodoBucket(
  val type: UserTodoBucketType,
  val itemCategory: UserItemCategory? = null,
  val name: String? = null,
)
