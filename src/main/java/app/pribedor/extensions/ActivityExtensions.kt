/*
 * Finds a ViewModelStoreOwner by exact runtime class: the activity itself, otherwise the first
 * matching fragment, with top-level fragments checked before nested ones.
 */
package app.pribedor.extensions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner

fun FragmentActivity.getViewModelStoreOwner(listenerOwnerClass: Class<*>): ViewModelStoreOwner? {
    if (this::class.java == listenerOwnerClass) {
        return this
    }

    return recursiveGetFragments(supportFragmentManager.fragments).firstOrNull {
        it::class.java == listenerOwnerClass
    } as? ViewModelStoreOwner
}
