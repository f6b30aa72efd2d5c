/*
 * Holds one page of videos plus its paging fields, all nullable.
 */
package cm.videoplayer.bean

class HomeDataBean(
    val currPage: Int?,
    val pageSize: Int?,
    val hasNext: Boolean?,
    val total: Int?,
    val list: List<VideoBean>?,
)
