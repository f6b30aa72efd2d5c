/*
 * Builds an ARouter postcard for a path, lets the caller configure it in the block, and then
 * navigates.
 */
package app.lib.utils

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

fun navigate(path: String, block: Postcard.() -> Unit = {}) {
    val postcard = ARouter.getInstance().build(path)
    block.invoke(postcard)
    postcard.navigation()
}

/**
 * Returns null when navigation yields anything other than a Fragment.
 */
fun navigateForFragment(path: String, block: Postcard.() -> Unit = {}): Fragment? {
    val postcard = ARouter.getInstance().build(path)
    block.invoke(postcard)
    return postcard.navigation() as? Fragment
}

object RouteNavigator {
    /**
     * Java callers get only the path form, with no postcard setup.
     */
    @JvmStatic fun navigate(path: String) = app.lib.utils.navigate(path)
}
