/*
 * Holds direct references to the settings screen's title TextView and six SettingItemView rows,
 * built from the fragment_setting layout. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves seven IDs in sequence and throws a NullPointerException naming the
 * first one it cannot find. The root is cast to LinearLayout only after all lookups succeed, so a
 * wrong root type shows up as a ClassCastException rather than as a missing-view error. The
 * resulting object is immutable and holds references to the whole tree for as long as it is itself
 * referenced.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.SettingItemView;

/**
 * 设置页面Fragment的ViewBinding绑定类
 * 作用：自动管理fragment_setting.xml布局中的控件，无需手动findViewById
 * 核心逻辑：将XML布局填充为视图对象，并绑定其中的SettingItemView和TextView控件
 */
public final class FragmentSettingBinding implements ViewBinding {
    // 布局的根视图（fragment_setting.xml中的LinearLayout）
    private final LinearLayout rootView;

    // 以下为布局中绑定的控件（对应XML中的ID）
    // 帮助与关于（SettingItemView）
    public final SettingItemView helpAbout;

    // 设置标题（TextView）
    public final TextView tvTitle;

    // 关于（SettingItemView）
    public final SettingItemView viewAbout;

    // 意见反馈（SettingItemView）
    public final SettingItemView viewFeedback;

    // 个性化推荐（SettingItemView）
    public final SettingItemView viewPersonalizedRecommendation;

    // 隐私政策（SettingItemView）
    public final SettingItemView viewPrivacy;

    // 服务协议（SettingItemView）
    public final SettingItemView viewUserService;

    /**
     * Private so that every instance comes from bind and therefore carries seven views that have
     * already passed their null checks.
     */
    private FragmentSettingBinding(LinearLayout rootView, SettingItemView helpAbout, TextView tvTitle,
            SettingItemView viewAbout, SettingItemView viewFeedback,
            SettingItemView viewPersonalizedRecommendation, SettingItemView viewPrivacy,
            SettingItemView viewUserService) {
        this.rootView = rootView;
        this.helpAbout = helpAbout;
        this.tvTitle = tvTitle;
        this.viewAbout = viewAbout;
        this.viewFeedback = viewFeedback;
        this.viewPersonalizedRecommendation = viewPersonalizedRecommendation;
        this.viewPrivacy = viewPrivacy;
        this.viewUserService = viewUserService;
    }

    /**
     * 获取绑定的根视图
     * @return 根视图（LinearLayout）
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from the inflated root.
        return rootView;
    }

    /**
     * 核心方法1：填充布局（不依赖父容器）
     * @param inflater LayoutInflater：布局填充器
     * @return 绑定好的FragmentSettingBinding对象
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root's own layout_* parameters are
        // not resolved against any container.
        return inflate(inflater, null, false); // 调用重载方法，父容器为null，不挂载到父容器
    }

    /**
     * 核心方法2：填充布局（可指定父容器和是否挂载）
     * @param inflater LayoutInflater：布局填充器
     * @param parent ViewGroup：父容器（可为null）
     * @param attachToParent boolean：是否将填充的视图挂载到父容器
     * @return 绑定好的FragmentSettingBinding对象
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充XML布局：将fragment_setting.xml转为View树
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // 若需要挂载到父容器，则添加
        if (attachToParent) {
            // Reached only when attachToParent is true; the inflater call above never attaches, so
            // this is the single place the root joins the parent, and a null parent here throws.
            parent.addView(root);
        }
        // 调用bind()绑定控件
        return bind(root);
    }

    /**
     * 核心方法3：绑定已填充的视图到绑定类
     * @param rootView 已由LayoutInflater填充好的根视图
     * @return 绑定好控件的FragmentSettingBinding对象
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // 1. 绑定帮助与关于（SettingItemView，ID：help_about）
        int id = R.id.help_about;
        // findViewById checks the root and then its descendants depth-first and returns the first
        // match, so if two elements shared help_about, the earlier one in traversal order would be
        // bound.
        SettingItemView helpAbout = rootView.findViewById(id);
        if (helpAbout == null) { // 控件未找到则抛异常
            // getResourceName turns the numeric ID back into a name ending in ':id/help_about',
            // which points straight at the XML element whose id went missing.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 2. 绑定标题（TextView，ID：tv_title）
        id = R.id.tv_title;
        // The assignment casts the found view to TextView, so an element with this id of an
        // unrelated type would throw a ClassCastException before the null check runs.
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 3. 绑定关于（SettingItemView，ID：view_about）
        id = R.id.view_about;
        SettingItemView viewAbout = rootView.findViewById(id);
        if (viewAbout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 4. 绑定意见反馈（SettingItemView，ID：view_feedback）
        id = R.id.view_feedback;
        SettingItemView viewFeedback = rootView.findViewById(id);
        if (viewFeedback == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 5. 绑定个性化推荐（SettingItemView，ID：view_personalized_recommendation）
        id = R.id.view_personalized_recommendation;
        // Lookups run in field order; if both view_personalized_recommendation and view_privacy
        // were missing, only the former would be reported, because the first failure throws.
        SettingItemView viewPersonalizedRecommendation = rootView.findViewById(id);
        if (viewPersonalizedRecommendation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 6. 绑定隐私政策（SettingItemView，ID：view_privacy）
        id = R.id.view_privacy;
        SettingItemView viewPrivacy = rootView.findViewById(id);
        if (viewPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 7. 绑定服务协议（SettingItemView，ID：view_user_service）
        id = R.id.view_user_service;
        SettingItemView viewUserService = rootView.findViewById(id);
        if (viewUserService == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 所有控件绑定成功，返回绑定对象
        return new FragmentSettingBinding((LinearLayout) rootView, helpAbout, tvTitle, viewAbout,
                viewFeedback, viewPersonalizedRecommendation, viewPrivacy, viewUserService);
    }
}
