/*
 * Turns More-screen events into calls on account, passkey, couple, calendar, theme, color and
 * experiment use cases, and writes their results into one MoreViewState wrapped in
 * BaseViewState.Data. onTriggerEvent is the only public entry. Every branch except help-center
 * opening hands its work to safeLaunch or safeIOLaunch. State updates read the current data state,
 * or a fresh MoreViewState when there is none, and copy in one changed field. User, theme and
 * color subscriptions keep writing state as new values arrive, and account actions report failures
 * through error notifications with fixed message resources.
 */
package app.pribedor.v2.presentation.more

import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.experiment.ExperimentFlagId
import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.couple.DisconnectCouple
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.experiment.GetExperimentFlag
import app.pribedor.v2.domain.usecase.passkey.CreatePasskey
import app.pribedor.v2.domain.usecase.passkey.DeletePasskey
import app.pribedor.v2.domain.usecase.preferences.GetThemePreference
import app.pribedor.v2.domain.usecase.preferences.SetThemePreference
import app.pribedor.v2.domain.usecase.preferences.SubscribeToThemePreferenceChanges
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.RequestAccountDeletion
import app.pribedor.v2.domain.usecase.user.SetPartnerNickname
import app.pribedor.v2.domain.usecase.user.SignOut
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.UpdateUser
import app.pribedor.v2.domain.usecase.user.UploadProfilePicture
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel

import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.io.File
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

/**
 * Starts in BaseViewState.Data with a default MoreViewState, so the screen has data to render
 * before any event. The dataStateOr fallbacks below only matter if some other path replaces the
 * state with a non-Data value.
 */
