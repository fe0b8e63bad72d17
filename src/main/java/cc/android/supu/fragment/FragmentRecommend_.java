/*
 * Subclass of FragmentRecommend that does the view setup its annotations ask for. It inflates the
 * content view when the parent supplies none, binds thirty-three widget fields by resource id, and
 * attaches a click listener to each of the six group buttons. The flow rests on
 * AndroidAnnotations' OnViewChangedNotifier: onCreate registers this fragment with a private
 * notifier, onViewCreated fires it, and onViewChanged then looks up every view through the
 * overridden findViewById, which searches only contentView_. A nested builder creates instances
 * that carry an arguments bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.view.CustomScrollView;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.view.CycleViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentRecommend_ extends FragmentRecommend
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView, and
     * every findViewById lookup depends on it.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; it holds this fragment as its listener once onCreate has
     * run, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FragmentRecommend_()
    {
    }

    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current; onCreate has just made
        // onViewChangedNotifier_ current, so the listener lands on this instance's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Both static factories return a fresh builder; builder() just delegates here.
     */
    public static FragmentRecommendBuilder setupLayout()
    {
        return new FragmentRecommendBuilder();
    }

    public static FragmentRecommendBuilder builder()
    {
        return setupLayout();
    }

    @Override
    public View findViewById(int i)
    {
        // Lookups before onCreateView or after onDestroyView yield null, which is why
        // onViewChanged guards each click listener with a null check.
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier installs this instance's notifier as the current one and returns the
        // previous one, so init_ must run between this swap and the restore below. super.onCreate
        // also runs while it is current, and the last line puts the old notifier back so
        // registrations elsewhere are unaffected.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A non-null view from the parent wins; only when it returns null is the layout inflated
        // here, without attaching it to the container, since the framework adds the returned view
        // itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(0x7f030060, viewgroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so that later findViewById calls return null rather than views of a
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Every field is reassigned on each notification; a view absent from the layout leaves its
        // field null.
        groupButton6 = (LinearLayout)hasviews.findViewById(0x7f0b021b);
        groupName6 = (TextView)hasviews.findViewById(0x7f0b021e);
        groupLayout5 = (LinearLayout)hasviews.findViewById(0x7f0b0218);
        recyclerView = (RecyclerView)hasviews.findViewById(0x7f0b021f);
        groupButton3 = (LinearLayout)hasviews.findViewById(0x7f0b020f);
        groupLayout3 = (LinearLayout)hasviews.findViewById(0x7f0b0210);
        groupLayout6 = (LinearLayout)hasviews.findViewById(0x7f0b021c);
        placeholderLayout = (RelativeLayout)hasviews.findViewById(0x7f0b0204);
        scrollView = (CustomScrollView)hasviews.findViewById(0x7f0b0201);
        titleView = (TextView)hasviews.findViewById(0x7f0b0205);
        groupLayout4 = (LinearLayout)hasviews.findViewById(0x7f0b0214);
        groupName1 = (TextView)hasviews.findViewById(0x7f0b020a);
        bannerContainer = (LinearLayout)hasviews.findViewById(0x7f0b0202);
        bannerPager = (CycleViewPager)hasviews.findViewById(0x7f0b0203);
        groupImage5 = (SimpleDraweeView)hasviews.findViewById(0x7f0b0219);
        rootLayout = (LinearLayout)hasviews.findViewById(0x7f0b0080);
        groupImage1 = (SimpleDraweeView)hasviews.findViewById(0x7f0b0209);
        groupLayout1 = (LinearLayout)hasviews.findViewById(0x7f0b0208);
        groupLayout2 = (LinearLayout)hasviews.findViewById(0x7f0b020c);
        bannerIndicator = (CycleIndicator)hasviews.findViewById(0x7f0b00e6);
        groupButton1 = (LinearLayout)hasviews.findViewById(0x7f0b0207);
        groupImage6 = (SimpleDraweeView)hasviews.findViewById(0x7f0b021d);
        groupButton4 = (LinearLayout)hasviews.findViewById(0x7f0b0213);
        groupButton2 = (LinearLayout)hasviews.findViewById(0x7f0b020b);
        groupButton5 = (LinearLayout)hasviews.findViewById(0x7f0b0217);
        groupImage2 = (SimpleDraweeView)hasviews.findViewById(0x7f0b020d);
        groupName2 = (TextView)hasviews.findViewById(0x7f0b020e);
        groupName4 = (TextView)hasviews.findViewById(0x7f0b0216);
        groupName3 = (TextView)hasviews.findViewById(0x7f0b0212);
        groupName5 = (TextView)hasviews.findViewById(0x7f0b021a);
        groupImage4 = (SimpleDraweeView)hasviews.findViewById(0x7f0b0215);
        groupImage3 = (SimpleDraweeView)hasviews.findViewById(0x7f0b0211);
        contentLayout = (LinearLayout)hasviews.findViewById(0x7f0b0206);
        // Each of the six group buttons gets its own listener type holding this fragment; the null
        // checks skip buttons the layout lacks.
        if (groupButton1 != null)
        {
            groupButton1.setOnClickListener(new RecommendFirstSectionClickListener(this));
        }
        if (groupButton2 != null)
        {
            groupButton2.setOnClickListener(new RecommendSecondSectionClickListener(this));
        }
        if (groupButton3 != null)
        {
            groupButton3.setOnClickListener(new RecommendThirdSectionClickListener(this));
        }
        if (groupButton4 != null)
        {
            groupButton4.setOnClickListener(new RecommendFourthSectionClickListener(this));
        }
        if (groupButton5 != null)
        {
            groupButton5.setOnClickListener(new RecommendFifthSectionClickListener(this));
        }
        if (groupButton6 != null)
        {
            groupButton6.setOnClickListener(new RecommendSixthSectionClickListener(this));
        }
        // Runs last so the setup hook sees every field above already bound.
        initAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super so the base class finishes first; this call reaches onViewChanged(this)
        // through the listener registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentRecommendBuilder
        extends FragmentBuilder<FragmentRecommend_.FragmentRecommendBuilder, FragmentRecommend>
    {

        @Override
        public FragmentRecommend build()
        {
            // Builds the subclass so the view binding above takes effect, and hands it the
            // arguments bundle the builder collected; callers receive it typed as
            // FragmentRecommend.
            FragmentRecommend_ fragment_ = new FragmentRecommend_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
