@file:JvmName("TodoNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import app.pribedor.v2.navigation.TodoNavTypeSerializer

public val todoNavType: TodoNavType = TodoNavType(TodoNavTypeSerializer())
