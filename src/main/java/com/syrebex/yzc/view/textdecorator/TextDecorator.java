/*
 * Wraps a TextView's text in a SpannableString, lets makeTextClickable attach click spans to every
 * occurrence of the given texts, and puts the result on the TextView only in build. Calls must
 * come in that order, and nothing shows until build. Calling makeTextClickable again adds more
 * spans to the same string.
 */
package com.syrebex.yzc.view.textdecorator;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.view.textdecorator.callback.OnTextClickListener;

import java.util.List;

/**
 * Builds the text of a TextView step by step: decorate(...), then the parts to decorate, then
 * build() puts the result on the TextView.
 */
public class TextDecorator {

    private final TextView textView;
    private final String content;
    private final SpannableString decoratedContent;

    private TextDecorator(TextView textView, String content) {
        this.textView = textView;
        this.content = content;
        this.decoratedContent = new SpannableString(content);
    }

    public static TextDecorator decorate(TextView textView, String content) {
        return new TextDecorator(textView, content);
    }

    /**
     * Every occurrence of each text becomes clickable, drawn in the TextView's link colour, and
     * reports the text it matched to the listener.
     */
    public TextDecorator makeTextClickable(final OnTextClickListener listener, final boolean underlineText, List<String> texts) {
        for (final String text : texts) {
            // An empty text would match at the same index forever without advancing, so the while
            // loop would never end.
            if (text.isEmpty()) {
                continue;
            }
            int index = content.indexOf(text);
            while (index >= 0) {
                decoratedContent.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(widget, text);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The super call applies the link colour and the default underline, and
                        // the next line then sets the underline as requested.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(underlineText);
                    }
                }, index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so matches never overlap: "aa" in "aaa" is
                // found once, at 0.
                index = content.indexOf(text, index + text.length());
            }
        }
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public void build() {
        textView.setText(decoratedContent);
    }
}
