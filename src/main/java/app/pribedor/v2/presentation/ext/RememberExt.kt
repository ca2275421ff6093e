/*
 * Wraps Material's modal bottom sheet state with app defaults: it starts hidden and skips the
 * half-expanded stop. When no confirmValueChange is given, it passes a lambda that always returns
 * true, so every state change is accepted.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

@Composable
fun rememberPribedorModalBottomSheetState(
    initialValue: ModalBottomSheetValue = ModalBottomSheetValue.Hidden,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmValueChange: ((ModalBottomSheetValue) -> Boolean)? = null,
    skipHalfExpanded: Boolean = true,
): ModalBottomSheetState = rememberModalBottomSheetState(
    initialValue,
    animationSpec,
    confirmValueChange ?: { true },
    skipHalfExpanded,
)
