/*
 * Binds the person-detail screen's views and click handlers to the PersonDetailActivity fields,
 * and offers builders that start it. onCreate makes this instance's notifier the current one and
 * registers itself on it. It then runs the parent's onCreate, puts the previous notifier back and
 * sets the layout. Every setContentView overload calls notifyViewChanged, which reaches
 * onViewChanged. That method looks up the views, attaches one listener per clickable id and calls
 * initFlingView last, so the parent's setup runs with the fields already filled.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonDetailActivity_
  extends PersonDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; only listeners registered while it is the current notifier, as init_
   * does, get its view-changed calls.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the notifier that was current so it can be restored; anything
    // registered until then, including during the parent's onCreate, lands on this instance's
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the previous notifier is restored, so the fields are bound once
    // the parent's onCreate has finished.
    setContentView(cc.android.supu.R.layout.person_detail);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // titleText is assigned before super.onCreate runs, so the parent already sees the string
    // resource during its own onCreate.
    titleText = getResources().getString(cc.android.supu.R.string.title_personDetail);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change rebinds every view field to the new hierarchy through onViewChanged.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PersonDetailActivity_ .PersonDetailIntentBuilder_ intent(Context context) {
    return new PersonDetailActivity_ .PersonDetailIntentBuilder_(context);
  }

  public static PersonDetailActivity_ .PersonDetailIntentBuilder_ intent(Fragment supportFragment) {
    return new PersonDetailActivity_ .PersonDetailIntentBuilder_(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5, the first press of Back (repeat count 0) is turned into onBackPressed.
    // Held-key repeats are not, and the event still goes on to super.onKeyDown, whose result is
    // returned.
    if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById gives null when the layout lacks an id; these fields are assigned anyway, while
    // each listener below is attached only to a non-null view.
    priceText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.person_detail_price));
    headImage = ((NetworkImageView) hasViews.findViewById(cc.android.supu.R.id.person_detail_headImage));
    noReceiptButton = ((Button) hasViews.findViewById(cc.android.supu.R.id.person_detail_noReceipt));
    paycountButton = ((Button) hasViews.findViewById(cc.android.supu.R.id.person_detail_paycount));
    nameText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.person_detail_name));
    noDeliveryButton = ((Button) hasViews.findViewById(cc.android.supu.R.id.person_detail_noDelivery));
    eaidButton = ((Button) hasViews.findViewById(cc.android.supu.R.id.person_detail_eaid));
    levelImage = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.person_detail_level));
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.person_detail_exit);
      if (view!= null) {
        view.setOnClickListener(new PersonDetailExitClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.person_detail_order);
      if (view!= null) {
        view.setOnClickListener(new PersonDetailOrderClickListener(this));
      }
    }
    if (paycountButton!= null) {
      paycountButton.setOnClickListener(new PersonDetailPaycountClickListener(this));
    }
    if (noReceiptButton!= null) {
      noReceiptButton.setOnClickListener(new PersonDetailNoReceiptClickListener(this));
    }
    if (noDeliveryButton!= null) {
      noDeliveryButton.setOnClickListener(new PersonDetailNoDeliveryClickListener(this));
    }
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.person_detail_ticket);
      if (view!= null) {
        view.setOnClickListener(new PersonDetailTicketClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.person_detail_address);
      if (view!= null) {
        view.setOnClickListener(new PersonDetailAddressClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.person_detail_message);
      if (view!= null) {
        view.setOnClickListener(new PersonDetailMessageClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.person_detail_favorites);
      if (view!= null) {
        view.setOnClickListener(new PersonDetailFavoritesClickListener(this));
      }
    }
    if (eaidButton!= null) {
      eaidButton.setOnClickListener(new PersonDetailEaidClickListener(this));
    }
    // Runs after every field and listener above is set.
    initFlingView();
  }

  public static class PersonDetailIntentBuilder_
      extends ActivityIntentBuilder<PersonDetailIntentBuilder_>
  {

    private Fragment fragment_;

    public PersonDetailIntentBuilder_(Context context) {
      super(context, PersonDetailActivity_ .class);
    }

    public PersonDetailIntentBuilder_(Fragment fragment) {
      // The fragment's host activity supplies the Context for the intent, and the fragment is kept
      // for startForResult.
      super(fragment.getActivity(), PersonDetailActivity_ .class);
      fragment_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // With a fragment, the result goes to that fragment's onActivityResult; otherwise the base
      // builder starts the activity from its Context.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }

  }

}
