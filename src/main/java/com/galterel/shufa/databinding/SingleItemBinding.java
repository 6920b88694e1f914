/*
 * Inflates or wraps the single_item layout, whose root is a FrameLayout, and exposes its TextView,
 * zoomable image view and Compose view. Both inflate overloads finish in bind, so the same checks
 * run however the view is obtained. bind looks up the three children in a fixed order and builds
 * the binding only if all of them exist; the first missing one is named in a NullPointerException.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galterel.shufa.R;

public final class SingleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ComposeView composeView;

  public SingleItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes the layout params, and the add below
    // happens only on request; a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemBinding bind(@NonNull View rootView) {
    // The id being checked is kept so the error can name the missing view.
    int id;
    // Lookups run in the order text view, image view, Compose view. Because id is reassigned
    // before each one, after a break it names the first missing view; for example, if the text
    // view is found but the image view is absent, id is left on the image view's resource.
    missingId: {
      id = 2131230950;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231121;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231322;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Needs a FrameLayout root, or this cast throws ClassCastException.
      return new SingleItemBinding((FrameLayout) rootView, textView, imageView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
