/*
 * Exposes one shared UUIDNavType that converts values with the library's default serializable
 * serializer.
 */
@file:JvmName("UUIDNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

public val uUIDNavType: UUIDNavType = UUIDNavType(DefaultSerializableNavTypeSerializer())
