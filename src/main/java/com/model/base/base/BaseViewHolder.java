/*
 * Minimal RecyclerView view holder that adds nothing beyond passing the item view to the
 * superclass.
 */
package com.model.base.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
