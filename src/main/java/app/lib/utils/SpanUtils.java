/*
 * Applies click, color or size styling to the first occurrence of a substring inside a
 * SpannableString, and does nothing when the substring is absent. Each call adds one span, so
 * repeated calls on the same text stack their spans.
 */
package app.lib.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpanUtils {

    public static void setClickSpan(SpannableString spannableString, int color, String clickText, ClickCallback callback) {
        // Only the first match is styled, and later occurrences of the same text stay unchanged.
        int index = spannableString.toString().indexOf(clickText);
        if (index == -1) {
            return;
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The callback may be null, in which case a tap does nothing.
                if (callback != null) {
                    callback.callback();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The given color replaces the default link color that super applied.
                ds.setColor(color);
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span; in "Read terms"
        // with clickText "terms", the span covers 5 to 10.
        spannableString.setSpan(clickableSpan, index, index + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setColorSpan(SpannableString spannableString, String colorText, int color) {
        int index = spannableString.toString().indexOf(colorText);
        if (index == -1) {
            return;
        }
        // 设置前景色（文字颜色）
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, index, index + colorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setSizeSpan(SpannableString spannableString, String sizeText, int size) {
        int index = spannableString.toString().indexOf(sizeText);
        if (index == -1) {
            return;
        }
        // 设置字体大小（单位是 dp）
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true); // true 表示用dp单位
        spannableString.setSpan(sizeSpan, index, index + sizeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Invoked with no arguments when the clickable text is tapped.
     */
    public interface ClickCallback {

        void callback();
    }

}
