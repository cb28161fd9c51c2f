package com.ralmelia.util;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that folds to its first maxLines lines (laid out in the width given by initWidth),
 * ending in "...全文"; a tap opens it in full with "收起" at the end, another tap folds it again.
 */
public class ExpandTextView extends TextView {

    private static final String OPEN = "...全文";
    private static final String CLOSE = " 收起";

    private int textWidth;
    private int foldLines = Integer.MAX_VALUE;
    private CharSequence fullText = "";
    private boolean opened;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineCount(fullText) > foldLines) {
                    opened = !opened;
                    show();
                }
            }
        });
    }

    /** The width in pixels that the text is laid out in. */
    public void initWidth(int width) {
        textWidth = width;
    }

    /** The number of lines the folded text shows. */
    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
    }

    /** Shows the text folded. */
    public void setCloseText(CharSequence text) {
        fullText = text == null ? "" : text;
        opened = false;
        show();
    }

    private void show() {
        if (lineCount(fullText) <= foldLines) {
            setText(fullText);
        } else if (opened) {
            setText(fullText + CLOSE);
        } else {
            int end = layout(fullText).getLineEnd(foldLines - 1);
            while (end > 0 && lineCount(fullText.subSequence(0, end) + OPEN) > foldLines) {
                end--;
            }
            setText(fullText.subSequence(0, end) + OPEN);
        }
    }

    private int lineCount(CharSequence text) {
        return textWidth <= 0 ? 1 : layout(text).getLineCount();
    }

    private StaticLayout layout(CharSequence text) {
        return new StaticLayout(text, getPaint(), Math.max(1, textWidth), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
