/*
 * View binding for activity_splash: bind looks up the compose view, ad container and ad tip in
 * that order and builds the binding only when all three exist.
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

import com.galterel.shufa.R;

/** Binding of layout activity_splash: the splash's compose view, ad container and ad tip. */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Private, unlike the child views; callers reach the root through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvAdTip;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull FrameLayout container, @NonNull TextView tvAdTip) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
    this.tvAdTip = tvAdTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of the labeled block leaves it on
    // the first missing view: if container is absent, the search stops there and the error names
    // R.id.container, not tvAdTip.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.tvAdTip;
      TextView tvAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTip == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed; the root must be a FrameLayout for the cast.
      return new ActivitySplashBinding((FrameLayout) rootView, composeView, container, tvAdTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
