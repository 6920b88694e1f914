/*
 * Inflates or wraps the work_image layout: a ConstraintLayout root with a Compose view, a zoomable
 * image view, a LinearLayout and a TextView, all exposed as fields. Both inflate overloads end in
 * bind. bind finds the four children in a fixed order and builds the binding only when every one
 * is present; the first one missing is named in a NullPointerException.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galterel.shufa.R;

public final class WorkImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  /**
   * Takes views that are assumed already found; calling this directly skips the presence checks
   * that bind does.
   */
  public WorkImageBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sets layout params, because attachToRoot is false. The explicit add
    // below runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.work_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkImageBinding bind(@NonNull View rootView) {
    // The id being checked is kept so the error can name the missing view.
    int id;
    // The order is Compose view, image view, LinearLayout, TextView. id is overwritten before each
    // lookup, so a layout missing only the TextView passes the first three checks and reaches the
    // error path with id set to the TextView's resource.
    missingId: {
      id = 2131230929;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131230953;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131230981;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131231078;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WorkImageBinding((ConstraintLayout) rootView, composeView, imageView, linearLayout,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
