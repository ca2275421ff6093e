package app.pribedor

import android.app.Application
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Application for tests of the parts Android starts by itself (receivers, services, workers, the
 * sync adapter, widgets): they reach their dependencies through Hilt entry points and injectors,
 * which this application hands out from [component], put together by the test from the app's own
 * classes.
 */
class EntryPointTestApp : Application(), GeneratedComponentManager<Any> {
    var component: GeneratedComponent = object : GeneratedComponent {}

    override fun generatedComponent(): Any = component
}
