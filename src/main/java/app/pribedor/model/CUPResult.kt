/*
 * Turns Firebase and Retrofit failures into typed error results and re-types results between
 * payload and error types. Throwables are sorted by class into auth, connectivity or unknown
 * errors, and failed responses get their error body parsed with Moshi. The map helpers rebuild a
 * result under new type parameters and throw IllegalArgumentException on the wrong branch.
 */
package app.pribedor.model

import app.pribedor.network.CUPNoNetworkException
import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.infrastructure.Serializer
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthActionCodeException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

/**
 * R is the success payload type and E the parsed API error type.
 */
sealed class CUPResult<R, out E>

/**
 * Re-types an error result, keeping its kind and contents.
 */
fun <R, E> CUPResult<*, E>.mapError(): CUPResult<R, E> {
    /**
     * Each error kind is rebuilt with its own fields and only the success type changes, so no new
     * error value is needed.
     */
    return when (this) {
        is CUPSuccessResult -> throw IllegalArgumentException("Unable to remap success value")
        is CUPAppErrorResult -> CUPAppErrorResult(message)
        is CUPNetworkErrorResult -> CUPNetworkErrorResult(message)
        is CUPUnknownErrorResult -> CUPUnknownErrorResult(error, message)
        is CUPNoNetworkErrorResult -> CUPNoNetworkErrorResult(message)
        is CUPSslErrorResult -> CUPSslErrorResult(message)
        is CUPAuthErrorResult -> CUPAuthErrorResult(error, message)
        is CUPApiResponseErrorResult -> CUPApiResponseErrorResult(message, value)
    }
}

/**
 * Re-types an error result; an API response error gets the given error value.
 */
fun <R, E> CUPResult<*, *>.mapError(error: E): CUPResult<R, E> {
    return when (this) {
        is CUPSuccessResult -> throw IllegalArgumentException("Unable to remap success value")
        is CUPAppErrorResult -> CUPAppErrorResult(message)
        is CUPNetworkErrorResult -> CUPNetworkErrorResult(message)
        is CUPUnknownErrorResult -> CUPUnknownErrorResult(error = this.error, message = message)
        is CUPNoNetworkErrorResult -> CUPNoNetworkErrorResult(message)
        is CUPSslErrorResult -> CUPSslErrorResult(message)
        is CUPAuthErrorResult -> CUPAuthErrorResult(error = this.error, message = message)
        is CUPApiResponseErrorResult -> CUPApiResponseErrorResult(message, error)
    }
}

fun <R, E> Throwable.toErrorResult(message: String): CUPErrorResult<R, E> {
    // Connectivity failures get a fixed user-facing message in place of the given one, while auth
    // and unknown errors keep the throwable.
    return when (this) {
        is CUPNotSignedInException,
        is FirebaseAuthInvalidUserException,
        is FirebaseAuthInvalidCredentialsException,
        is FirebaseAuthUserCollisionException,
        is FirebaseAuthActionCodeException -> CUPAuthErrorResult(this, message)
        is IOException,
        is CUPNoNetworkException,
        is FirebaseNetworkException -> CUPNoNetworkErrorResult("Network error, check your Internet connection.")
        else -> CUPUnknownErrorResult(this, message)
    }
}

/**
 * Parses the error body as [E]; falls back to a network error when there is none.
 */
inline fun <R, reified E> Response<*>.toErrorResult(): CUPErrorResult<R, E> {
    // The response's string form serves as the message for both error kinds.
    val message = toString()
    val moshi = Serializer.moshiBuilder.build()
    val adapter = moshi.adapter(E::class.java)
    val body: ResponseBody? = errorBody()
    // string() consumes the body, so it is read only once here; with no body, the network error
    // branch is taken.
    val errorJson = body?.string()
    // A JSON null literal also parses to null and selects the network error.
    val error = errorJson?.let { adapter.fromJson(it) }
    return if (error != null) {
        CUPApiResponseErrorResult(message, error)
    } else {
        CUPNetworkErrorResult(message)
    }
}

/**
 * The old value is dropped, and only the fact of success carries over.
 */
fun <R, E> CUPResult<*, *>.mapSuccess(value: R): CUPResult<R, E> {
    if (this !is CUPSuccessResult) {
        throw IllegalArgumentException("Unable to remap error")
    }
    return CUPSuccessResult(value)
}

/**
 * The value is kept and only the error type parameter changes.
 */
fun <R, E> CUPResult<R, *>.mapSuccess(): CUPResult<R, E> {
    if (this !is CUPSuccessResult) {
        throw IllegalArgumentException("Unable to remap error")
    }
    return CUPSuccessResult(value)
}
