/*
 * Draws one dot per real page of a ViewPager whose adapter adds one wrap page at each end, so an
 * adapter count of N gives N-2 dots. setViewPager must be called first: it builds the dots and
 * registers this view as the pager's listener, and setOnPageChangeListener then forwards each
 * pager event to a second listener. On each selection the previous dot plays the unselected
 * animator and the mapped dot plays the selected one, with currentIndex carrying the selected dot
 * between calls.
 */
package cc.android.supu.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cc.android.supu.R;

/**
 * 轮播指示点
 */
public class CycleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener{

    /**
     * Fallback in dp for dot width, height and margin when the attribute is missing or no
     * attributes are given.
     */
    private static final int DEFAULT_DOT_SIZE_DP = 5;

    private int dotDrawableRes;
    private ViewPager viewPager;

    private int currentIndex = 0;

    private int dotWidth;
    private int dotHeight;
    private int dotMargin;

    private Animator selectedAnimator;
    private Animator unselectedAnimator;

    private int selectedAnimatorRes = R.animator.scale_with_alpha;
    /**
     * -1 means no separate unselected animator was set, which init handles by reversing the
     * selected one.
     */
    private int unselectedAnimatorRes = -1;

    private ViewPager.OnPageChangeListener pageChangeListener;
    public CycleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotDrawableRes = R.drawable.selector_indicator;
        init(context, attrs);
    }


    public CycleIndicator(Context context) {
        super(context);
        dotDrawableRes = R.drawable.selector_indicator;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        readAttributes(context, attrs);
        selectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorRes);

        // Without a separate animator, a second copy of the selected animator is loaded with
        // ReverseInterpolator so deselection plays selection backwards.
        if (unselectedAnimatorRes == -1) {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorRes);
            unselectedAnimator.setInterpolator(new ReverseInterpolator(this));
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorRes);
        }
    }


    private void createDots(ViewPager viewPager) {


        removeAllViews();

        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();

        // An empty adapter leaves the indicator with no dots; otherwise the loop below creates
        // count - 2 dots, so a count of 7 gives dots 0 to 4.
        if (count <= 0) {
            return;
        }

        //生成指示点
        for (int i = 0; i < count - 2; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(dotDrawableRes);
            addView(dot, dotWidth, dotHeight);

            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            dot.setLayoutParams(params);

            selectedAnimator.setTarget(dot);
            selectedAnimator.start();
        }

        selectedAnimator.setTarget(getChildAt(currentIndex));
        selectedAnimator.start();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Indexes 0 to 5 of the CircleIndicator styleable are width, height, margin, selected
            // animator, unselected animator and dot drawable.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
            dotWidth = ta.getDimensionPixelSize(0, -1);
            dotHeight = ta.getDimensionPixelSize(1, -1);
            dotMargin = ta.getDimensionPixelSize(2, -1);

            selectedAnimatorRes = ta.getResourceId(3, R.animator.scale_with_alpha);
            unselectedAnimatorRes = ta.getResourceId(4, -1);
            dotDrawableRes = ta.getResourceId(5, R.drawable.selector_indicator);
            ta.recycle();
        }

        // -1 marks a missing dimension; at density 2.0 the 5 dp default becomes 10 px.
        dotWidth = dotWidth == -1 ? dpToPx(DEFAULT_DOT_SIZE_DP) : dotWidth;
        dotHeight = dotHeight == -1 ? dpToPx(DEFAULT_DOT_SIZE_DP) : dotHeight;
        dotMargin = dotMargin == -1 ? dpToPx(DEFAULT_DOT_SIZE_DP) : dotMargin;
    }

    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 5 dp at density 1.5 gives 7.5 + 0.5,
        // which truncates to 8 px.
        return (int) (dp * density + 0.5f);
    }



    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(arg0);
        }

        // The dot from the previous selection is animated out before currentIndex is replaced.
        unselectedAnimator.setTarget(getChildAt(currentIndex));
        unselectedAnimator.start();

        int index = 0;

        // With an adapter count of 7, position 0 (leading wrap page) maps to dot 4, position 6
        // (trailing wrap page) to dot 0, and position 3 to dot 2.
        if(arg0 == 0) {
            index = viewPager.getAdapter().getCount() - 3;
        } else if(arg0 == viewPager.getAdapter().getCount() - 1) {
            index = 0;
        } else {
            index = arg0 - 1;
        }

        selectedAnimator.setTarget(getChildAt(index));
        selectedAnimator.start();
        currentIndex = index;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

        // The pager must already be set, because it is this view that receives pager events and
        // forwards them to the stored listener.
        if(viewPager == null){
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        this.pageChangeListener = listener;
        viewPager.setOnPageChangeListener(this);
    }


    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        createDots(viewPager);
        this.viewPager.setOnPageChangeListener(this);
    }
}
