/*
 * Reads the stored deep link and, when it is a sign-in link with a code query parameter, runs the
 * code-based sign-in and emits that flow's first result. It emits null when no link is stored,
 * when the link is not a sign-in link, or when the link has no code. The stored link is cleared
 * once sign-in yields a result or fails.
 */
package app.pribedor.v2.domain.usecase.signin

import android.net.Uri
import app.pribedor.v2.data.model.signin.SignInResult
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ProcessSignInLink @Inject constructor(
    internal val repository: UserRepository,
    private val appStateRepository: AppStateRepository,
    private val signInWithCode: SignInWithCode,
) : ReturnUseCase<Unit, SignInResult?>() {

    override suspend fun execute(params: Unit) =
        flow {
            val lastLink = appStateRepository.lastDeepLink()

            val uri = lastLink?.let(Uri::parse)

            if (uri == null) {
                emit(null)

                return@flow
            }

            // The path is matched anywhere in the string, and "/sign_in" also matches
            // "/open/sign_in" links.
            if (uri.toString().contains(SignInPath) || uri.toString().contains(SignInPathOld)) {
                uri.getQueryParameter(QUERY_PARAM_CODE)?.let { code ->
                    emit(
                        signInWithCode(
                            SignInWithCode.Params(code = code)
                        ).map {
                            // The stored link is consumed once the sign-in has produced a result.
                            appStateRepository.updateLastDeepLink(null)
                            it
                        }.catch { throwable ->
                            Timber.tag("ProcessSignInLink")
                                .e(throwable)

                            // The error is logged and swallowed, so firstOrNull returns null and
                            // null is emitted.
                            appStateRepository.updateLastDeepLink(null)
                        }.firstOrNull()
                    )

                    return@flow
                }
            }

            emit(null)
        }

    companion object {
        private const val QUERY_PARAM_CODE = "code"
        const val SignInPath = "/open/sign_in"
        const val SignInPathOld = "/sign_in"
    }
}
