/*
 * Binds the layout_largeboard_toolbar tree, a ConstraintLayout root holding two ImageViews and
 * three TextViews, to final fields. The inflate overloads parse the layout and defer to bind. bind
 * looks each ID up in a fixed order and fails fast with a NullPointerException naming the missing
 * resource. The layout constant comes from the app's R class, while the five IDs are read from R
 * classes of other packages, so a lookup only succeeds if that int value matches an id present in
 * the inflated tree. The root is cast to ConstraintLayout last, after all lookups pass.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

/**
 * Toolbar布局的ViewBinding绑定类
 * 作用：自动管理layout_largeboard_toolbar.xml布局中的控件，实现页面与视图的绑定
 * 包含返回按钮、标题区域等UI控件
 */
public final class LayoutLargeboardToolbarBinding implements ViewBinding {
    // 布局的根视图（此处为ConstraintLayout）
    private final ConstraintLayout rootView;

    // 以下为布局中绑定的控件（对应XML中的ID）
    // 返回按钮（ID：iv_back）
    public final ImageView ivBack;

    // 右侧图标（ID：iv_right）
    public final ImageView ivRight;

    // 中央标题文本（ID：tv_center_title）
    public final TextView tvCenterTitle;

    // 左侧标题文本（ID：tv_left_title）
    public final TextView tvLeftTitle;

    // 右侧文本（ID：tv_right）
    public final TextView tvRight;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private LayoutLargeboardToolbarBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivRight,
            TextView tvCenterTitle, TextView tvLeftTitle, TextView tvRight) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.tvCenterTitle = tvCenterTitle;
        this.tvLeftTitle = tvLeftTitle;
        this.tvRight = tvRight;
    }

    /**
     * 获取绑定的根视图
     * @return 根视图（ConstraintLayout）
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the inflated root.
        return rootView;
    }

    /**
     * 核心方法1：填充布局（不依赖父容器）
     * @param inflater LayoutInflater：布局填充器
     * @return 绑定好的LayoutLargeboardToolbarBinding对象
     */
    @NonNull
    public static LayoutLargeboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's XML layout params are not resolved until the root is
        // added to a container.
        return inflate(inflater, null, false); // 调用重载方法，父容器为null
    }

    /**
     * 核心方法2：填充布局（可指定父容器和是否挂载）
     * @param inflater LayoutInflater：布局填充器
     * @param parent ViewGroup：父容器（可为null）
     * @param attachToParent boolean：是否将填充的视图挂载到父容器
     * @return 绑定好的LayoutLargeboardToolbarBinding对象
     */
    @NonNull
    public static LayoutLargeboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充XML布局：将layout_largeboard_toolbar.xml转为View树
        View root = inflater.inflate(R.layout.layout_largeboard_toolbar, parent, false);
        // 若需要挂载到父容器，则添加
        if (attachToParent) {
            // Runs only when attachToParent is true; the inflation above never attaches, and a
            // null parent with attachToParent true throws here.
            parent.addView(root);
        }
        // 调用bind()绑定控件
        return bind(root);
    }

    /**
     * 核心方法3：绑定已填充的视图到绑定类
     * @param rootView 已由LayoutInflater填充好的根视图
     * @return 绑定好控件的LayoutLargeboardToolbarBinding对象
     */
    @NonNull
    public static LayoutLargeboardToolbarBinding bind(@NonNull View rootView) {
        // 1. 绑定返回按钮（ID：iv_back，来自库模块的R类）
        int id = cm.lib.R.id.iv_back;
        // The ID constant comes from another package's R class; findViewById compares plain ints,
        // so it matches only if that value equals the id in the inflated layout.
        ImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) { // 控件未找到则抛异常
            // getResourceName resolves the int through rootView's Resources, so the message shows
            // the full name even for IDs declared outside this package.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 2. 绑定右侧图标（ID：iv_right）
        id = com.selvaria.R.id.iv_right;
        ImageView ivRight = rootView.findViewById(id);
        if (ivRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 3. 绑定中央标题（ID：tv_center_title）
        id = com.ziwhet.siw.R.id.tv_center_title;
        // tv_center_title and tv_left_title are read from the same R class, while the other three
        // IDs come from two different ones.
        TextView tvCenterTitle = rootView.findViewById(id);
        if (tvCenterTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 4. 绑定左侧标题（ID：tv_left_title）
        id = com.ziwhet.siw.R.id.tv_left_title;
        TextView tvLeftTitle = rootView.findViewById(id);
        if (tvLeftTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 5. 绑定右侧文本（ID：tv_right）
        id = cm.lib.R.id.tv_right;
        TextView tvRight = rootView.findViewById(id);
        if (tvRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 所有控件绑定成功，返回绑定类实例
        return new LayoutLargeboardToolbarBinding((ConstraintLayout) rootView, ivBack, ivRight,
                tvCenterTitle, tvLeftTitle, tvRight);
    }
}
