/*
 * setTags replaces all children with one padded TextView per string, each with a 5dp margin, and
 * the FlexboxLayout base wraps them into rows. A tag's click handler first highlights it through
 * setCurrentPosition, then calls the listener with the position captured when the tag was built
 * and the tag's current text. setCurrentPosition repaints every tag's border, text colour and
 * selected state. setTags reapplies the stored position, so a highlight carries over to a new list
 * when that index still exists.
 */
package com.supumall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Tags as rounded labels that wrap into rows. Tapping a tag makes it the current (highlighted) one
 * and reports its position and text.
 */
public class TagCloudView extends FlexboxLayout {

    /** Implement either method; the two-argument one passes on to the one-argument one by default. */
    public interface OnTagClickListener {
        /**
         * Both methods have empty or forwarding defaults, so a listener may override just one of
         * them.
         */
        default void onTagClick(int position) {
        }

        default void onTagClick(int position, String text) {
            onTagClick(position);
        }
    }

    private OnTagClickListener onTagClickListener;
    /**
     * -1 means no tag is highlighted.
     */
    private int currentPosition = -1;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density);
        int padV = (int) (5 * density);
        int margin = (int) (5 * density);
        for (int i = 0; i < tags.size(); i++) {
            // A final copy of the index for the click handler to capture.
            final int position = i;
            final TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(padH, padV, padH, padV);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position, tag.getText().toString());
                    }
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(tag, lp);
        }
        // If the stored index is beyond the new list, no tag is highlighted, but currentPosition
        // keeps the old value.
        setCurrentPosition(currentPosition);
    }

    /** Highlights the tag at position; -1 highlights none. */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTags adds only TextViews.
            TextView tag = (TextView) getChildAt(i);
            boolean current = i == position;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(3 * density);
            // The border is at least 1 px wide: density 0.75 still gives 1 px, density 3 gives 3
            // px.
            background.setStroke((int) Math.max(1, density), current ? Color.parseColor("#E5004B") : Color.LTGRAY);
            background.setColor(Color.WHITE);
            tag.setBackgroundDrawable(background);
            tag.setTextColor(current ? Color.parseColor("#E5004B") : Color.DKGRAY);
            tag.setSelected(current);
        }
    }
}
