/*
 * Binds the view_custom_toast layout, a LinearLayout root with a single TextView for the message,
 * into one immutable object. inflate parses the layout and bind checks the single ID before the
 * root is cast.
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

/**
 * 自定义Toast视图的ViewBinding绑定类
 * 作用：自动管理view_custom_toast.xml布局中的控件，无需手动findViewById
 */
public final class ViewCustomToastBinding implements ViewBinding {
    // 布局的根视图（此处为LinearLayout）
    private final LinearLayout rootView;

    // 以下为布局中绑定的控件（对应XML中的ID）
    // Toast文本内容控件（ID：tv_toast）
    public final TextView tvToast;

    /**
     * Called only from bind, once tvToast is known to be non-null.
     */
    private ViewCustomToastBinding(LinearLayout rootView, TextView tvToast) {
        this.rootView = rootView;
        this.tvToast = tvToast;
    }

    /**
     * 获取绑定的根视图
     * @return 根视图（LinearLayout）
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 核心方法1：填充布局（不依赖父容器）
     * @param inflater LayoutInflater：布局填充器
     * @return 绑定好的ViewCustomToastBinding对象
     */
    @NonNull
    public static ViewCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root's XML layout params have no container to
        // resolve against.
        return inflate(inflater, null, false); // 调用重载方法，父容器为null
    }

    /**
     * 核心方法2：填充布局（可指定父容器和是否挂载）
     * @param inflater LayoutInflater：布局填充器
     * @param parent ViewGroup：父容器（可为null）
     * @param attachToParent boolean：是否将填充的视图挂载到父容器
     * @return 绑定好的ViewCustomToastBinding对象
     */
    @NonNull
    public static ViewCustomToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充XML布局：将view_custom_toast.xml转为View树
        View root = inflater.inflate(R.layout.view_custom_toast, parent, false);
        // 若需要挂载到父容器，则添加
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent in that case throws a
            // NullPointerException.
            parent.addView(root);
        }
        // 调用bind()绑定控件
        return bind(root);
    }

    /**
     * 核心方法3：绑定已填充的视图到绑定类
     * @param rootView 已由LayoutInflater填充好的根视图
     * @return 绑定好控件的ViewCustomToastBinding对象
     */
    @NonNull
    public static ViewCustomToastBinding bind(@NonNull View rootView) {
        // 1. 绑定Toast文本控件（ID：tv_toast）
        int id = R.id.tv_toast; // R类中对应的资源ID
        // findViewById also matches the root itself, so the lookup succeeds whether tv_toast sits
        // on the root or on any descendant.
        TextView tvToast = rootView.findViewById(id); // 通过ID查找控件
        if (tvToast == null) { // 控件未找到则抛异常
            // The message names the resource, ending in ':id/tv_toast', so an id renamed in the
            // XML is easy to spot.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // 所有控件绑定成功，返回绑定类实例
        return new ViewCustomToastBinding((LinearLayout) rootView, tvToast);
    }
}
