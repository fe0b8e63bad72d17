/*
 * Subclass of GuidanceFragment that reads position and lastItem from the argument bundle, supplies
 * the layout, binds the image and button, and then calls setupViews. Arguments are read in
 * onCreate, before super.onCreate, so they are set before any view work. finishActivity is
 * overridden to run the parent's version on the background executor after a 400 ms delay. View
 * binding follows the onViewCreated notifier path, and the builder returns configured instances.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuidanceFragment_
  extends GuidanceFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Bundle keys for the two fragment arguments. injectFragmentArguments_ uses the same literal
   * strings.
   */
  public static final String POSITION_ARG = "position";
  public static final String LAST_ITEM_ARG = "lastItem";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  public static GuidanceFragmentBuilder builder() {
    return new GuidanceFragmentBuilder();
  }

  private void registerViewChangedListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Runs during onCreate, so the argument fields are filled before onViewChanged calls
    // setupViews.
    injectFragmentArguments_();
  }

  private void injectFragmentArguments_() {
    Bundle args = getArguments();
    // A missing bundle or key leaves the field's default, so position 0 and lastItem false give
    // the first image with the button hidden.
    if (args!= null) {
      if (args.containsKey("position")) {
        position = args.getInt("position");
      }
      if (args.containsKey("lastItem")) {
        lastItem = args.getBoolean("lastItem");
      }
    }
  }

  @Override
  public void finishActivity() {
    // The task carries a 400 ms delay, so the parent's finish runs on a background thread after
    // that time instead of at the call site.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {

      @Override
      public void execute() {
        // Calls the parent's finishActivity directly; calling this override again would only
        // schedule another task.
        GuidanceFragment_.super.finishActivity();
      }

    });
  }

  @Override
  public View findViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is current only during super.onCreate and is restored afterwards, which keeps
    // this registration tied to this fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_guidance, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    contentView_ = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    button = ((Button) hasViews.findViewById(R.id.button));
    imageView = ((ImageView) hasViews.findViewById(R.id.image_view));
    // The click listener is set only if the layout has the button; the listener itself is defined
    // elsewhere.
    if (button!= null) {
      button.setOnClickListener(new GuidanceButtonClickListener(this));
    }
    // Both fields are assigned before setupViews, which reads imageView and button directly.
    setupViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class GuidanceFragmentBuilder
    extends FragmentBuilder<GuidanceFragment_.GuidanceFragmentBuilder, GuidanceFragment>
  {

    @Override
    public GuidanceFragment build() {
      GuidanceFragment_ fragment_ = new GuidanceFragment_();
      // Whatever position and lastItem were placed in args reach injectFragmentArguments_ through
      // getArguments.
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
