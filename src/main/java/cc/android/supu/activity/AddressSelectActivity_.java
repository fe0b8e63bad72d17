/*
 * Subclass of AddressSelectActivity that carries out the wiring its annotations ask for. It reads
 * the starting codes from the launch intent, inflates address_select, looks up the three wheels
 * and the confirm button, and then calls initFlingView. onCreate installs this instance's
 * OnViewChangedNotifier while the parent's onCreate runs, so each setContentView call reaches
 * onViewChanged. The nested builder starts the screen from a Context or a support Fragment and
 * stores the codes under the keys readExtras reads.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import kankan.wheel.widget.WheelView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressSelectActivity_ extends AddressSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by readExtras and the builder. The parent's provinceCode, cityCode and
     * areaCode fields are filled from provinceID, cityID and areaID respectively.
     */
    public final static String AREA_ID_KEY = "areaID";
    public final static String PROVINCE_ID_KEY = "provinceID";
    public final static String CITY_ID_KEY = "cityID";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier during init_ and super.onCreate makes the registration in init_
        // land on this activity's notifier. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers notifyViewChanged and thus onViewChanged. The views are
        // therefore bound, and initFlingView runs, only after readExtras has already set the
        // codes.
        setContentView(R.layout.address_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The title string is resolved before the layout exists, so initFlingView can put it in
        // the title bar.
        title = getResources().getString(R.string.title_address_select);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static AddressSelectActivity_ .AddressSelectIntentBuilder intent(Context context) {
        return new AddressSelectActivity_ .AddressSelectIntentBuilder(context);
    }

    public static AddressSelectActivity_ .AddressSelectIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AddressSelectActivity_ .AddressSelectIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first, non-repeated back press is turned into onBackPressed.
        // The event still goes on to super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three wheel fields are assigned before initFlingView at the end of this method,
        // which uses each of them.
        provinceWheel = ((WheelView) hasViews.findViewById(R.id.address_province));
        areaWheel = ((WheelView) hasViews.findViewById(R.id.address_area));
        cityWheel = ((WheelView) hasViews.findViewById(R.id.address_city));
        {
            View view = hasViews.findViewById(R.id.address_sure);
            // The click listener is attached only when the confirm button exists in the layout. It
            // forwards the clicked view to setContent.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        AddressSelectActivity_ .this.setContent(view);
                    }

                }
                );
            }
        }
        initFlingView();
    }

    private void readExtras() {
        // Each code is overwritten only when its key is present, so a missing key leaves that
        // field unchanged. Without any extras nothing changes.
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(AREA_ID_KEY)) {
                areaCode = ((String) extras_.getString(AREA_ID_KEY));
            }
            if (extras_.containsKey(PROVINCE_ID_KEY)) {
                provinceCode = ((String) extras_.getString(PROVINCE_ID_KEY));
            }
            if (extras_.containsKey(CITY_ID_KEY)) {
                cityCode = ((String) extras_.getString(CITY_ID_KEY));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after a new intent updates the codes. The wheels are repositioned from them
        // only when initFlingView runs again.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class AddressSelectIntentBuilder
        extends ActivityIntentBuilder<AddressSelectActivity_ .AddressSelectIntentBuilder>
    {

        private android.support.v4.app.Fragment fragment;

        public AddressSelectIntentBuilder(Context context) {
            super(context, AddressSelectActivity_ .class);
        }

        /**
         * The fragment's activity is used as the Context, so the fragment must already be attached
         * when the builder is created.
         */
        public AddressSelectIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressSelectActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment delivers the result to that fragment's
            // onActivityResult instead of its activity's.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder areaId(String areaId) {
            return super.extra(AREA_ID_KEY, areaId);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder provinceId(String provinceId) {
            return super.extra(PROVINCE_ID_KEY, provinceId);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder cityId(String cityId) {
            return super.extra(CITY_ID_KEY, cityId);
        }

        /**
         * provinceCode and withProvinceId write the same key as provinceId, and likewise for the
         * city and area variants. Whichever call comes last wins.
         */
        public AddressSelectActivity_ .AddressSelectIntentBuilder provinceCode(String provinceCode) {
            return super.extra(PROVINCE_ID_KEY, provinceCode);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder cityCode(String cityCode) {
            return super.extra(CITY_ID_KEY, cityCode);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder areaCode(String areaCode) {
            return super.extra(AREA_ID_KEY, areaCode);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder withProvinceId(String provinceCode) {
            return provinceCode(provinceCode);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder withCityId(String cityCode) {
            return cityCode(cityCode);
        }

        public AddressSelectActivity_ .AddressSelectIntentBuilder withAreaId(String areaCode) {
            return areaCode(areaCode);
        }

    }

}
