/*
 * Fetches pages of call-show videos from the server, remembers which ids each VideoType has
 * already delivered, and stores per-video collect flags. Listeners registered through
 * BasePresenter get every result via notifyListener. requestVideoList sends the used ids back with
 * each request, decrypts and parses the reply, and updates idsByType. It then hands listeners a
 * list where the saved current call show is removed and, on a refreshed RE_MEN request, put first.
 * The current call show is read once from MMKV in init, so it reflects whatever was saved before
 * this store was built.
 */
package cm.videoplayer.core.callvideo

import android.text.TextUtils
import app.lib.utils.MmkvStore
import cm.lib.core.im.BasePresenter
import cm.videoplayer.VideoServerConfig
import cm.videoplayer.bean.HomeDataBean
import cm.videoplayer.bean.VideoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.bufferToString
import com.model.base.utils.requestEncrypted
import com.video.callback.VideoCallback

class CallVideoStore : BasePresenter<VideoCallback>(), CallVideoApi {

    companion object

    /**
     * Per-type list of video ids already delivered; each request sends it as used_id and rewrites
     * it from the reply.
     */
    val idsByType: MutableMap<VideoType, MutableList<String>> = mutableMapOf()

    /**
     * Sent as page_size and also used as the cut-off that decides whether idsByType keeps growing
     * or is reset.
     */
    val pageSize: Int = 20

    private var videos: MutableList<VideoBean> = mutableListOf()

    /**
     * Builds the fixed default VideoBean only on first access to the lazy value.
     */
    private val currentCallLazy: Lazy<VideoBean> = lazy {
        getDefaultCall()
    }

    /**
     * Stays null if nothing was saved or the saved JSON fails to parse.
     */
    private var currentCall: VideoBean? = null
    private var page = 1

    init {
        // Parse errors are swallowed, so a corrupt saved value just leaves currentCall null.
        MmkvStore.getString("key_current_call_show", null)?.apply {
            try {
                Gson().fromJson(this, VideoBean::class.java)?.apply {
                    isCurrent = true
                    currentCall = this
                }
            } catch (ignore: Exception) {
            }
        }

        page = 1
    }

