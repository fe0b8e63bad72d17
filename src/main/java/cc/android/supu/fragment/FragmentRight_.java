/*
 * Subclass of FragmentRight that does the view setup its annotations ask for. It inflates the
 * content view when the parent returns none, binds fifteen widget fields by resource id, attaches
 * click listeners and then runs initDateText. The flow rests on AndroidAnnotations'
 * OnViewChangedNotifier: onCreate registers this fragment with its own notifier, onViewCreated
 * fires it, and onViewChanged looks up every view through the overridden findViewById, which
 * searches only contentView_. A nested builder creates instances that carry an arguments bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentRight_ extends FragmentRight
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FragmentRight_()
    {
    }

    private void init_(Bundle bundle)
    {
        // Called while onCreate has made onViewChangedNotifier_ current, so this fragment is
        // registered on its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentRightBuilder builder()
    {
        return new FragmentRightBuilder();
    }

    @Override
    public View findViewById(int i)
    {
        // Returning null when there is no content view makes the field lookups in onViewChanged
        // yield null, and the listener null checks then skip those fields.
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
        // Swaps in this instance's notifier around init_ and super.onCreate, then restores the
        // previous one; registering outside this window would attach the listener to a different
        // notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The parent's view is used when it provides one; otherwise the layout is inflated without
        // attaching it, since the framework adds the returned view to the container.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(0x7f03005d, viewgroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so that lookups after teardown return null instead of views from
        // the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        receiptButton = (Button)hasviews.findViewById(0x7f0b01f7);
        moreButton = (Button)hasviews.findViewById(0x7f0b01fb);
        levelIcon = (ImageView)hasviews.findViewById(0x7f0b01f4);
        loggedInLayout = (LinearLayout)hasviews.findViewById(0x7f0b01f2);
        headerLayout = (RelativeLayout)hasviews.findViewById(0x7f0b0080);
        dateText = (TextView)hasviews.findViewById(0x7f0b01fc);
        accountName = (TextView)hasviews.findViewById(0x7f0b01f5);
        registerLayout = (RelativeLayout)hasviews.findViewById(0x7f0b01f1);
        loginLayout = (LinearLayout)hasviews.findViewById(0x7f0b01f0);
        cartButton = (Button)hasviews.findViewById(0x7f0b01f9);
        loggedOutLayout = (LinearLayout)hasviews.findViewById(0x7f0b01ef);
        payButton = (Button)hasviews.findViewById(0x7f0b01f6);
        avatar = (SimpleDraweeView)hasviews.findViewById(0x7f0b01f3);
        evaluateButton = (Button)hasviews.findViewById(0x7f0b01f8);
        settingButton = (Button)hasviews.findViewById(0x7f0b01fa);
        // Listeners go on the same nine fields that FragmentRight binds to the ids named in its
        // @Click annotation, and each listener holds this fragment.
        if (loginLayout != null)
        {
            loginLayout.setOnClickListener(new RightLoginClickListener(this));
        }
        if (registerLayout != null)
        {
            registerLayout.setOnClickListener(new RightRegisterClickListener(this));
        }
        if (avatar != null)
        {
            avatar.setOnClickListener(new RightAvatarClickListener(this));
        }
        if (payButton != null)
        {
            payButton.setOnClickListener(new RightPayClickListener(this));
        }
        if (receiptButton != null)
        {
            receiptButton.setOnClickListener(new RightReceiptClickListener(this));
        }
        if (evaluateButton != null)
        {
            evaluateButton.setOnClickListener(new RightEvaluateClickListener(this));
        }
        if (cartButton != null)
        {
            cartButton.setOnClickListener(new RightCartClickListener(this));
        }
        if (settingButton != null)
        {
            settingButton.setOnClickListener(new RightSettingClickListener(this));
        }
        if (moreButton != null)
        {
            moreButton.setOnClickListener(new RightMoreClickListener(this));
        }
        // Called last because it writes to dateText, which must already be bound above.
        initDateText();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // After super has run, this fires onViewChanged(this) through the listener registered in
        // init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentRightBuilder
        extends FragmentBuilder<FragmentRight_.FragmentRightBuilder, FragmentRight>
    {

        @Override
        public FragmentRight build()
        {
            // Creates the subclass so the binding above applies, and passes on the arguments the
            // builder collected.
            FragmentRight_ fragment_ = new FragmentRight_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
