package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable

/**
 * Whether the push API knows the identified customer.
 */
@Serializable
enum class CustomerStatus {
    CREATED,
    EXISTING,
    NOT_CREATED;

    fun customerExists(): Boolean = this != NOT_CREATED
}