    override fun requestVideoList(type: VideoType, refresh: Boolean, tag: String) {
        // Ids already delivered for this type, sent back so the server skips them
        val params: MutableMap<String, Any> = mutableMapOf(
            Pair("page_size", pageSize),
            Pair("used_id", idsByType[type].toString().removePrefix("[").removeSuffix("]").replace(" ", "")),
            Pair("tag", type.toString()),
            Pair("page", 1),
        )
        // The callback runs with the raw reply; the it.isSuccess flag, the parsed body and its
        // code together decide success.
        requestEncrypted(
            VideoServerConfig.buildUrl("/api/v2/videos/video_editor/list"),
            params
        ) {
            // An empty buffer or JSON that fails to parse both become null, which later reports
            // failure with an empty list.
            val list: BaseBean<HomeDataBean>? = try {
                val format = it.bufferToString()
                if (format.isNotEmpty()) {
                    Gson().fromJson<BaseBean<HomeDataBean>?>(format, object : TypeToken<BaseBean<HomeDataBean>>() {}.type)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val videosData = list
            val used = idsByType[type] ?: mutableListOf()
            val listVideos = videosData?.data?.list ?: mutableListOf()
            val count = videosData?.data?.total ?: 0
            // Worked example: a total of 45 with pageSize 20 adds the returned ids to the used
            // list; a total of 15 clears it so the next request for this type starts over.
            if (count > pageSize) {
                listVideos.forEach {
                    used.add(it.id.toString())
                }
            } else {
                used.clear()
            }
            idsByType[type] = used
            notifyListener { listener ->
                var used = listVideos.toMutableList()
                // Drop the current call show from the list and pin it first on a refreshed hot list
                currentCall?.run {
                    // TextUtils.equals treats two null template names as equal, so an entry with
                    // no name is also dropped when currentCall has none.
                    used.filter { !TextUtils.equals(templateName, it.templateName) }.apply {
                        used = if (type == VideoType.RE_MEN && refresh) {
                            this.toMutableList().apply {
                                add(0, this@run)
                            }
                        } else {
                            this.toMutableList()
                        }
                    }
                }
                // Success needs the transport flag, a non-null data object and code == 1; the list
                // is delivered even when this is false.
                listener.onVideoListResult(it.isSuccess && videosData?.data != null && videosData.code == 1, used, type, refresh, tag)
            }
        }
    }

    /**
     * The flag is written to the "video_collect" MMKV instance under collect_<id>, and listeners
     * are always told it succeeded; an empty id returns before either step.
     */
    override fun setCollectState(id: String, type: Int) {
        if (TextUtils.isEmpty(id)) return
        MmkvStore.getMmkvById("video_collect").putInt("collect_$id", type)
        notifyListener { listener ->
            listener.onPlayResult(id, type, true)
        }
    }

    /**
     * Parses a fixed JSON literal with Gson, so each call returns a new VideoBean with the same
     * values.
     */
    fun getDefaultCall() : VideoBean {
        val ringer = "{\n" +
                "\t\t\"id\" : 1734,\n" +
                "\t\t\"tag\" : \"\u70ed\u95e8\",\n" +
                "\t\t\"pc_id\" : \"1199262662229934082\",\n" +
                "\t\t\"pc_templateSource\" : \"http://static.assets.example/h5/VideoEditor/1199262662229934082_b9cd85bfc2eb429796bc48d0b344ea20.mp4\",\n" +
                "\t\t\"pc_templateName\" : \"\u4f60\u662f\u6211\u5fc3\u4e2d\u6c38\u8fdc\u7684\u75db\",\n" +
                "\t\t\"pc_coverUrl\" : \"http://static.assets.example/h5/VideoEditor/1199262662229934082_350_f288271f2f404b5cad7e391a59a03ddb.png\",\n" +
                "\t\t\"pc_detailCoverUrl\" : \"http://static.assets.example/h5/VideoEditor/1199262662229934082_f288271f2f404b5cad7e391a59a03ddb.png\",\n" +
                "\t\t\"pc_type\" : \"1\",\n" +
                "\t\t\"pc_templateType\" : \"12\",\n" +
                "\t\t\"pc_likeCount\" : \"329315211\",\n" +
                "\t\t\"pc_baseLikeCount\" : \"12106\",\n" +
                "\t\t\"pc_useCount\" : \"46564249\",\n" +
                "\t\t\"pc_ringUrl\" : \"https://m.tones.example/friend/b1a52a3d8c5943b8?\",\n" +
                "\t\t\"pc_author\" : \"\u793a\u4f8b\u7528\u6237\",\n" +
                "\t\t\"pc_fixed\" : \"0\",\n" +
                "\t\t\"pc_shareUrl\" : \"http://www.sharepage.example/frontend_callshow_service/common?appid=1&funid=11&msg=%7B%22channel%22%3A141008%2C%22cover%22%3A%22http%3A%2F%2Fcdn.media.example%2Fupload%2F20191126%2Ff288271f2f404b5cad7e391a59a03ddb.png%3FimageMogr2%2Fthumbnail%2F%21350x540r%2Fgravity%2FCenter%2Fcrop%2F350x540%22%2C%22id%22%3A1199262662229934082%2C%22phoneId%22%3A%2270915087880ff80b%22%2C%22prdId%22%3A15200%2C%22title%22%3A%22%E6%9D%A5%E7%94%B5%E7%A7%80%22%2C%22url%22%3A%22http%3A%2F%2Fcdn.media.example%2Fupload%2F20201217%2Fb9cd85bfc2eb429796bc48d0b344ea20.mp4%22%7D\",\n" +
                "\t\t\"pc_createTime\" : \"2019-11-26 17:44:34\",\n" +
                "\t\t\"pc_isNew\" : \"false\",\n" +
                "\t\t\"status\" : 1,\n" +
                "\t\t\"create_time\" : \"2021-04-23 14:13:51\",\n" +
                "\t\t\"modify_time\" : \"2021-04-25 10:16:57\"\n" +
                "\t}"
        return Gson().fromJson(ringer, VideoBean::class.java)
    }

}
