package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 绑定 layout_gdt_native.xml 布局的 ViewBinding 类
 * 作用：自动关联 XML 中的视图与 Java 对象，避免手动 findViewById
 * 核心方法：inflate（填充布局为 View）、bind（将填充后的 View 与当前类绑定）
 */
public final class LayoutGdtNativeBinding implements ViewBinding {
    /**
     * 绑定的根布局（layout_gdt_native.xml 最外层的 FrameLayout）
     */
    @NonNull
    private final FrameLayout rootView;

    // -------------------------- 以下为 XML 中所有带 @+id 的视图控件 --------------------------
    /** 广告信息容器 */
    @NonNull
    public final RelativeLayout adInfoContainer;

    /** CTA 按钮 */
    @NonNull
    public final Button btnCta;

    /** 下载按钮 */
    @NonNull
    public final Button btnDownload;

    /** 自定义容器 */
    @NonNull
    public final FrameLayout customContainer;

    /** 广点通媒体视图 */
    @NonNull
    public final MediaView gdtMediaView;

    /** 图片 1 */
    @NonNull
    public final ImageView img1;

    /** 图片 2 */
    @NonNull
    public final ImageView img2;

    /** 图片 3 */
    @NonNull
    public final ImageView img3;

    /** 广告关闭按钮 */
    @NonNull
    public final ImageView imgAdClose;

    /** 广告 Logo */
    @NonNull
    public final ImageView imgLogo;

    /** 广告大图 */
    @NonNull
    public final ImageView imgPoster;

    /** 3 图广告布局 */
    @NonNull
    public final LinearLayout native3img;

    /** 3 图广告容器 */
    @NonNull
    public final LinearLayout native3imgAdContainer;

    /** 3 图广告的描述文本 */
    @NonNull
    public final TextView native3imgDesc;

    /** 3 图广告的标题文本 */
    @NonNull
    public final TextView native3imgTitle;

    /** 广点通原生广告容器 */
    @NonNull
    public final NativeAdContainer nativeAdContainer;

    /** 广告描述文本 */
    @NonNull
    public final TextView textDesc;

    /** 广告标题文本 */
    @NonNull
    public final TextView textTitle;

