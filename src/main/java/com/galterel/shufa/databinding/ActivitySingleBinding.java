/*
 * View binding for activity_single: inflate creates the layout, bind casts its root to
 * FrameLayout, and the constructor resolves each child by id, throwing NullPointerException with
 * the resource name for any that is missing.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galterel.shufa.R;

/**
 * Binding of activity_single: the single viewer's header, pager, handwriting canvas and analysis
 * strip. recyclerView is the pager's own list, whose adapter shows the pages.
 */
public final class ActivitySingleBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ComposeView topComposeView;
  @NonNull public final FrameLayout container;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ComposeView canvasView;
  @NonNull public final ComposeView composeView;

  private ActivitySingleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.topComposeView = find(rootView, R.id.topComposeView);
    this.container = find(rootView, R.id.container);
    this.viewPager = find(rootView, R.id.viewPager);
    // Not looked up by id but taken as the pager's first child, so viewPager must be assigned
    // first; it relies on ViewPager2 keeping its RecyclerView at index 0.
    this.recyclerView = (RecyclerView) viewPager.getChildAt(0);
    this.canvasView = find(rootView, R.id.canvasView);
    this.composeView = find(rootView, R.id.composeView);
  }

  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches the descendants of rootView; a null result becomes the exception
    // below, so no field is ever null.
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
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is done by hand, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivitySingleBinding((FrameLayout) rootView);
  }
}
