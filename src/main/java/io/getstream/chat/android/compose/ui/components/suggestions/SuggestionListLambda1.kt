/*
 * Supplies a shared composable lambda whose body is empty.
 */
package io.getstream.chat.android.compose.ui.components.suggestions

import androidx.compose.runtime.Composable

/**
 * Invoking it emits no UI and reads no state.
 */
internal val SuggestionListLambda1: @Composable () -> Unit = {}
