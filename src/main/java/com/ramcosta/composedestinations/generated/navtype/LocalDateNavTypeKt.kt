/*
 * Exposes one shared LocalDateNavType built with the app's LocalDateNavTypeSerializer.
 */
@file:JvmName("LocalDateNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import app.pribedor.v2.navigation.LocalDateNavTypeSerializer

public val localDateNavType: LocalDateNavType = LocalDateNavType(LocalDateNavTypeSerializer())
