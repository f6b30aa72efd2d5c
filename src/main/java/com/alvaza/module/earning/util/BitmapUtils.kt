/*
 * Decodes a drawable resource resized to a chosen pixel width. A bounds-only pass runs first, then
 * a full scaled decode.
 */
package com.alvaza.module.earning.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    fun decodeScaledBitmap(resource: Resources, resId: Int, inTargetDensity: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // The first pass only reads the image size into outWidth and does not allocate pixels.
        // Turning off inScaled keeps that width unscaled.
        options.inJustDecodeBounds = true
        options.inScaled = false
        BitmapFactory.decodeResource(resource, resId, options)
        options.inJustDecodeBounds = false
        options.inScaled = true
        // Scales the decoded bitmap so its width becomes inTargetDensity
        options.inDensity = options.outWidth
        // For example, a 400-pixel-wide image with inTargetDensity 1080 is scaled by 1080/400 to
        // 1080 pixels wide, and its height is scaled by the same ratio.
        options.inTargetDensity = inTargetDensity
        return BitmapFactory.decodeResource(resource, resId, options)
    }
}
