package app.pribedor.v2.domain.usecase.app

import android.content.Context
import android.content.res.Resources
import app.pribedor.v2.data.model.app.Locales
import app.pribedor.v2.domain.usecase.BlockingUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetLocales
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) : BlockingUseCase<Unit, Locales>() {
        override fun execute(params: Unit): Locales {
            // Resources.getSystem() reflects the device configuration, not the app context's
            // locale, so these two values can differ.
            val systemLocale = Resources.getSystem().configuration.locales[0]
            var appLocale = context.resources.configuration.locales[0].toString()

            // Keep only the language part of tags like "en-US" or "en_US"
            if (appLocale.contains("-")) {
                // For example, "en-US" becomes "en". A tag with neither separator is kept whole.
                appLocale = appLocale.split("-").firstOrNull() ?: appLocale
            } else if (appLocale.contains("_")) {
                appLocale = appLocale.split("_").firstOrNull() ?: appLocale
            }

            // userLocale keeps the full tag, such as "en_US", while supportedLocale holds only the
            // language.
            return Locales(
                userLocale = systemLocale.toString(),
                supportedLocale = appLocale,
            )
        }
    }
