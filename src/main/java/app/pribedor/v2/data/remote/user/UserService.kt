/*
 * Wraps the signed-in user's account endpoints as suspend functions that each return a Flow. Every
 * method switches to Dispatchers.IO and hands performRequestAsFlow, inherited from Service, a
 * requestFn lambda that calls one endpoint on the lambda's receiver. Only the two sign-in steps
 * pass requiresAuth = false: requestSignInEmail first, then signInWithCode with the emailed code.
 * Most profile edits go through usersMinePut with a partly filled UpdateUserRequest under the
 * shared requestId PUT_USERS_MINE. Reads use GET_USERS_MINE, and the remaining calls pass a null
 * requestId.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.UpdateUserNotificationSetting
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserDeletionRequest
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.network.api.model.VerifyCodeRequest
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The Lazy<ServiceHelper> is handed to Service without calling get(), so the helper is not
 * resolved when this class is constructed.
 */
class UserService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {
    // Signs in with the emailed code and exposes only the resulting token
    suspend fun signInWithCode(code: String?, emailAddress: String?): Flow<String> =
        withContext(Dispatchers.IO) {
            // requiresAuth is false because the caller has no token before this call. withContext
            // only covers building the Flow. Where the request itself runs depends on
            // performRequestAsFlow. The trailing map runs when the Flow is collected and turns
            // each response into its token field.
            performRequestAsFlow(
                requestId = null,
                requiresAuth = false,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { v2UsersSignInPost(VerifyCodeRequest(code, emailAddress)) }
            )
        }.map { it.token }

    /**
     * Unlike the usersMinePut methods, this one builds an UploadHomeImageApiCall and runs it with
     * .call(this). Here this is the requestFn receiver that the other methods call endpoints on
     * directly.
     */
    suspend fun uploadHomeImage(byts: ByteArray): Flow<Success> =
        withContext(Dispatchers.IO) {
            // The image bytes go to the request as they are; nothing checks size or format here.
            performRequestAsFlow<Success>(
                requestId = null,
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { UploadHomeImageApiCall(byts).call(this) }
            )
        }

    suspend fun uploadProfilePicture(byts: ByteArray): Flow<Success> =
        withContext(Dispatchers.IO) {
            // The profile picture goes through the uploadProfilePictureRequest helper, which takes
            // the receiver as an explicit argument instead of being called on it. As with the home
            // image, the requestId is null.
            performRequestAsFlow<Success>(
                requestId = null,
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { uploadProfilePictureRequest(this, byts) }
            )
        }

    suspend fun getUser(): Flow<User> =
        withContext(Dispatchers.IO) {
            // GET_USERS_MINE is a separate requestId from PUT_USERS_MINE, so reads and the profile
            // updates below carry different ids.
            performRequestAsFlow<User>(
                requestId = "GET_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMineGet() }
            )
        }

