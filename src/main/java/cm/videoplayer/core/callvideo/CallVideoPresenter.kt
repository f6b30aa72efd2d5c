/*
 * Fetches video lists from an encrypted server endpoint and hands them to VideoCallback listeners,
 * and saves per-video collect states in MMKV. For each VideoType it remembers the ids already
 * returned and sends them as used_id on the next request. That record is cleared once the server
 * reports a total no larger than one page. On construction it restores the current call show from
 * MMKV, and each list result drops videos sharing that show's templateName.
 */
package cm.videoplayer.core.callvideo

import android.text.TextUtils
import cm.lib.core.im.BasePresenter
import app.lib.utils.MmkvStore
import cm.videoplayer.VideoServerConfig
import cm.videoplayer.bean.HomeDataBean
import cm.videoplayer.bean.VideoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.ApiUtils
import com.model.base.utils.requestEncrypted
import com.video.callback.VideoCallback

class CallVideoPresenter : BasePresenter<VideoCallback>(), CallVideoApi {
    /**
     * Ids already delivered per type; they keep growing across requests while the server's total
     * exceeds pageSize.
     */
    val idsByType = mutableMapOf<VideoType, MutableList<String>>()
    val pageSize = 20
    private var videos = mutableListOf<VideoBean>()
    /**
     * Built from the embedded JSON only on first access.
     */
    private val defaultVideo by lazy {
        createDefaultVideo()
    }

    private var currentCallShow: VideoBean? = null

    private var page = 0

    init {
        var  vd: VideoBean? = null
        // Gson returns null for a null string, so no stored value leaves currentCallShow null.
        val mCall = MmkvStore.getString("key_current_call_show", null)
        try {
            vd = Gson().fromJson(mCall, VideoBean::class.java)
            vd?.isCurrent = true
        } catch (e: Exception) {
        }
        currentCallShow = vd
        page = 1
    }

    override fun requestVideoList(type: VideoType, isRefresh: Boolean, tag: String) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["page_size"] = pageSize
        // 已加载过的视频id，以逗号分隔
        var ids = idsByType[type].toString()
        // Turns the list's text form into a comma list, e.g. "[12, 34]" becomes "12,34".
        ids = ids.removePrefix("[").removeSuffix("]").replace(" ", "")
        params["used_id"] = ids
        params["tag"] = type.toString()
        // The page is always 1; already seen items are excluded through used_id instead.
        params["page"] = 1

