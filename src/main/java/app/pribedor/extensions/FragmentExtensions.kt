package app.pribedor.extensions

import androidx.fragment.app.Fragment

/**
 * If parent or any parent from its parent chain is of the T type
 * provided this function will return that parent; otherwise it returns
 * the first child of type T found in an ancestor's child fragments
 */
inline fun <reified T : Fragment> Fragment.getTypedParentFragment(): T? {
    // Walks up the parent chain. Above the direct parent, each ancestor that is not T also has its
    // child fragments searched for a T.
    var parent = this.parentFragment
    while (true) {
        if (parent == null) {
            return null
        } else if (parent is T) {
            return parent
        }
        parent = parent.parentFragment
        if (parent != null && parent !is T) {
            val pivot = parent.childFragmentManager.fragments.firstOrNull { it is T }
            if (pivot != null) return pivot as T
        }
    }
}

inline fun <reified T : Fragment> Fragment.getTypedChildFragment(): T? {
    return childFragmentManager.fragments.firstOrNull { it is T } as? T
}

/**
 * The given fragments come first in their order, followed by each one's descendants; an empty list
 * gives an empty result.
 */
fun recursiveGetFragments(fragments: List<Fragment>): List<Fragment> {
    val merged = fragments.toMutableList()
    fragments.forEach {
        merged.addAll(recursiveGetFragments(it.childFragmentManager.fragments))
    }
    return merged
}
