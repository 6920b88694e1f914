/*
 * Wraps a layout's LinearLayout root in a binding, inflating it first when asked. The binding is
 * returned only after bind finds a required TextView under the root; if that view is absent, bind
 * throws and the message names it.
 */
package com.galterel.shufa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterel.shufa.R;

public final class JunkComGalterelShufaZwcfbl11ActivityWzhcqb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public JunkComGalterelShufaZwcfbl11ActivityWzhcqb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComGalterelShufaZwcfbl11ActivityWzhcqb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComGalterelShufaZwcfbl11ActivityWzhcqb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, since attachToRoot is false; parent only lends layout params, and
    // attaching happens below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.junk_com_galterel_shufa_zwcfbl11_activity_wzhcqb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComGalterelShufaZwcfbl11ActivityWzhcqb1Binding bind(@NonNull View rootView) {
    // The id being checked is kept so the error can name the missing view.
    int id;
    // Breaking out of this label skips the return and moves on to build the error message.
    missingId: {
      id = 2131231239;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new JunkComGalterelShufaZwcfbl11ActivityWzhcqb1Binding((LinearLayout) rootView);
    }
    // The message uses the resource's package:type/name form from getResourceName rather than the
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
