/*
 * Plain holder; ItemAdapter and AdMixedAdapter create it reflectively through its View
 * constructor.
 */
package com.model.base.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