        requestEncrypted(VideoServerConfig.buildUrl("/api/v1/idiom_group/video_editor/list"), params) { httpResult ->
            var resultData: BaseBean<HomeDataBean>? = null
            try {
                val result = ApiUtils.bufferToString(httpResult)
                if (result.isNotEmpty()) {
                    // The anonymous TypeToken subclass keeps the generic BaseBean<HomeDataBean>
                    // type so Gson can parse the nested data.
                    val type = object : TypeToken<BaseBean<HomeDataBean?>?>() {

                    }.type
                    resultData = Gson().fromJson<BaseBean<HomeDataBean>>(result, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var ids = idsByType[type]
            if (ids == null) {
                ids = ArrayList()
            }
            var videos = resultData?.data?.list ?: ArrayList()
            val total = resultData?.data?.total ?: 0
            // 还有更多数据时记录本次返回的id，否则重置
            if (total > pageSize) {
                for (v in videos) {
                    ids.add(v.id.toString())
                }
            } else {
                ids.clear()
            }
            idsByType[type] = ids

            notifyListener { listener ->
                // 过滤掉当前来电秀，刷新热门时把它放在首位
                var mCurrentCallShow = currentCallShow
                if (mCurrentCallShow != null) {
                    val templateSource = mCurrentCallShow.templateName
                    val newList = mutableListOf<VideoBean>()
                    videos.forEach { video ->
                        if (!TextUtils.equals(templateSource, video.templateName)) {
                            newList.add(video)
                        }
                    }
                    videos = newList

                    // Only a refresh of the hot tab puts the current show back, at index 0.
                    if (type == VideoType.RE_MEN && isRefresh) {
                        val list = videos.toMutableList()
                        val bean = currentCallShow
                        list.add(0, bean!!)
                        videos = list
                    }
                }
                // Success needs the HTTP call to succeed, data to be present and code to equal 1;
                // listeners receive a copy of the list.
                listener.onVideoListResult(
                    httpResult.isSuccess() && resultData?.data != null && resultData?.code == 1,
                    videos.toMutableList(),
                    type,
                    isRefresh,
                    tag
                )
            }
        }
    }

    override fun setCollectState(id: String, state: Int) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        // Collect states live in their own MMKV instance, under the key "collect_" plus the video
        // id.
        val mmkv = MmkvStore.getMmkvById("video_collect")
        mmkv.putInt("collect_$id", state)
        notifyListener {
            // Listeners learn of the change through onPlayResult with true.
            it.onPlayResult(id, state, true)
        }
    }

    /**
     * Parses the fixed JSON below into a VideoBean; defaultVideo uses it as its source.
     */
    fun createDefaultVideo(): VideoBean {
        var json = "{\n" +
                "\t\t\"id\" : 1734,\n" +
                "\t\t\"tag\" : \"热门\",\n" +
                "\t\t\"pc_id\" : \"1199262662229934082\",\n" +
                "\t\t\"pc_templateSource\" : \"http://media.videoplayer.example/h5/VideoEditor/1199262662229934082_b9cd85bfc2eb429796bc48d0b344ea20.mp4\",\n" +
                "\t\t\"pc_templateName\" : \"你是我心中永远的痛\",\n" +
                "\t\t\"pc_coverUrl\" : \"http://media.videoplayer.example/h5/VideoEditor/1199262662229934082_350_f288271f2f404b5cad7e391a59a03ddb.png\",\n" +
                "\t\t\"pc_detailCoverUrl\" : \"http://media.videoplayer.example/h5/VideoEditor/1199262662229934082_f288271f2f404b5cad7e391a59a03ddb.png\",\n" +
                "\t\t\"pc_type\" : \"1\",\n" +
                "\t\t\"pc_templateType\" : \"12\",\n" +
                "\t\t\"pc_likeCount\" : \"329315211\",\n" +
                "\t\t\"pc_baseLikeCount\" : \"12106\",\n" +
                "\t\t\"pc_useCount\" : \"46564249\",\n" +
                "\t\t\"pc_ringUrl\" : \"https://m.diyring.cc/friend/b1a52a3d8c5943b8?\",\n" +
                "\t\t\"pc_author\" : \"晴空下的小猫\",\n" +
                "\t\t\"pc_fixed\" : \"0\",\n" +
                "\t\t\"pc_shareUrl\" : \"http://share.videoplayer.example/frontend_callshow_service/common?appid=1&funid=11&msg=%7B%22channel%22%3A141008%2C%22cover%22%3A%22http%3A%2F%2Fstatic.videoplayer.example%2Fupload%2F20191126%2Ff288271f2f404b5cad7e391a59a03ddb.png%3FimageMogr2%2Fthumbnail%2F%21350x540r%2Fgravity%2FCenter%2Fcrop%2F350x540%22%2C%22id%22%3A1199262662229934082%2C%22phoneId%22%3A%220000000000000000%22%2C%22prdId%22%3A15200%2C%22title%22%3A%22%E6%9D%A5%E7%94%B5%E7%A7%80%22%2C%22url%22%3A%22http%3A%2F%2Fstatic.videoplayer.example%2Fupload%2F20201217%2Fb9cd85bfc2eb429796bc48d0b344ea20.mp4%22%7D\",\n" +
                "\t\t\"pc_createTime\" : \"2019-11-26 17:44:34\",\n" +
                "\t\t\"pc_isNew\" : \"false\",\n" +
                "\t\t\"status\" : 1,\n" +
                "\t\t\"create_time\" : \"2021-04-23 14:13:51\",\n" +
                "\t\t\"modify_time\" : \"2021-04-25 10:16:57\"\n" +
                "\t}"
        return Gson().fromJson(json, VideoBean::class.java)
    }

    companion object
}
