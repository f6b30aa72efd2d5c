/*
 * Wraps an inflated dialog_policy view tree and exposes its four TextViews as final fields, so
 * callers reach the title, body and both buttons without repeated lookups. Either inflate overload
 * parses the layout and hands the root to bind. bind can also be called directly on a tree
 * inflated elsewhere; it looks up each required ID in a fixed order and throws on the first one
 * missing. The root must be a LinearLayout, because bind casts it when constructing the instance,
 * after all four lookups have passed.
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
 * dialog_policy 弹窗布局绑定类
 * 作用：通过ViewBinding快速绑定弹窗布局中的所有控件，无需手动findViewById
 * 包含标题、内容、同意/拒绝按钮
 */
public final class DialogPolicyBinding implements ViewBinding {
    // 绑定的根布局（弹窗最外层LinearLayout）
    private final LinearLayout rootView;

    // 绑定的控件：同意按钮
    @NonNull
    public final TextView tvAgree;

    // 绑定的控件：协议内容文本
    @NonNull
    public final TextView tvContent;

    // 绑定的控件：拒绝按钮
    @NonNull
    public final TextView tvRefuse;

    // 绑定的控件：弹窗标题
    @NonNull
    public final TextView tvTitle;

    /**
     * 构造方法：初始化绑定对象
     * @param rootView 弹窗根布局
     * @param tvAgree 同意按钮
     * @param tvContent 协议内容文本
     * @param tvRefuse 拒绝按钮
     * @param tvTitle 弹窗标题
     */
    private DialogPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
            @NonNull TextView tvContent, @NonNull TextView tvRefuse, @NonNull TextView tvTitle) {
        // Only bind calls this private constructor, after every lookup has succeeded, so no field
        // is ever null.
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvRefuse = tvRefuse;
        this.tvTitle = tvTitle;
    }

    /**
     * 重写方法：获取绑定的根布局
     * @return 弹窗根布局对象
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the reference that bind cast and stored, so changes made through it act on the
        // bound tree itself.
        return rootView;
    }

    /**
     * 核心方法：填充弹窗布局（简化版）
     * @param inflater 布局填充器
     * @return 弹窗绑定对象
     */
    @NonNull
    public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_width and layout_height are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * 核心方法：填充弹窗布局（完整版，支持自定义父容器和是否添加到容器）
     * @param inflater 布局填充器
     * @param parent 弹窗的父容器
     * @param attachToParent 是否将填充后的视图添加到父容器
     * @return 弹窗绑定对象
     */
    @NonNull
    public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充dialog_policy布局
        View root = inflater.inflate(R.layout.dialog_policy, parent, false);
        // The inflater is always told not to attach, so the parent only supplies LayoutParams and
        // the view is added here instead; attachToParent true with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            // 仅在attachToParent=true时，将弹窗添加到父容器
            parent.addView(root);
        }
        // bind receives the freshly inflated root whether or not it was attached, so the lookups
        // run on the same tree either way.
        return bind(root);
    }

    /**
     * 核心方法：绑定视图到DialogPolicyBinding对象
     * @param rootView 弹窗填充后的根布局
     * @return 绑定了所有控件的弹窗对象
     */
    @NonNull
    public static DialogPolicyBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so that the exception message can name whichever
        // ID was being searched when it failed.
        int id; // 用于记录查找控件的ID（便于异常时抛出友好错误）

        // 1. 绑定同意按钮tv_agree（ID："tv_agree"）
        id = R.id.tv_agree;
        TextView btnAgree = rootView.findViewById(id);
        if (btnAgree == null) { // 异常处理：未找到控件
            // getResourceName turns the int ID back into its full resource name, so a missing
            // tv_agree yields a message ending in ':id/tv_agree'.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 2. 绑定协议内容tv_content（ID："tv_content"）
        id = R.id.tv_content;
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) { // 异常处理：未找到控件
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 3. 绑定拒绝按钮tv_refuse（ID："tv_refuse"）
        id = R.id.tv_refuse;
        // Lookups run in the order agree, content, refuse, title; if refuse and title were both
        // absent, only refuse would be reported, because the first failure throws.
        TextView btnRefuse = rootView.findViewById(id);
        if (btnRefuse == null) { // 异常处理：未找到控件
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 4. 绑定弹窗标题tv_title（ID："tv_title"）
        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) { // 异常处理：未找到控件
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 所有控件绑定成功，返回弹窗绑定对象
        return new DialogPolicyBinding((LinearLayout)rootView, btnAgree, tvContent, btnRefuse, tvTitle);
    }
}
