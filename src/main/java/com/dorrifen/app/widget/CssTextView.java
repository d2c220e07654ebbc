/*
 * Makes parts of its text clickable.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView whose parts can be made clickable links.
 */
public class CssTextView extends TextView {

    public CssTextView(Context context) {
        super(context);
    }

    public CssTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the first occurrence of the text a link in the given colour.
     */
    public void addClickableText(final String text, final OnLinkClickListener listener, final boolean underline, final int color) {
        // Works on a spannable copy of the current text, which is set back on the view at the end.
        SpannableString content = new SpannableString(getText());
        int start = content.toString().indexOf(text);
        // If the text is not found, nothing changes, and no span or movement method is set.
        if (start < 0) {
            return;
        }
        // In "Agree to Terms", the text "Terms" starts at 9, so the span covers 9 to 14. Only that
        // first occurrence becomes a link.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onLinkClick(text);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        }, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(content);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnLinkClickListener {
        void onLinkClick(String text);
    }
}
