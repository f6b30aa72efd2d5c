/*
 * Shows toasts against the application context and provides null-safe emptiness checks, with
 * static forms for Java.
 */
package app.lib.utils

import android.text.TextUtils
import android.widget.Toast
import cm.lib.ModuleRegistry

/**
 * Any exception thrown while building the toast or handing it to com.b.a.a.p.a is swallowed, so
 * the caller sees no toast and no error.
 */
fun String.show(duration: Int = Toast.LENGTH_SHORT) {
    try {
        com.b.a.a.p.a(
            Toast.makeText(
                ModuleRegistry.getApplication(),
                this,
                duration
            )
        )
    } catch (e: Exception) {
    }
}

/**
 * A null value counts as empty.
 */
fun CharSequence?.isEmpty(): Boolean = TextUtils.isEmpty(this)
fun CharSequence?.isNotEmpty(): Boolean = !TextUtils.isEmpty(this)

/** The toast helpers by class name, for Java and Kotlin callers. */
object ToastUtils {
    @JvmStatic
    @JvmOverloads
    fun show(msg: String, duration: Int = Toast.LENGTH_SHORT) = msg.show(duration)

    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, duration: Int = Toast.LENGTH_SHORT) = msg?.show(duration)

    @JvmStatic
    fun showToast(stringId: Int) = getString2(stringId).show()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = s.isNotEmpty()
}