class MoreViewModel @Inject constructor(
    private val uploadProfilePicture: UploadProfilePicture,
    private val signOut: SignOut,
    private val createPasskey: CreatePasskey,
    private val deletePasskey: DeletePasskey,
    private val disconnectCouple: DisconnectCouple,
    private val requestAccountDeletion: RequestAccountDeletion,
    private val setPartnerNickname: SetPartnerNickname,
    private val updateUser: UpdateUser,
    private val calendarSyncScheduler: CalendarSyncScheduler,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val fetchUser: FetchUser,
    private val subscribeToThemePreferenceChanges: SubscribeToThemePreferenceChanges,
    private val getThemePreference: GetThemePreference,
    private val setThemePreference: SetThemePreference,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    private val getExperimentFlag: GetExperimentFlag,
    private val intercomService: IntercomService
) : MviViewModel<MoreViewState, BaseViewState<MoreViewState>, MoreEvent>(BaseViewState.Data(MoreViewState())) {

    /**
     * Dispatches every MoreEvent to one private handler. onRequestAccountDelete also calls this
     * method itself to chain into sign-out, so that branch must stay reachable from here.
     */
    override fun onTriggerEvent(eventType: MoreEvent) {
        when (eventType) {
            is MoreEvent.UploadProfilePhoto -> onUploadProfilePhoto(eventType.file)
            is MoreEvent.SignOut -> onSignOut(eventType.navigator)
            is MoreEvent.CreatePasskey -> onCreatePasskey()
            is MoreEvent.DeletePasskey -> onDeletePasskey(eventType.userCredentialId)
            // Data-less events are objects and are matched by equality without is. Events that
            // carry a navigator, scope, file or text are classes matched by type.
            MoreEvent.Disconnect -> onDisconnect()
            is MoreEvent.RequestAccountDeletion -> onRequestAccountDelete(
                eventType.navigator,
                eventType.reason,
                eventType.extraInfo
            )

            is MoreEvent.SavePartnersProfile -> onSaveNickname(eventType.nickname)
            is MoreEvent.SaveProfile -> onSaveProfile(eventType.user)
            MoreEvent.ForceResyncCalendars -> onForceResyncCalendars()
            // Calls the zero-argument private method below, not the injected use case. The use
            // case is only reached when it is invoked with Unit.
            MoreEvent.FetchUser -> fetchUser()
            is MoreEvent.SubscribeUserChanges -> subscribeToUserChanges(eventType.scope)
            is MoreEvent.SubscribeToThemePreferenceChanges -> subscribeThemePreferenceChanges()
            is MoreEvent.GetThemePreference -> getLocalThemePreference()
            is MoreEvent.SetThemePreference -> setLocalThemePreference(eventType.preference)
            is MoreEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
            MoreEvent.LoadExperimentFlags -> onLoadExperimentFlags()
            MoreEvent.OpenHelpAndSupport -> onOpenHelpAndSupport()
        }
    }

    /**
     * Runs directly on the calling thread with no coroutine and no error handling. Any exception
     * from presentHelpCenter goes straight back to the caller of onTriggerEvent.
     */
    private fun onOpenHelpAndSupport() { intercomService.presentHelpCenter() }

    private fun onLoadExperimentFlags() {
        safeLaunch {
            // Intercom is enabled for everyone outside the experiment's control group
            val useIntercom = !getExperimentFlag(ExperimentFlagId.UseIntercom).control
            // Replaces only useIntercom and keeps the other fields of the current data state. If
            // no data state exists, every other field goes back to its MoreViewState default.
            setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(useIntercom = useIntercom)))
        }
    }

    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) {
        // Runs in the caller's scope rather than the default one. The color subscription therefore
        // lives as long as that caller's scope, not as long as this view model.
        safeLaunch(scope = coroutineScope) {
            // The callback runs once per emitted color set, and each emission overwrites
            // customColors in the state.
            subscribeCustomColorChanges(Unit).call { customColors ->
                setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(customColors = customColors)))
            }
        }
    }

    private fun setLocalThemePreference(preference: ThemePreference) {
        safeLaunch {
            // darkModePreference is set only inside the completion callback, so the screen changes
            // only after the store call completes. On failure the old preference stays shown.
            setThemePreference(SetThemePreference.Params(themePreference = preference)).call {
                setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(darkModePreference = preference)))
            }
        }
    }

    private fun getLocalThemePreference() {
        safeLaunch {
            // A one-shot read of the stored preference. The subscription below can later overwrite
            // the same field with newer values.
            getThemePreference(Unit).call { themePreference ->
                setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(darkModePreference = themePreference)))
            }
        }
    }

    private fun subscribeThemePreferenceChanges() {
        safeLaunch {
            // Unlike the user and color subscriptions, this one uses the default launch scope.
            // Each emission replaces darkModePreference.
            subscribeToThemePreferenceChanges(Unit).call { themePreference ->
                setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(darkModePreference = themePreference)))
            }
        }
    }

    private fun subscribeToUserChanges(coroutineScope: CoroutineScope) {
        safeLaunch(scope = coroutineScope) {
            // This is the only place in this class that writes the user field. The handlers below
            // that read user (such as onSaveNickname) see whatever this subscription last
            // delivered.
            subscribeUserChanges(Unit).call { user ->
                setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(user = user)))
            }
        }
    }

    private fun fetchUser() {
        safeLaunch {
            // The result is discarded with an empty callback. This method only triggers the fetch,
            // and it does not store the user itself.
            fetchUser(Unit).call {}
        }
    }

    private fun onForceResyncCalendars() {
        safeIOLaunch {
            // fullResync = true asks the scheduler for a full calendar resync rather than an
            // incremental one.
            calendarSyncScheduler.scheduleCalendarSync(fullResync = true)
            // Shown as soon as scheduleCalendarSync returns. This handler has no error
            // notification of its own.
            showNotification(messageId = R.string.calendar_resync_completed)
        }
    }

    private fun onSaveProfile(user: User) {
        safeIOLaunch {
            // Only first name, last name, email and date of birth are taken from the passed User.
            // Any other field on it is not sent.
            updateUser(
                UpdateUser.Params(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    email = user.email,
                    dateOfBirth = user.dateOfBirth
                )
            ).call(
                errorHandler = ErrorHandler.ErrorNotification(
                    messageId = R.string.failed_to_save_profile
                ),
                completionHandler = {}
            )
        }
    }

    private fun onSignOut(navigator: DestinationsNavigator) {
        safeIOLaunch {
            // Navigation to SignInRootDestination happens only in the success callback. A failed
            // sign-out shows failed_to_sign_out and leaves the user on this screen.
            signOut(Unit).call(
                errorHandler = ErrorHandler.ErrorNotification(messageId = R.string.failed_to_sign_out),
                completionHandler = {
                    navigator.navigateSafely(SignInRootDestination)
                }
            )
        }
    }

    private fun onCreatePasskey() {
        safeIOLaunch {
            // Two outcomes are separate here: a thrown failure shows the error notification, while
            // a returned result with succeeded false shows nothing at all.
            createPasskey(Unit).call(
                errorHandler = ErrorHandler.ErrorNotification(
                    messageId = R.string.failed_to_create_passkey
                ),
                completionHandler = { passkeyResult ->
                    if (passkeyResult.succeeded) showNotification(messageId = R.string.passkey_created)
                }
            )
        }
    }

    private fun onDeletePasskey(userCredentialId: UUID) {
        safeIOLaunch {
            // The trailing lambda is the completion handler, so passkey_deleted appears only after
            // a successful delete.
            deletePasskey(DeletePasskey.Params(userCredentialId)).call(
                errorHandler = ErrorHandler.ErrorNotification(
                    messageId = R.string.failed_to_delete_passkey
                )
            ) {
                showNotification(messageId = R.string.passkey_deleted)
            }
        }
    }

    private fun onUploadProfilePhoto(file: File) {
        safeIOLaunch {
            // Sets the uploading flag before the upload starts, so the screen can show progress
            // while the file is sent.
            setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(uploadingProfilePhoto = true)))
            uploadProfilePicture(UploadProfilePicture.Params(file = file)).call(
                errorHandler = ErrorHandler.ErrorNotification(
                    messageId = R.string.failed_to_upload_profile_picture
                )
            ) {
                // Runs inside the success callback, after the upload completes.
                setState(BaseViewState.Data(dataStateOr(MoreViewState()).copy(uploadingProfilePhoto = false)))
            }
        }
    }

    private fun onDisconnect() {
        safeIOLaunch {
            disconnectCouple(Unit).call(
                errorHandler = ErrorHandler.ErrorNotification(messageId = R.string.failed_to_disconnect),
                completionHandler = {}
            )
        }
    }

    private fun onRequestAccountDelete(navigator: DestinationsNavigator, reason: String, extraInfo: String) {
        safeIOLaunch {
            // reason and extraInfo are passed through unchanged. This handler does not check or
            // trim either text.
            requestAccountDeletion(RequestAccountDeletion.Params(reason = reason, extraInfo = extraInfo)).call(
                errorHandler = ErrorHandler.ErrorNotification(messageId = R.string.failed_to_request_deletion),
                completionHandler = {
                    onTriggerEvent(MoreEvent.SignOut(navigator = navigator))
                }
            )
        }
    }

    private fun onSaveNickname(nickname: String) {
        safeIOLaunch {
            // The partner name is read from state before the request, so the error message names
            // the partner as they were before the nickname change. A missing user or partner name
            // gives null here.
            val currentPartnerName = dataStateOr(MoreViewState()).user?.partnerName()
            setPartnerNickname(SetPartnerNickname.Params(nickname = nickname)).call(
                errorHandler = if (currentPartnerName != null) {
                    ErrorHandler.ErrorNotification(
                        R.string.failed_to_save_s_profile,
                        currentPartnerName
                    )
                } else {
                    ErrorHandler.ErrorNotification(
                        messageId = R.string.failed_to_save_partners_profile
                    )
                },
                completionHandler = {}
            )
        }
    }
}
