/*
 * Sole event type; WithFeatureToggle triggers it once per view model.
 */
package app.pribedor.v2.presentation.components.feature

sealed class WithFeatureToggleEvent {
    object SubscribeFeatureToggleChanges : WithFeatureToggleEvent()
}
