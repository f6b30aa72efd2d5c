/*
 * Builds a native feed ad view from a loaded ad object. bindView inflates the layout into this
 * view, collects the child views into a holder and passes them to renderAdViews, which registers
 * clicks with the SDK and fills in the logo, title, icon and action button. bindView then shows
 * the video, single-image or three-image area chosen by the ad's image mode. Impression, click and
 * close events go to mediationListener, and DownloadButtonListener writes download progress onto
 * the action button.
 */
package cm.mediation.china.nativead

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cm.mediation.china.bean.AdLoadInfo
import cm.mediation.china.platform.AdViewUtils
import cm.tt.cmmediationchina.R
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import java.util.ArrayList

/**
 * 穿山甲信息流广告视图
 */
class TtFeedAdView : BaseNativeView {

    /**
     * Construction only forwards to the base class; no content exists until bindView runs.
     */
    constructor(context: Context, response: AdLoadInfo, extra: Bundle?) : super(context, response, extra)

    /**
     * 默认布局
     */
    override fun getDefaultLayoutId(): Int = R.layout.layout_tt_native

    override fun getPlatformName(): String = "tt"

    override fun bindView() {
        // Any ad object that is not a TTFeedAd leaves the view empty, with nothing inflated.
        val feedAd = config.ad as? TTFeedAd
        feedAd ?: return

        try {
            // With this as root, inflate attaches the layout and returns this view itself, so the
            // lookups below and the ViewGroup cast in renderAdViews act on the whole ad.
            val contentView = View.inflate(context, getLayoutId(), this)

            val viewHolder = AdViewHolder().apply {
                setRootContainer(contentView.findViewById(R.id.fl_main))
                mainImage = contentView.findViewById(R.id.iv_main)
                videoContainer = contentView.findViewById(R.id.fl_video)
                groupContainer = contentView.findViewById(R.id.ll_group)
                groupImage0 = contentView.findViewById(R.id.iv_group_0)
                groupImage1 = contentView.findViewById(R.id.iv_group_1)
                groupImage2 = contentView.findViewById(R.id.iv_group_2)
                adIcon = contentView.findViewById(R.id.iv_ad_icon)
                dislikeIcon = contentView.findViewById(R.id.iv_ad_dislike)
                titleView = contentView.findViewById(R.id.tv_ad_title)
                creativeButton = contentView.findViewById(R.id.bt_creative)
                logoView = contentView.findViewById(R.id.iv_ad_logo)
            }

            // 渲染广告视图
            renderAdViews(contentView, viewHolder, feedAd)

            // 根据素材模式显示不同的素材
            when (feedAd.imageMode) {
                15, 5 -> { // 视频
                    // Only the container chosen by the image mode is made visible. When the SDK
                    // gives no adView, the container is still shown but stays empty.
                    viewHolder.videoContainer?.let { it.visibility = View.VISIBLE }

                    // 显示视频视图
                    viewHolder.videoContainer?.let { container ->
                        feedAd.adView?.let { adView ->
                            // 移除可能已存在的广告视图
                            container.removeAllViews()
                            // 添加广告视图到容器
                            container.addView(adView)
                        }
                    }
                }

                16, 2, 3 -> { // 单图
                    viewHolder.mainImage?.let { it.visibility = View.VISIBLE }
                    // 加载单张图片
                    feedAd.imageList?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.let { image ->
                        if (image.isValid) {
                            // Only the first image is used. If it is invalid, the image view is
                            // already visible but stays blank; Glide loads the image
                            // asynchronously.
                            Glide.with(context)
                                .load(image.imageUrl)
                                .into(viewHolder.mainImage!!)
                        }
                    }
                }

                4 -> { // 组图
                    viewHolder.groupContainer?.let { it.visibility = View.VISIBLE }

                    // With fewer than three images, the group container is shown but nothing is
                    // loaded into it. Images after the third are ignored.
                    feedAd.imageList?.takeIf { it.size >= 3 }?.let { list ->
                        val image0 = list.getOrNull(0)
                        val image1 = list.getOrNull(1)
                        val image2 = list.getOrNull(2)

                        image0?.takeIf { it.isValid }?.let {
                            Glide.with(context).load(it.imageUrl).into(viewHolder.groupImage0!!)
                        }
                        image1?.takeIf { it.isValid }?.let {
                            Glide.with(context).load(it.imageUrl).into(viewHolder.groupImage1!!)
                        }
                        image2?.takeIf { it.isValid }?.let {
                            Glide.with(context).load(it.imageUrl).into(viewHolder.groupImage2!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure during binding is only printed, so the view can be left partly filled.
            e.printStackTrace()
        }
    }

    /**
     * Registers the whole ad as the click area and the action button as the creative view, then
     * wires up close, logo, title, icon and the button according to the interaction type.
     */
    private fun renderAdViews(
        adView: View,
        viewHolder: AdViewHolder,
        feedAd: TTFeedAd
    ) {
        // 注册视图交互
        val clickViews = ArrayList<View?>().apply {
            // The whole inflated view is a plain click area, but onAdClicked forwards nothing, so
            // only creative clicks on the action button reach mediationListener.onClicked.
            add(adView)
        }
        val creativeViews = ArrayList<View?>().apply {
            add(viewHolder.creativeButton)
        }

        feedAd.registerViewForInteraction(
            adView as ViewGroup,
            clickViews,
            creativeViews,
            object : TTNativeAd.AdInteractionListener {
                // Because the flag lives in this listener instance, onImpression fires at most
                // once per registration even if onAdShow is called repeatedly.
                private var isShow = false
                override fun onAdClicked(view: View, ad: TTNativeAd) {
                }

                override fun onAdCreativeClick(view: View, ad: TTNativeAd) {
                    mediationListener?.onClicked()
                }

                override fun onAdShow(ad: TTNativeAd) {
                    if (isShow){
                        return
                    }
                    mediationListener?.onImpression()
                    isShow = true
                }
            }
        )

        // 绑定关闭按钮
        viewHolder.dislikeIcon?.setOnClickListener {
            // Detaching comes before notifying, so the listener sees the view already removed.
            AdViewUtils.removeFromParent(this)
            mediationListener?.onClosed()
        }

        // 显示 Logo
        viewHolder.logoView?.setImageBitmap(feedAd.adLogo)

        // 显示标题
        viewHolder.titleView?.text = feedAd.title

        // 显示 Icon
        feedAd.icon?.takeIf { it.isValid }?.let { icon ->
            viewHolder.adIcon?.let {
                // An absent or invalid icon leaves the icon view as the layout defines it.
                Glide.with(context).load(icon.imageUrl).into(it)
            }
        }

        // 处理按钮文本和下载
        val creativeButton = viewHolder.creativeButton

        // Types 2, 3 and 5 get fixed labels, type 4 hands the button to DownloadButtonListener,
        // and any other type hides the button.
        when (feedAd.interactionType) {
            2, 3 -> {
                creativeButton?.visibility = VISIBLE
                creativeButton?.text = "查看详情"
            }
            5 -> {
                creativeButton?.visibility = VISIBLE
                creativeButton?.text = "立即拨打"
            }
            4 -> {
                // 下载类广告
                if (context is Activity) {
                    // The Activity is passed only when the view was built with an Activity
                    // context; otherwise the SDK is not given one.
                    feedAd.setActivityForDownloadApp(context as Activity)
                }
                // Here neither visibility nor text is set, so the button keeps its layout state
                // until the first download callback rewrites its text.
                bindDownloadButton(creativeButton, viewHolder, feedAd)
            }
            else -> {
                creativeButton?.visibility = GONE
            }
        }
    }

    private fun bindDownloadButton(
        button: Button?,
        viewHolder: AdViewHolder,
        feedAd: TTFeedAd
    ) {
        // The listener holds the button and rewrites its text on every download state change.
        feedAd.setDownloadListener(DownloadButtonListener(button))
    }

    /**
     * 广告视图持有者，用于缓存视图引用
     */
    private class AdViewHolder {
        /**
         * Each field is nullable because findViewById returns null for any id the inflated layout
         * lacks.
         */
        var mainImage: ImageView? = null
        var videoContainer: FrameLayout? = null
        var groupContainer: ViewGroup? = null
        var groupImage0: ImageView? = null
        var groupImage1: ImageView? = null
        var groupImage2: ImageView? = null
        var adIcon: ImageView? = null
        var dislikeIcon: ImageView? = null
        var creativeButton: Button? = null
        var titleView: TextView? = null
        var logoView: ImageView? = null

        // 根容器不保存
        fun setRootContainer(findViewById: ViewGroup?) {
        }
    }
}