    /**
     * 私有构造方法：仅通过 bind() 方法初始化，避免外部直接实例化
     * @param rootView 绑定的根布局（layout_gdt_native.xml 的最外层 FrameLayout）
     * @param adInfoContainer 广告信息容器
     * @param btnCta CTA 按钮
     * @param btnDownload 下载按钮
     * @param customContainer 自定义容器
     * @param gdtMediaView 广点通媒体视图
     * @param img1 图片 1
     * @param img2 图片 2
     * @param img3 图片 3
     * @param imgAdClose 广告关闭按钮
     * @param imgLogo 广告 Logo
     * @param imgPoster 广告大图
     * @param native3img 3 图广告布局
     * @param native3imgAdContainer 3 图广告容器
     * @param native3imgDesc 3 图广告描述文本
     * @param native3imgTitle 3 图广告标题文本
     * @param nativeAdContainer 广点通原生广告容器
     * @param textDesc 广告描述文本
     * @param textTitle 广告标题文本
     */
    private LayoutGdtNativeBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout adInfoContainer, @NonNull Button btnCta, @NonNull Button btnDownload, @NonNull FrameLayout customContainer, @NonNull MediaView gdtMediaView, @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView imgAdClose, @NonNull ImageView imgLogo, @NonNull ImageView imgPoster, @NonNull LinearLayout native3img, @NonNull LinearLayout native3imgAdContainer, @NonNull TextView native3imgDesc, @NonNull TextView native3imgTitle, @NonNull NativeAdContainer nativeAdContainer, @NonNull TextView textDesc, @NonNull TextView textTitle) {
        // The nineteen arguments are assigned in the same order as the fields are declared; bind()
        // passes them in that same order.
        this.rootView = rootView;
        this.adInfoContainer = adInfoContainer;
        this.btnCta = btnCta;
        this.btnDownload = btnDownload;
        this.customContainer = customContainer;
        this.gdtMediaView = gdtMediaView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgAdClose = imgAdClose;
        this.imgLogo = imgLogo;
        this.imgPoster = imgPoster;
        this.native3img = native3img;
        this.native3imgAdContainer = native3imgAdContainer;
        this.native3imgDesc = native3imgDesc;
        this.native3imgTitle = native3imgTitle;
        this.nativeAdContainer = nativeAdContainer;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
    }

    /**
     * 重写 ViewBinding 接口方法：返回绑定的根布局
     * @return 根布局 FrameLayout（layout_gdt_native.xml 的最外层）
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    // -------------------------- 静态核心方法：用于创建或绑定 LayoutGdtNativeBinding --------------------------

    /**
     * 填充 layout_gdt_native.xml 布局（无父容器）
     * @param inflater LayoutInflater
     * @return 绑定了 layout_gdt_native.xml 所有视图的 LayoutGdtNativeBinding 实例
     */
    @NonNull
    public static LayoutGdtNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 填充 layout_gdt_native.xml 布局（支持父容器和自动添加）
     * @param inflater LayoutInflater
     * @param parent 父容器（可为 null）
     * @param attachToParent 是否将填充后的布局添加到父容器
     * @return 绑定了 layout_gdt_native.xml 所有视图的 LayoutGdtNativeBinding 实例
     * @throws NullPointerException 若布局中缺少必需的视图
     */
    @NonNull
    public static LayoutGdtNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 加载 XML 布局文件为根 View
        View root = inflater.inflate(R.layout.layout_gdt_native, parent, false);
        // With attachToParent true, parent must not be null; the layout was inflated unattached so
        // the root is added only here.
        if (attachToParent) {
            // 添加到父容器
            parent.addView(root);
        }
        // 调用 bind() 完成视图绑定
        return bind(root);
    }

    /**
     * 核心绑定方法：将已填充的 Root View 与 LayoutGdtNativeBinding 实例绑定
     * 作用：通过 findViewById() 找到 XML 中带 @+id 的视图，并赋值给类成员变量
     * @param rootView 已完成填充的根 View
     * @return 绑定了所有视图的 LayoutGdtNativeBinding 实例
     * @throws NullPointerException 若布局中缺少必需的视图
     */
    @NonNull
    public static LayoutGdtNativeBinding bind(@NonNull View rootView) {
        // 临时变量：用于记录当前绑定的视图 ID（空指针时提示缺少的视图）
        int id;

        // 1. 绑定广告信息容器 ad_info_container（RelativeLayout）
        id = R.id.ad_info_container;
        // All eighteen views are required. If any one is missing, binding fails at the first one
        // in this order and nothing is returned.
        RelativeLayout adInfoContainer = rootView.findViewById(id);
        if (adInfoContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 2. 绑定 CTA 按钮 btn_cta（Button）
        id = R.id.btn_cta;
        Button btnCta = rootView.findViewById(id);
        if (btnCta == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 3. 绑定下载按钮 btn_download（Button）
        id = R.id.btn_download;
        Button btnDownload = rootView.findViewById(id);
        if (btnDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 4. 绑定自定义容器 custom_container（FrameLayout）
        id = R.id.custom_container;
        FrameLayout customContainer = rootView.findViewById(id);
        if (customContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 5. 绑定广点通媒体视图 gdt_media_view（MediaView）
        id = R.id.gdt_media_view;
        // MediaView and NativeAdContainer come from the ad SDK, so the XML tags must use these
        // exact classes for the lookup to return them.
        MediaView gdtMediaView = rootView.findViewById(id);
        if (gdtMediaView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 6. 绑定图片 img_1（ImageView）
        id = R.id.img_1;
        ImageView img1 = rootView.findViewById(id);
        if (img1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 7. 绑定图片 img_2（ImageView）
        id = R.id.img_2;
        ImageView img2 = rootView.findViewById(id);
        if (img2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 8. 绑定图片 img_3（ImageView）
        id = R.id.img_3;
        ImageView img3 = rootView.findViewById(id);
        if (img3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 9. 绑定广告关闭按钮 img_ad_close（ImageView）
        id = R.id.img_ad_close;
        ImageView imgAdClose = rootView.findViewById(id);
        if (imgAdClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 10. 绑定广告 Logo img_logo（ImageView）
        id = R.id.img_logo;
        ImageView imgLogo = rootView.findViewById(id);
        if (imgLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 11. 绑定大图 img_poster（ImageView）
        id = R.id.img_poster;
        ImageView imgPoster = rootView.findViewById(id);
        if (imgPoster == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 12. 绑定 3 图广告布局 native_3img（LinearLayout）
        id = R.id.native_3img;
        LinearLayout native3img = rootView.findViewById(id);
        if (native3img == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 13. 绑定 3 图广告容器 native_3img_ad_container（LinearLayout）
        id = R.id.native_3img_ad_container;
        LinearLayout native3imgAdContainer = rootView.findViewById(id);
        if (native3imgAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 14. 绑定 3 图广告描述文本 native_3img_desc（TextView）
        id = R.id.native_3img_desc;
        TextView native3imgDesc = rootView.findViewById(id);
        if (native3imgDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 15. 绑定 3 图广告标题文本 native_3img_title（TextView）
        id = R.id.native_3img_title;
        TextView native3imgTitle = rootView.findViewById(id);
        if (native3imgTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 16. 绑定广点通原生广告容器 native_ad_container（NativeAdContainer）
        id = R.id.native_ad_container;
        // native_ad_container is looked up by ID like any other view, so it may be the root or a
        // child of it; rootView is still cast to FrameLayout below.
        NativeAdContainer nativeAdContainer = rootView.findViewById(id);
        if (nativeAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 17. 绑定广告描述文本 text_desc（TextView）
        id = R.id.text_desc;
        TextView textDesc = rootView.findViewById(id);
        if (textDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 18. 绑定广告标题文本 text_title（TextView）
        id = R.id.text_title;
        TextView textTitle = rootView.findViewById(id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 所有视图绑定完成，返回 LayoutGdtNativeBinding 实例
        return new LayoutGdtNativeBinding((FrameLayout) rootView, adInfoContainer, btnCta, btnDownload, customContainer, gdtMediaView, img1, img2, img3, imgAdClose, imgLogo, imgPoster, native3img, native3imgAdContainer, native3imgDesc, native3imgTitle, nativeAdContainer, textDesc, textTitle);
    }
}
