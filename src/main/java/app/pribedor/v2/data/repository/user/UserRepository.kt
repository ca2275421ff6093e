/*
 * Keeps the signed-in user in a state flow and a cached copy of it as JSON in the local database,
 * and wraps the remote user, upload and sign-in calls. Most remote update methods map the service
 * flow so that each returned user passes through emitUserChange. That method, under a mutex,
 * publishes the user to observers and then upserts or deletes the local row on the IO dispatcher.
 * Several updates first emit an edited copy of the current user so the UI reacts before the server
 * answers. fetchStoredUser fills the flow from the cache only when nothing has been published yet.
 * Sign-in methods authenticate with Firebase, then load the user through getUser to tell a new
 * account from an existing one.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.CUPSignInProvider
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UpdateUserNotificationSetting
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.network.api.model.UserNotificationSetting
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.data.local.deviceimages.DeviceImagesReader
import app.pribedor.v2.data.local.user.UserDao
import app.pribedor.v2.data.model.signin.SignInResult
import app.pribedor.v2.data.model.user.LocalUser
import app.pribedor.v2.data.remote.app.FacebookService
import app.pribedor.v2.data.remote.app.FirebaseAuthService
import app.pribedor.v2.data.remote.app.GoogleService
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.data.repository.track.TrackEventsRepository
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserRepository @Inject constructor(
    val deviceImagesReader: DeviceImagesReader,
    val userService: UserService,
    val firebaseAuthService: FirebaseAuthService,
    val facebookService: FacebookService,
    val googleService: GoogleService,
    val deviceImagesRepository: DeviceImagesRepository,
    val trackEventsRepository: TrackEventsRepository,
    val userDao: UserDao,
    val intercomService: IntercomService,
) {
    /**
     * The Gson instance both writes apiUserJson in toLocalUser and reads it back in
     * fetchStoredUser, so rows already stored depend on its settings staying the same. Field names
     * use lower case with underscores, and OffsetDateTime is written with toString and read with
     * OffsetDateTime.parse, which accept the same ISO-8601 form.
     */
    companion object {
        // constants
        private const val profilePictureMaxSize = 600f
        /**
         * Both limits are passed as maxWidth and maxHeight to resizeAndRotateImage, so the home
         * image keeps a larger bound than the profile picture.
         */
        private const val homeImageMaxSize = 1200f

        // common
        private val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting()
            .registerTypeAdapter(
                OffsetDateTime::class.java,
                JsonSerializer<OffsetDateTime> { localDateTime, _, _ ->
                    JsonPrimitive(localDateTime.toString())
                }
            )
            .registerTypeAdapter(
                OffsetDateTime::class.java,
                JsonDeserializer { json, _, _ ->
                    OffsetDateTime.parse(json.asJsonPrimitive.asString)
                }
            )
            .create()
    }

    // common
    private val userChanges = MutableStateFlow<User?>(null)
    /**
     * Serializes every compare, emit and database write on userChanges, so the stored row follows
     * the same order as the values observers see.
     */
    private val userChangeMutex = Mutex()

    // cached user data
    suspend fun fetchStoredUser(externalId: String?) {
        // Without an external id there is nothing to look up, and the flow is left untouched.
        if (externalId == null) {
            return
        }

        // use local user if found
        val user = userDao.getByExternalId(externalId) ?: return
        // Decodes the stored JSON with the same Gson settings that toLocalUser used to write it.
        val apiUser = gson.fromJson(user.apiUserJson, User::class.java)

        // if no user has been published and local has been loaded then publish
        userChangeMutex.withLock {
            // The check runs inside the lock, so a user emitted concurrently by emitUserChange is
            // never replaced by this older cached copy. Emitting directly here skips the database
            // write, since the value came from the database.
            if (userChanges.value == null)
                userChanges.emit(apiUser)
        }
    }

    // user
    fun userChanges(): Flow<User?> {
        // As a StateFlow, each new collector gets the current value at once: null before any load
        // and after signOut.
        return userChanges.asStateFlow()
    }

    fun isDebugUser(): Boolean {
        // With no user loaded this reports false.
        return userChanges.value?.debugUser ?: false
    }

    /**
     * Serves the published user when there is one; otherwise it fetches from the server and
     * returns null if that flow completes without a value.
     */
    suspend fun user(): User? {
        if (userChanges.value != null)
            return userChanges.value

        return getUser().firstOrNull()
    }

    /**
     * The mapping runs as the returned flow is collected, so each server user is published and
     * stored before it reaches the caller.
     */
    suspend fun getUser() = userService.getUser().map {
        emitUserChange(it)
        it
    }

    suspend fun updateFrequencyRule(rule: String?) = userService.updateDateFrequencyRule(rule).map {
        // create a copy to notify listeners however do not emit that as this has the old date rule in
        userChanges.value?.copy(
            dateFrequencyRule = rule
        )

        // The response passes through unchanged: unlike the other updates, nothing is emitted or
        // stored here, so userChanges keeps its current dateFrequencyRule.
        it
    }

    /**
     * The edited copy is emitted only when a user is loaded, and emitUserChange also writes it to
     * the database. The server response then replaces it once the returned flow is collected.
     */
    suspend fun toggleWorkHours(enabled: Boolean): Flow<User> {
        // create a copy to notify listeners which will then show the work hours view
        userChanges.value?.let { user ->
            this.emitUserChange(
                user.copy(
                    workHoursEnabled = enabled
                )
            )
        }

        return userService
            .updateWorkShifts(
                workHoursEnabled = enabled,
                workShifts = null
            )
            .map { userResponse ->
                emitUserChange(userResponse)

                userResponse
            }
    }

    /**
     * Sending shifts always sets workHoursEnabled to true, whatever the current user holds.
     */
    suspend fun updateWorkHours(workShifts: List<UserWorkShift>): Flow<User> {
        // create a copy to notify listeners which will then show the list view
        userChanges.value?.let { user ->
            this.emitUserChange(
                user.copy(
                    workShifts = workShifts
                )
            )
        }

        return userService
            .updateWorkShifts(
                workHoursEnabled = true,
                workShifts = workShifts
            )
            .map { userResponse ->
                emitUserChange(userResponse)

                userResponse
            }
    }

    suspend fun updateNotificationSettings(settings: List<UserNotificationSetting>): Flow<User> {
        // create a copy to notify listeners which will then show the new settings
        userChanges.value?.let { user ->
            this.emitUserChange(
                user.copy(
                    notificationSettings = settings
                )
            )
        }

        return userService
            .updateNotificationSettings(settings.map {
                // The request carries only settingType and enabled from each setting.
                UpdateUserNotificationSetting(settingType = it.settingType, enabled = it.enabled)
            })
            .map { userResponse ->
                emitUserChange(userResponse)

                userResponse
            }
    }

    /**
     * This update and the ones below follow the same pattern: no local copy first, only the server
     * response is published and stored.
     */
    suspend fun updateUser(firstName: String?, lastName: String?, email: String?, dateOfBirth: LocalDate?) = userService.updateUser(
        firstName = firstName,
        lastName = lastName,
        email = email,
        dateOfBirth = dateOfBirth
    ).map { userResponse ->
        emitUserChange(userResponse)

        userResponse
    }

    suspend fun updateName(firstName: String?, lastName: String?) = userService
        .updateName(
            firstName = firstName,
            lastName = lastName
        )
        .map { userResponse ->
            emitUserChange(userResponse)

            userResponse
        }

    suspend fun updateTimezone(timezone: String) = userService
        .updateTimezone(
            timezone = timezone
        )
        .map { userResponse ->
            emitUserChange(userResponse)

            userResponse
        }

    suspend fun updateCalendarConfigurationState(state: UserCalendarConfigurationState) = userService
        .updateCalendarConfigurationState(
            state = state
        )
        .map { userResponse ->
            emitUserChange(userResponse)

            userResponse
        }

    suspend fun updateReviewedApp(reviewedApp: Boolean) = userService
        .updateReviewedApp(
            reviewedApp = reviewedApp
        )
        .map { userResponse ->
            emitUserChange(userResponse)

            userResponse
        }

    /**
     * Upload the home image to the API server returning the result.
     */
    suspend fun uploadHomeImage(file: File) = when (file.exists()) {
        // The image is resized within homeImageMaxSize on both axes and rotated before upload.
        // When the file is missing, the else branch returns a flow that completes without
        // emitting, so a collector gets neither a Success nor an error.
        true -> {
            val offsetTimeBitmap = deviceImagesRepository.resizeAndRotateImage(
                file = file,
                maxWidth = homeImageMaxSize,
                maxHeight = homeImageMaxSize
            )

            userService.uploadHomeImage(
                offsetTimeBitmap,
            )
        }
        else -> {
            // weird use case that file no longer exists?
            flow<Success> { }
        }
    }

    /**
     * Upload the profile picture to the API server returning the result.
     */
    suspend fun uploadProfilePicture(file: File): Flow<Success> = when (file.exists()) {
        // Same flow as uploadHomeImage with the smaller limit. The map passes each response
        // through, and neither upload emits a user change.
        true -> {
            val offsetTimeBitmap = deviceImagesRepository.resizeAndRotateImage(
                file = file,
                maxWidth = profilePictureMaxSize,
                maxHeight = profilePictureMaxSize
            )

            userService.uploadProfilePicture(
                offsetTimeBitmap
            ).map { response ->
                response
            }
        }
        else -> {
            // weird use case that file no longer exists?
            flow<Success> { }
        }
    }

    suspend fun updatePartnersNickname(nickname: String?) = userService
        .updatePartnersNickname(
            nickname = nickname
        )
        .map { userResponse ->
            emitUserChange(userResponse)

            userResponse
        }

    suspend fun updateDateOfBirth(dob: LocalDate?) = userService
        .updateDateOfBirth(
            dob = dob
        )
        .map { userResponse ->
            emitUserChange(userResponse)

            userResponse
        }

    /**
     * Intercom logout runs outside any try, so an exception there ends the method before the other
     * sign-outs. Each later provider has its own try, so a failure is logged and the remaining
     * steps still run. Emitting null at the end clears observers and deletes the previous user's
     * local row.
     */
    suspend fun signOut() {
        // disconnect intercom
        intercomService.logout()

        // disconnect facebook
        try {
            facebookService.signOut()
        } catch (e: Throwable) {
            Timber.tag("SignOut").e(e)
        }

        // disconnect google
        try {
            googleService.signOut()
        } catch (e: Throwable) {
            Timber.tag("SignOut").e(e)
        }

        // disconnect firebase
        try {
            firebaseAuthService.signOut()
        } catch (e: Throwable) {
            Timber.tag("SignOut").e(e)
        }

        // emit a sign out event
        this.emitUserChange(null)
    }

    // sign in / connect / api service
    suspend fun requestSignInEmail(email: String) = userService
        .requestSignInEmail(
            email = email,
        )

    /**
     * The first value of the service flow is used as the Firebase token. If that flow completes
     * empty, a RuntimeException is thrown before any Firebase call is made.
     */
    suspend fun signInWithCode(code: String, emailAddress: String): Flow<SignInResult> {
        val firebaseToken = userService
            .signInWithCode(
                code = code,
                emailAddress = emailAddress
            )
            .firstOrNull() ?: throw RuntimeException("failed to sign in with code")

        return signInWithToken(firebaseToken)
    }

    /**
     * A true result loads the user through signInResult, while false throws. A collision becomes a
     * SignInCollision result carrying the email from the exception, and any other exception
     * reaches the caller.
     */
    suspend fun signInWithToken(token: String): Flow<SignInResult> = try {
        when (firebaseAuthService.signInWithToken(token = token)) {
            true -> signInResult()
            else -> throw RuntimeException("sign in failed")
        }
    } catch (exception: FirebaseAuthUserCollisionException) {
        flowOf(
            SignInResult(
                status = SignInResult.SignInStatus.SignInCollision,
                email = exception.email
            )
        )
    }

    // facebook / google / api service
    suspend fun signInWithUserConnection(token: String, connectionType: UserConnectionType) = try {
        // The Google token is passed as the ID token with a null access token. The Apple and
        // Microsoft branches throw a RuntimeException, which the collision catch does not handle,
        // so it reaches the caller.
        when (firebaseAuthService.signInWithCredential(
            when (connectionType) {
                UserConnectionType.GOOGLE -> GoogleAuthProvider.getCredential(token, null)
                UserConnectionType.FACEBOOK -> FacebookAuthProvider.getCredential(token)
                UserConnectionType.APPLE -> throw RuntimeException("Apple sign in not supported")
                UserConnectionType.MICROSOFT -> throw RuntimeException("Microsoft sign in not supported")
            }
        )) {
            true -> signInResult()
            else -> throw RuntimeException("sign in failed")
        }
    } catch (exception: FirebaseAuthUserCollisionException) {
        flowOf(
            SignInResult(
                status = SignInResult.SignInStatus.SignInCollision,
                email = exception.email
            )
        )
    }

    /**
     * Calling getUser also publishes and stores the user as part of sign-in. Only PENDING counts
     * as a new user. Any other state, including a null result when no user comes back, counts as
     * existing.
     */
    private suspend fun signInResult(): Flow<SignInResult> =
        when (getUser().firstOrNull()?.calendarConfigurationState) {
            UserCalendarConfigurationState.PENDING -> flowOf(
                SignInResult(
                    status = SignInResult.SignInStatus.SignedInNewUser
                )
            )
            else -> flowOf(
                SignInResult(
                    status = SignInResult.SignInStatus.SignInExistingUser
                )
            )
        }

    /**
     * A null provider throws with the email in the message; otherwise the single provider is
     * wrapped in a one-value flow.
     */
    suspend fun getProviderFromEmail(email: String): Flow<CUPSignInProvider> = when (val availableProvider = firebaseAuthService.signInProviderForEmail(email = email)) {
        null -> throw RuntimeException("unknown provider for $email")
        else -> flowOf(availableProvider)
    }

    // delete user
    suspend fun requestAccountDeletion(reason: String, extraInfo: String) = userService
        .requestAccountDeletion(
            reason = reason,
            extraInfo = extraInfo
        )

    /**
     * Emit a user changed flow to all observers listening, guarded by the user change mutex.
     * The change is emitted first, then the user is stored locally on the IO dispatcher.
     */
    internal suspend fun emitUserChange(newUser: User?) {
        userChangeMutex.withLock {
            // Equal users cause no emit and no database write, so emitting null while already
            // signed out does nothing.
            if (userChanges.value != newUser) {
                // The previous user is captured before the emit so that after a sign-out its row
                // can still be found and deleted.
                val currentUser = userChanges.value
                userChanges.emit(newUser)

                // The database work runs while the lock is held, so the next emitUserChange waits
                // until this write finishes.
                withContext(Dispatchers.IO) {
                    if (newUser != null) {
                        userDao.upsert(toLocalUser(newUser))
                    } else if (currentUser != null) {
                        // Deletion is keyed by userId, the same value toLocalUser stores as
                        // LocalUser.id.
                        userDao.delete(currentUser.userId)
                    }
                }
            }
        }
    }

    /**
     * Convert the API user into a local user for storage in the local database.
     */
    internal fun toLocalUser(user: User) = LocalUser(
        id = user.userId,
        externalId = user.externalId,
        apiUserJson = gson.toJson(user)
    )
}
