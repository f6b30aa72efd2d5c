/*
 * Binds the view_splash_progress layout, whose LinearLayoutCompat root contains a ProgressBar and
 * a progress TextView. bind casts the root first, so its type is checked before either child
 * lookup. The same root instance is then stored both as rootView and as llContainer. The inflate
 * overloads only parse the layout and delegate to bind.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

/**
 * 开屏页加载进度视图的ViewBinding绑定类
 * 作用：自动管理view_splash_progress.xml布局中的控件，替代手动findViewById
 */
public final class ViewSplashProgressBinding implements ViewBinding {
    // 布局的根节点（此处为LinearLayoutCompat，AndroidX兼容版本的线性布局）
    private final LinearLayoutCompat rootView;

    // 以下为布局中绑定的控件（对应XML中的ID）
    // 整体容器（即根节点）
    public final LinearLayoutCompat llContainer;

    // 进度条（ID：pb）
    public final ProgressBar pb;

    // 进度文本（ID：tv_progress）
    public final TextView tvProgress;

    /**
     * bind passes the root for both container parameters, so llContainer and getRoot() always
     * refer to the same view.
     */
    private ViewSplashProgressBinding(LinearLayoutCompat rootView, LinearLayoutCompat llContainer,
            ProgressBar pb, TextView tvProgress) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.pb = pb;
        this.tvProgress = tvProgress;
    }

    /**
     * 获取绑定的根视图
     * @return 根视图（LinearLayoutCompat）
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * 核心方法1：填充布局（不依赖父容器）
     * @param inflater LayoutInflater：布局填充器
     * @return 绑定好的ViewSplashProgressBinding对象
     */
    @NonNull
    public static ViewSplashProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root's XML layout params unresolved until it is
        // added to a container.
        return inflate(inflater, null, false); // 调用重载方法，父容器为null
    }

    /**
     * 核心方法2：填充布局（可指定父容器和是否挂载）
     * @param inflater LayoutInflater：布局填充器
     * @param parent ViewGroup：父容器（可为null）
     * @param attachToParent boolean：是否将填充的视图挂载到父容器
     * @return 绑定好的ViewSplashProgressBinding对象
     */
    @NonNull
    public static ViewSplashProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充XML布局：将view_splash_progress.xml转为View树
        View root = inflater.inflate(R.layout.view_splash_progress, parent, false);
        // 若需要挂载到父容器，则添加
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null or addView
            // throws.
            parent.addView(root);
        }
        // 调用bind()绑定控件
        return bind(root);
    }

    /**
     * 核心方法3：绑定已填充的视图到绑定类
     * @param rootView 已由LayoutInflater填充好的根视图
     * @return 绑定好控件的ViewSplashProgressBinding对象
     */
    @NonNull
    public static ViewSplashProgressBinding bind(@NonNull View rootView) {
        // 1. 绑定整体容器（即根节点）
        LinearLayoutCompat ll_container = (LinearLayoutCompat) rootView;

        // 2. 绑定进度条（ID：pb）
        int id = R.id.pb; // R类中对应的资源ID
        // The root cast has already succeeded at this point, so a failure here means only that pb
        // is absent, not that the root has the wrong type.
        ProgressBar pb = rootView.findViewById(id);
        if (pb == null) { // 控件未找到则抛异常
            // getResourceName gives the full name for the message, ending in ':id/pb'.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 3. 绑定进度文本（ID：tv_progress）
        id = R.id.tv_progress;
        // tv_progress is checked after pb; if both were missing, the exception would name pb.
        TextView tvProgress = rootView.findViewById(id);
        if (tvProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 所有控件绑定成功，返回绑定类实例
        return new ViewSplashProgressBinding(ll_container, ll_container, pb, tvProgress);
    }
}
