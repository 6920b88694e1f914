/*
 * Inflates or wraps the activity_web layout and keeps typed references to its LinearLayout root
 * and its three children: two ComposeViews and a WebView. Both inflate overloads end in bind,
 * which casts the root and passes it to the private constructor. The constructor looks up each
 * child by id through find, so a built binding never holds a null child.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galterel.shufa.R;

/** Binding of activity_web: the web article's title bar, its WebView and the bottom bar. */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ComposeView titleBar;
  @NonNull public final WebView webView;
  @NonNull public final ComposeView bottomBar;

  private ActivityWebBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = find(rootView, R.id.titleBar);
    this.webView = find(rootView, R.id.webView);
    this.bottomBar = find(rootView, R.id.bottomBar);
  }

  /**
   * The view type is inferred from the field being assigned, so a view of another class under that
   * id fails with a ClassCastException at the assignment; a missing id throws a
   * NullPointerException naming the resource.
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. It is added only on request; the one-argument overload passes a null parent with
    // false, so it never touches the parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new ActivityWebBinding((LinearLayout) rootView);
  }
}
