/*
 * Turns each download state that the ad SDK reports into text on one optional button, so the
 * button works as both a status and a progress label. A null button makes every callback do
 * nothing.
 */
package cm.mediation.china.nativead

import android.widget.Button
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

class DownloadButtonListener(private val button: Button?) : TTAppDownloadListener {
    override fun onIdle() {
        button?.text = "开始下载"
    }

    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        // A zero or negative total would divide by zero below, so an unknown size shows 0%.
        if (totalBytes <= 0L) {
            button?.text = "0%"
        } else {
            // Integer division truncates: 512 of 2048 bytes gives 51200 / 2048 = 25%, and 2047 of
            // 2048 still shows 99%.
            button?.text = "${(currBytes * 100 / totalBytes)}%"
        }
    }

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        // A paused download shows the same frozen percentage as an active one, not a separate
        // paused label.
        if (totalBytes <= 0L) {
            button?.text = "0%"
        } else {
            button?.text = "${(currBytes * 100 / totalBytes)}%"
        }
    }

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        button?.text = "重新下载"
    }

    override fun onDownloadFinished(
        totalBytes: Long,
        fileName: String,
        appName: String
    ) {
        button?.text = "点击安装"
    }

    override fun onInstalled(
        fileName: String?,
        appName: String?
    ) {
        button?.text = "点击打开"
    }
}
