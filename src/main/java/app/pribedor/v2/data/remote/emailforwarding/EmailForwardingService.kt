/*
 * Exposes the email-forwarding address endpoints (list, add, verify, delete) as cold flows that
 * each emit the address list from the response. Every method runs a request through
 * makeRequestInternal from the Service base inside a flow, and copies the result's url, status
 * code and token flag into local variables. It then rethrows any failure. The catch stage reads
 * those same variables to decide whether to send an API_ERROR analytics event and whether to turn
 * the error into CUPNotSignedInException.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * The ServiceHelper is injected lazily, so it is only resolved when helper.get() is first called,
 * here only on the error path.
 */
class EmailForwardingService @Inject constructor(
  helper: Lazy<ServiceHelper>
) : Service(helper) {
  /**
   * withContext only covers building the flow, which returns at once. No request is sent until a
   * caller collects it, and the request runs in the collector's context.
   */
  suspend fun getEmailAddresses(): Flow<List<AssociatedEmailAddress>> = withContext(Dispatchers.IO) {
    // These locals are shared by the flow body and its catch stage. If makeRequestInternal itself
    // throws, they stay null or false, so the 404 filter cannot match and the error is always
    // reported.
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // The same trace id appears in the null-body message, the analytics event and the sign-in
    // exception, so the three can be matched up.
    val traceId = UUID.randomUUID().toString()
    flow<List<AssociatedEmailAddress>> {
      // Only the request lambda differs between the four methods; the other arguments are
      // identical in each.
      val result = makeRequestInternal(
        null,
        true,
        true,
        false,
        true,
        null,
        { EmailAddressesApiCall()(this) },
        0,
      )
      // These are assigned before any throw, so the catch stage sees the url and status code of
      // the failed call.
      url = result.url
      respCode = result.statusCode
      ensuredTokenFailed = result.ensureTokenFailed
      // A failure carried inside the result is rethrown here so it takes the same catch path as a
      // thrown one.
      result.exception?.let { throw it }
      // A successful call with no body is treated as an error rather than emitting nothing.
      val res = result.res ?: throw RuntimeException("body was null $traceId")
      emit(res)
    }.catch { e ->
      // 404s for image and date planner lookups are expected and not reported
      val ignoredNotFound = respCode == 404 && url != null &&
        listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, ignoreCase = true) == true }
      // For example, a 404 whose url contains "/Date_Planner" is skipped, since matching ignores
      // case. A 500, or a 404 on any other path, is tracked.
      if (!ignoredNotFound) {
        // collect() suspends until the tracking flow finishes, so the event is handled before the
        // error propagates.
        helper.get().trackEvent.invoke(
          TrackEvent.Params(
            AnalyticEvent.API_ERROR,
            mapOf("trace" to traceId, "code" to respCode, "url" to url),
          )
        ).collect()
      }
      // The original error reaches the collector unchanged unless the result flagged a token
      // failure. In that case it is replaced by a sign-in exception whose message includes the
      // trace, url, code and original error.
      if (!ensuredTokenFailed) throw e
      throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
    }
  }

  /**
   * Adds an address; same request, reporting and error flow as getEmailAddresses.
   */
  suspend fun addEmailAddress(email: String): Flow<List<AssociatedEmailAddress>> = withContext(Dispatchers.IO) {
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    val traceId = UUID.randomUUID().toString()
    flow<List<AssociatedEmailAddress>> {
      val result = makeRequestInternal(
        null,
        true,
        true,
        false,
        true,
        null,
        { addEmailAddressRequest(email) },
        0,
      )
      url = result.url
      respCode = result.statusCode
      ensuredTokenFailed = result.ensureTokenFailed
      result.exception?.let { throw it }
      val res = result.res ?: throw RuntimeException("body was null $traceId")
      emit(res)
    }.catch { e ->
      // 404s for image and date planner lookups are expected and not reported
      val ignoredNotFound = respCode == 404 && url != null &&
        listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, ignoreCase = true) == true }
      if (!ignoredNotFound) {
        helper.get().trackEvent.invoke(
          TrackEvent.Params(
            AnalyticEvent.API_ERROR,
            mapOf("trace" to traceId, "code" to respCode, "url" to url),
          )
        ).collect()
      }
      if (!ensuredTokenFailed) throw e
      throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
    }
  }

  /**
   * Submits a verification code for the given address; the code and address are passed unchanged
   * to the request builder.
   */
  suspend fun verifyEmailAddress(
    code: String,
    emailAddress: String,
  ): Flow<List<AssociatedEmailAddress>> = withContext(Dispatchers.IO) {
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    val traceId = UUID.randomUUID().toString()
    flow<List<AssociatedEmailAddress>> {
      val result = makeRequestInternal(
        null,
        true,
        true,
        false,
        true,
        null,
        { verifyEmailAddressRequest(this, code, emailAddress) },
        0,
      )
      url = result.url
      respCode = result.statusCode
      ensuredTokenFailed = result.ensureTokenFailed
      result.exception?.let { throw it }
      val res = result.res ?: throw RuntimeException("body was null $traceId")
      emit(res)
    }.catch { e ->
      // 404s for image and date planner lookups are expected and not reported
      val ignoredNotFound = respCode == 404 && url != null &&
        listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, ignoreCase = true) == true }
      if (!ignoredNotFound) {
        helper.get().trackEvent.invoke(
          TrackEvent.Params(
            AnalyticEvent.API_ERROR,
            mapOf("trace" to traceId, "code" to respCode, "url" to url),
          )
        ).collect()
      }
      if (!ensuredTokenFailed) throw e
      throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
    }
  }

  /**
   * Deletes the address with this id; the emitted list comes from the delete response body.
   */
  suspend fun deleteEmailAddress(id: UUID): Flow<List<AssociatedEmailAddress>> = withContext(Dispatchers.IO) {
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    val traceId = UUID.randomUUID().toString()
    flow<List<AssociatedEmailAddress>> {
      val result = makeRequestInternal(
        null,
        true,
        true,
        false,
        true,
        null,
        { deleteEmailAddressRequest(id) },
        0,
      )
      url = result.url
      respCode = result.statusCode
      ensuredTokenFailed = result.ensureTokenFailed
      result.exception?.let { throw it }
      val res = result.res ?: throw RuntimeException("body was null $traceId")
      emit(res)
    }.catch { e ->
      // 404s for image and date planner lookups are expected and not reported
      val ignoredNotFound = respCode == 404 && url != null &&
        listOf("/profile_image", "/image", "/date_planner").any { url?.contains(it, ignoreCase = true) == true }
      if (!ignoredNotFound) {
        helper.get().trackEvent.invoke(
          TrackEvent.Params(
            AnalyticEvent.API_ERROR,
            mapOf("trace" to traceId, "code" to respCode, "url" to url),
          )
        ).collect()
      }
      if (!ensuredTokenFailed) throw e
      throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$e]")
    }
  }
}