    suspend fun requestSignInEmail(email: String): Flow<Success> =
        withContext(Dispatchers.IO) {
            // This is the first sign-in step and runs without auth. The same email address must
            // later be passed to signInWithCode together with the code it delivers.
            performRequestAsFlow<Success>(
                requestId = null,
                requiresAuth = false,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersRequestLoginGet(email) }
            )
        }

    suspend fun updateReviewedApp(reviewedApp: Boolean): Flow<User> =
        withContext(Dispatchers.IO) {
            // Every usersMinePut call in this class shares the PUT_USERS_MINE requestId. Each one
            // names only the fields it changes, so all other UpdateUserRequest fields keep their
            // defaults.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(reviewedApp = reviewedApp)) }
            )
        }

    suspend fun updatePartnersNickname(nickname: String?): Flow<User> =
        withContext(Dispatchers.IO) {
            // The nickname is passed through as given, including null, with no trimming or checks
            // here.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(partnersNickname = nickname)) }
            )
        }

    suspend fun updateName(firstName: String?, lastName: String?): Flow<User> =
        withContext(Dispatchers.IO) {
            // Both names are sent in one request, so one call changes them together. The other
            // UpdateUserRequest fields stay at their defaults.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(firstName = firstName, lastName = lastName)) }
            )
        }

    suspend fun updateUser(
        firstName: String?,
        lastName: String?,
        email: String?,
        dateOfBirth: LocalDate?
    ): Flow<User> =
        withContext(Dispatchers.IO) {
            // This request covers the fields of updateName and updateDateOfBirth plus email.
            // Callers changing only one of those can use the narrower method and leave the others
            // out of the request.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = {
                    usersMinePut(UpdateUserRequest(
                        firstName = firstName,
                        lastName = lastName,
                        dateOfBirth = dateOfBirth,
                        email = email
                    ))
                }
            )
        }

    suspend fun updateTimezone(timezone: String?): Flow<User> =
        withContext(Dispatchers.IO) {
            // The timezone is sent as a raw String. Any format rules are left to the server, since
            // nothing here parses it.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(timezone = timezone)) }
            )
        }

    suspend fun updateDateFrequencyRule(rule: String?): Flow<User> =
        withContext(Dispatchers.IO) {
            // The frequency rule is also an unparsed String that goes into the request unchanged.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(dateFrequencyRule = rule)) }
            )
        }

    suspend fun updateCalendarConfigurationState(state: UserCalendarConfigurationState?): Flow<User> =
        withContext(Dispatchers.IO) {
            // The state object goes into the request unchanged, and null is allowed by the
            // signature.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(calendarConfigurationState = state)) }
            )
        }

    suspend fun updateDateOfBirth(dob: LocalDate?): Flow<User> =
        withContext(Dispatchers.IO) {
            // A java.time LocalDate holds only a calendar date with no time or zone. For example,
            // 1990-05-17 stays 1990-05-17 whatever the device timezone.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(dateOfBirth = dob)) }
            )
        }

    suspend fun updateWorkShifts(workHoursEnabled: Boolean, workShifts: List<UserWorkShift>?): Flow<User> =
        withContext(Dispatchers.IO) {
            // workHoursEnabled is a non-null Boolean, so it always carries a value, while
            // workShifts may be null. Both fields go in the same request.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(workShifts = workShifts, workHoursEnabled = workHoursEnabled)) }
            )
        }

    suspend fun updateNotificationSettings(
        notificationSettings: List<UpdateUserNotificationSetting>?
    ): Flow<User> =
        withContext(Dispatchers.IO) {
            // The whole list of setting updates goes out in one request, and the list may be null.
            performRequestAsFlow<User>(
                requestId = "PUT_USERS_MINE",
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { usersMinePut(UpdateUserRequest(notificationSettings = notificationSettings)) }
            )
        }

    /**
     * This call uses the invoke operator, UpdateCustomColorsApiCall(...)(this), where the home
     * image upload uses .call(this). Both run the call object against the same receiver.
     */
    suspend fun updateCustomColors(myColor: String, partnerColor: String, sharedColor: String): Flow<User> =
        withContext(Dispatchers.IO) {
            // Returns User like the usersMinePut calls but uses a different endpoint and a null
            // requestId, not PUT_USERS_MINE. All three colours are sent together.
            performRequestAsFlow<User>(
                requestId = null,
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { UpdateCustomColorsApiCall(myColor, partnerColor, sharedColor)(this) }
            )
        }

    suspend fun requestAccountDeletion(reason: String?, extraInfo: String?): Flow<Success> =
        withContext(Dispatchers.IO) {
            // UserDeletionRequest takes reason and extraInfo by position, and both are String?.
            // Swapping the arguments would still compile but would silently exchange the two
            // fields.
            performRequestAsFlow<Success>(
                requestId = null,
                requiresAuth = true,
                withAuth = true,
                forceZipRequest = false,
                refreshTokens = true,
                token = null,
                requestFn = { userDeletionsAPPCreatePost(UserDeletionRequest(reason, extraInfo)) }
            )
        }
}
