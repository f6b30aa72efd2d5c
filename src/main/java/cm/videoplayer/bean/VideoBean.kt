/*
 * Describes one video item that Gson maps from pc_-prefixed JSON keys, plus local flags for ads,
 * animation and the current item; praise state combines isCollect with a per-id flag in the
 * video_collect MMKV store.
 */
package cm.videoplayer.bean

import app.lib.utils.MmkvStore
import cm.videoplayer.core.callvideo.VideoType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoBean(
    @SerializedName("pc_author")
    val author: String?,

    @SerializedName("pc_baseLikeCount")
    val baseLikeCount: Int?,

    @SerializedName("pc_coverUrl")
    val coverUrl: String?,

    @SerializedName("pc_createTime")
    val createTime: String?,

    @SerializedName("pc_detailCoverUrl")
    val detailCoverUrl: String?,

    @SerializedName("pc_fixed")
    val fixed: Int?,

    @SerializedName("pc_id")
    val id: String?,

    @SerializedName("pc_isNew")
    val isNew: Boolean?,

    @SerializedName("pc_likeCount")
    val likeCount: Int?,

    @SerializedName("pc_ringUrl")
    val ringUrl: String?,

    @SerializedName("pc_shareUrl")
    val shareUrl: String?,

    @SerializedName("pc_templateName")
    val templateName: String?,

    @SerializedName("pc_templateSource")
    val templateSource: String?,

    @SerializedName("pc_templateType")
    val templateType: Int?,

    @SerializedName("pc_type")
    val type: Int?,

    @SerializedName("pc_useCount")
    val useCount: Int?,

    @SerializedName("is_collect")
    var isCollect: Int? = 0,

    /**
     * 列表数据需添加所属tag类型
     */
    @SerializedName("tag")
    val tag: String? = VideoType.RE_MEN.toString(),

    /**
     * 是否为广告
     */
    var isAd: Boolean = false,

    /**
     * 是否显示动画
     */
    var isShowAnim: Boolean = false,
) : Serializable{
    var isCurrent : Boolean = false

    /**
     * Fills each server field with an empty string, zero or false and sets tag to an empty string
     * instead of the RE_MEN default; only isAd and isShowAnim come from the caller.
     */
    constructor(isAd: Boolean = false, isShowAnim: Boolean = false) : this(
        "", 0, "", "",
        "", 0, "", false,
        0, "", "", "",
        "", 0, 0, 0,
        0, "", isAd, isShowAnim)

    fun isPraised(): Boolean {
        // For example, isCollect 0 with 1 stored under "collect_" plus id still counts as praised.
        return isCollect == 1 || MmkvStore.getMmkvById("video_collect").getInt("collect_$id", 0) == 1
    }

    fun setPraiseState(collect: Boolean) {
        // Only this in-memory field changes; the MMKV flag is left as it is.
        isCollect = if (collect) 1 else 0
    }
}
