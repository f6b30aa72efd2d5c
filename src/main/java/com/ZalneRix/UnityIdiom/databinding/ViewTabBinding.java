/*
 * Binds one tab item from view_tab: a RelativeLayout root with an icon, a content LinearLayout and
 * a label. inflate parses the layout and passes the root to bind. bind finds the three IDs in
 * order and throws on the first missing one. It casts the root to RelativeLayout only after all
 * three are found.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

/**
 * Tab项视图的ViewBinding绑定类
 * 作用：自动管理view_tab.xml布局中的控件，避免手动findViewById，简化代码
 */
public final class ViewTabBinding implements ViewBinding {
    // 布局的根节点（RelativeLayout，即Tab项的整体容器）
    private final RelativeLayout rootView;

    // 以下为布局中绑定的控件（对应XML中的ID）
    // Tab项的图标ImageView（ID：iv_tab）
    public final ImageView ivTab;

    // Tab项的内容容器（ID：lin_content）
    public final LinearLayout linContent;

    // Tab项的文本TextView（ID：tv_tab）
    public final TextView tvTab;

    /**
     * Private; reached only through bind, with views that are already non-null.
     */
    private ViewTabBinding(RelativeLayout rootView, ImageView ivTab, LinearLayout linContent,
            TextView tvTab) {
        this.rootView = rootView;
        this.ivTab = ivTab;
        this.linContent = linContent;
        this.tvTab = tvTab;
    }

    /**
     * 获取绑定的根视图
     * @return 根视图（RelativeLayout）
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 核心方法1：填充布局（不依赖父容器）
     * @param inflater LayoutInflater：布局填充器
     * @return 绑定好的ViewTabBinding对象
     */
    @NonNull
    public static ViewTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the returned root is detached and its XML layout params
        // are not applied yet.
        return inflate(inflater, null, false); // 调用重载方法，父容器为null
    }

    /**
     * 核心方法2：填充布局（可指定父容器和是否挂载）
     * @param inflater LayoutInflater：布局填充器
     * @param parent ViewGroup：父容器（可为null）
     * @param attachToParent boolean：是否将填充的视图挂载到父容器
     * @return 绑定好的ViewTabBinding对象
     */
    @NonNull
    public static ViewTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充XML布局：将view_tab.xml转为View树
        View root = inflater.inflate(R.layout.view_tab, parent, false);
        // 若需要挂载到父容器，则添加
        if (attachToParent) {
            // The inflater never attaches, so this explicit add is the only attachment; a null
            // parent with attachToParent true throws here.
            parent.addView(root);
        }
        // 调用bind()绑定控件
        return bind(root);
    }

    /**
     * 核心方法3：绑定已填充的视图到绑定类
     * @param rootView 已由LayoutInflater填充好的根视图
     * @return 绑定好控件的ViewTabBinding对象
     */
    @NonNull
    public static ViewTabBinding bind(@NonNull View rootView) {
        // 1. 绑定Tab图标控件（ID：iv_tab）
        int id = R.id.iv_tab; // R类中对应的资源ID
        // findViewById searches depth-first starting at the root; if iv_tab appeared twice, the
        // first match would be bound.
        ImageView ivTab = rootView.findViewById(id); // 查找控件
        if (ivTab == null) { // 若控件不存在，抛出异常
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 2. 绑定Tab内容容器（ID：lin_content）
        id = R.id.lin_content;
        // lin_content must be a LinearLayout or a subclass of it, otherwise the assignment throws
        // a ClassCastException before the null check.
        LinearLayout linContent = rootView.findViewById(id);
        if (linContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 3. 绑定Tab文本控件（ID：tv_tab）
        id = R.id.tv_tab;
        TextView tvTab = rootView.findViewById(id);
        if (tvTab == null) {
            // The message uses the resource name, ending in ':id/tv_tab', to show which element is
            // missing.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 所有控件绑定成功，返回绑定类实例
        return new ViewTabBinding((RelativeLayout) rootView, ivTab, linContent, tvTab);
    }
}
