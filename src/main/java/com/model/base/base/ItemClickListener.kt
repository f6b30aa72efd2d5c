/*
 * Item click callback; the item is nullable and T is contravariant.
 */
package com.model.base.base

import android.view.View

interface ItemClickListener<in T> {
    fun onItemClick(position:Int,view: View,item:T?)
}
