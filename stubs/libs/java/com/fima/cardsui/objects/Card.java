// Stand-in for cardsui-for-android (com.fima.cardsui): a card whose content view a subclass builds; getView frames it as a card.
package com.fima.cardsui.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * getView wraps the content the subclass builds in a white, rounded, padded frame.
 */
public abstract class Card {

    protected String title;

    public Card() {
    }

    public Card(String title) {
        this.title = title;
    }

    public abstract View getCardContent(Context context);

    public View getView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(2 * density);
        frame.setBackgroundDrawable(background);
        int padding = (int) (8 * density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(getCardContent(context));
        return frame;
    }
}
