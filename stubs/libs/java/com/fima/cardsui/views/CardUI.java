// Stand-in for cardsui-for-android (com.fima.cardsui): a scrolling column of card stacks; addCard starts a new stack, addCardToLastStack adds to the last one, refresh rebuilds the views.
package com.fima.cardsui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fima.cardsui.objects.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps cards as a list of stacks and lays each stack out as a vertical group in a scrolling
 * column. Stacks are spaced a full gap apart, and cards within a stack a quarter gap apart.
 */
public class CardUI extends FrameLayout {

    private final List<List<Card>> stacks = new ArrayList<List<Card>>();
    private final LinearLayout column;

    public CardUI(Context context) {
        this(context, null);
    }

    public CardUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCard(Card card) {
        List<Card> stack = new ArrayList<Card>();
        stack.add(card);
        stacks.add(stack);
    }

    public void addCardToLastStack(Card card) {
        if (stacks.isEmpty()) {
            addCard(card);
        } else {
            stacks.get(stacks.size() - 1).add(card);
        }
    }

    /**
     * Added cards appear only after this call, which rebuilds every view from the stacks.
     */
    public void refresh() {
        column.removeAllViews();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (List<Card> stack : stacks) {
            LinearLayout stackView = new LinearLayout(getContext());
            stackView.setOrientation(LinearLayout.VERTICAL);
            for (Card card : stack) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = stackView.getChildCount() == 0 ? 0 : gap / 4;
                stackView.addView(card.getView(getContext()), lp);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, gap, gap, 0);
            column.addView(stackView, lp);
        }
    }
}
