/*
 * Inflates or wraps the ad_cover layout, whose FrameLayout root holds one Button, skip. Unlike the
 * other bindings, bind finds the button before constructing the object and passes both views in.
 * Only the button is a public field; the root is reached through getRoot.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterel.shufa.R;

/** Binding of layout ad_cover: the cover over the splash ad with its skip button. */
public final class AdCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button skip;

  private AdCoverBinding(@NonNull FrameLayout rootView, @NonNull Button skip) {
    this.rootView = rootView;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCoverBinding bind(@NonNull View rootView) {
    // The id is kept in a local so that the lookup and the error message both use the same
    // resource.
    int id = R.id.skip;
    Button skip = ViewBindings.findChildViewById(rootView, id);
    if (skip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing here means no AdCoverBinding exists without its skip button.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a missing button is reported before a wrong root type.
    return new AdCoverBinding((FrameLayout) rootView, skip);
  }
}
