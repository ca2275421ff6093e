/*
 * Names three save stages: validation, sending invites and updating recurring events.
 */
package app.pribedor.v2.presentation.calendar.mutate

enum class SaveEventStage { Validate, SendInvites, UpdateRecurring }
