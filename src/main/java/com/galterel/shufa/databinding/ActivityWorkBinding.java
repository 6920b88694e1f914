/*
 * Inflates or wraps the activity_work layout and keeps typed references to its FrameLayout root
 * and eight views: a ViewPager2, three ComposeViews, two TextViews and two layouts. Both inflate
 * overloads end in bind, which casts the root and builds the binding. The constructor resolves
 * every child through find, which throws if an id is absent. Callers can therefore use any field
 * without a null check.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galterel.shufa.R;

/** Binding of activity_work: the work viewer's pager, its compose bars and the caption row. */
public final class ActivityWorkBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final FrameLayout contentLayout;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final ComposeView topComposeView;
  @NonNull public final LinearLayout textLayout;
  @NonNull public final TextView titleText;
  @NonNull public final TextView languageButton;
  @NonNull public final ComposeView composeView;
  @NonNull public final ComposeView bottomComposeView;

  /**
   * Children are resolved in field order, and the first missing id throws before the later ones
   * are tried. The lookup searches descendants of the root at any depth, so nested views are found
   * as well.
   */
  private ActivityWorkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.contentLayout = find(rootView, R.id.contentLayout);
    this.viewPager = find(rootView, R.id.viewPager);
    this.topComposeView = find(rootView, R.id.topComposeView);
    this.textLayout = find(rootView, R.id.textLayout);
    this.titleText = find(rootView, R.id.titleText);
    this.languageButton = find(rootView, R.id.languageButton);
    this.composeView = find(rootView, R.id.composeView);
    this.bottomComposeView = find(rootView, R.id.bottomComposeView);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws a ClassCastException before any child lookup.
    return new ActivityWorkBinding((FrameLayout) rootView);
  }
}
