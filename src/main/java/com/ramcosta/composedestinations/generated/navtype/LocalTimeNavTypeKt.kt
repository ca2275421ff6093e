/*
 * Exposes one shared LocalTimeNavType. It uses the library's default serializable serializer
 * instead of an app-specific one.
 */
@file:JvmName("LocalTimeNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

public val localTimeNavType: LocalTimeNavType = LocalTimeNavType(DefaultSerializableNavTypeSerializer())
