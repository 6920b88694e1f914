/*
 * View binding for activity_pdf: inflate creates the layout, bind wraps its root, and the
 * constructor looks up each child by id, failing fast if any is absent.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galterel.shufa.R;

/** Binding of activity_pdf: the PDF viewer's page pager, its top bar and the page counter. */
public final class ActivityPdfBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final FrameLayout content;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final FrameLayout topBar;
  @NonNull public final ComposeView composeView;
  @NonNull public final TextView dialogTitle;

  private ActivityPdfBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Each lookup throws NullPointerException naming the missing id, so a built binding never
    // holds a null view.
    this.content = find(rootView, R.id.content);
    this.viewPager = find(rootView, R.id.viewPager);
    this.topBar = find(rootView, R.id.topBar);
    this.composeView = find(rootView, R.id.composeView);
    this.dialogTitle = find(rootView, R.id.dialogTitle);
  }

  /**
   * Searches the descendants of rootView; the message uses the resource's full name in
   * package:type/entry form.
   */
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
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; with
    // attachToParent true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityPdfBinding((FrameLayout) rootView);
  }
}
