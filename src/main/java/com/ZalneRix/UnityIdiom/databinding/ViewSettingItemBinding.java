/*
 * Binds one settings row from view_setting_item: a RelativeLayout root with a left and a right
 * icon, a divider image, a switch image and two texts. inflate builds the tree and passes it to
 * bind, which checks six IDs in order and throws on the first missing one. The root is exposed
 * twice, through getRoot and through rlItem, and bind sets both to the very same RelativeLayout
 * rather than looking rlItem up by ID. Because the root cast sits between the lookups, a root that
 * is not a RelativeLayout fails with a ClassCastException after the first four IDs have been
 * found.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

/**
 * 设置项视图的ViewBinding绑定类
 * 作用：自动管理view_setting_item.xml布局中的控件，简化代码
 */
public final class ViewSettingItemBinding implements ViewBinding {
    // 布局的根节点（此处为RelativeLayout，即设置项的整体容器）
    private final RelativeLayout rootView;

    // 以下为布局中绑定的控件（对应XML中的ID）
    // 设置项右侧箭头图标（ID：iv_enter）
    public final ImageView ivEnter;

    // 设置项左侧图标（ID：iv_icon）
    public final ImageView ivIcon;

    // 分隔线图标（ID：iv_line）
    public final ImageView ivLine;

    // 开关切换按钮（ID：rb_switch）
    public final ImageView rbSwitch;

    // 设置项整体容器（即根节点）
    public final RelativeLayout rlItem;

    // 设置项描述文本（ID：tv_describe）
    public final TextView tvDescribe;

    // 设置项标题文本（ID：tv_title）
    public final TextView tvTitle;

    /**
     * bind passes the same reference for rootView and rlItem, so a change made through one is
     * visible through the other.
     */
    private ViewSettingItemBinding(RelativeLayout rootView, ImageView ivEnter, ImageView ivIcon,
            ImageView ivLine, ImageView rbSwitch, RelativeLayout rlItem,
            TextView tvDescribe, TextView tvTitle) {
        this.rootView = rootView;
        this.ivEnter = ivEnter;
        this.ivIcon = ivIcon;
        this.ivLine = ivLine;
        this.rbSwitch = rbSwitch;
        this.rlItem = rlItem;
        this.tvDescribe = tvDescribe;
        this.tvTitle = tvTitle;
    }

    /**
     * 获取绑定的根视图
     * @return 根视图（RelativeLayout）
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object as rlItem.
        return rootView;
    }

    /**
     * 核心方法1：填充布局（不依赖父容器）
     * @param inflater LayoutInflater：布局填充器
     * @return 绑定好的ViewSettingItemBinding对象
     */
    @NonNull
    public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_width and layout_height are not applied until it
        // joins a container.
        return inflate(inflater, null, false); // 调用重载方法，父容器为null
    }

    /**
     * 核心方法2：填充布局（可指定父容器和是否挂载）
     * @param inflater LayoutInflater：布局填充器
     * @param parent ViewGroup：父容器（可为null）
     * @param attachToParent boolean：是否将填充的视图挂载到父容器
     * @return 绑定好的ViewSettingItemBinding对象
     */
    @NonNull
    public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充XML布局：将view_setting_item.xml转为View树
        View root = inflater.inflate(R.layout.view_setting_item, parent, false);
        // 若需要挂载到父容器，则添加到容器中
        if (attachToParent) {
            // The inflater never attaches, so this is the only attachment; attachToParent true
            // with a null parent throws here.
            parent.addView(root);
        }
        // 调用bind()绑定控件
        return bind(root);
    }

    /**
     * 核心方法3：绑定已填充的视图到绑定类
     * @param rootView 已由LayoutInflater填充好的根视图
     * @return 绑定好控件的ViewSettingItemBinding对象
     */
    @NonNull
    public static ViewSettingItemBinding bind(@NonNull View rootView) {
        // 1. 绑定右侧箭头图标（ID：iv_enter）
        int id = R.id.iv_enter;
        // Lookups and checks run in the declared order; a layout missing both iv_enter and
        // tv_title reports only iv_enter.
        ImageView ivEnter = rootView.findViewById(id);
        if (ivEnter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 2. 绑定左侧图标（ID：iv_icon）
        id = R.id.iv_icon;
        ImageView ivIcon = rootView.findViewById(id);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 3. 绑定分隔线图标（ID：iv_line）
        id = R.id.iv_line;
        ImageView ivLine = rootView.findViewById(id);
        if (ivLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 4. 绑定开关按钮（ID：rb_switch）
        id = R.id.rb_switch;
        // rb_switch is bound as an ImageView, so the element must be an ImageView or one of its
        // subclasses; any other type fails the assignment cast at runtime.
        ImageView rbSwitch = rootView.findViewById(id);
        if (rbSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 5. 绑定设置项整体容器（根节点）
        RelativeLayout rlItem = (RelativeLayout) rootView; // 根节点即为rl_item

        // 6. 绑定描述文本（ID：tv_describe）
        id = R.id.tv_describe;
        // Required like the others: a row layout without tv_describe cannot be bound at all.
        TextView tvDescribe = rootView.findViewById(id);
        if (tvDescribe == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 7. 绑定标题文本（ID：tv_title）
        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 所有控件绑定成功，返回绑定类实例
        return new ViewSettingItemBinding(rlItem, ivEnter, ivIcon, ivLine, rbSwitch, rlItem,
                tvDescribe, tvTitle);
    }
}
