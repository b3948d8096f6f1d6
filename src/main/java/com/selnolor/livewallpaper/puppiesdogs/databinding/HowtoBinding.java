/*
 * Binds the howto screen. Inflate creates the layout and passes its root to bind, which looks up
 * eight child views by id and exposes them as public final fields next to the ScrollView root.
 * Lookups run in a fixed order and stop at the first missing view, so only that view is reported.
 * Once bind returns, every field is non-null.
 */
package com.selnolor.livewallpaper.puppiesdogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolor.livewallpaper.puppiesdogs.R;

/** View binding for the howto layout.
 *  Provides access to its buttons, text views and inner linear layout.
 */
public final class HowtoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonTakeme;

  @NonNull
  public final Button buttonTerms;

  @NonNull
  public final LinearLayout howtoLinearlayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private HowtoBinding(@NonNull ScrollView rootView, @NonNull TextView TextView06,
      @NonNull Button buttonClose, @NonNull Button buttonTakeme, @NonNull Button buttonTerms,
      @NonNull LinearLayout howtoLinearlayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.TextView06 = TextView06;
    this.buttonClose = buttonClose;
    this.buttonTakeme = buttonTakeme;
    this.buttonTerms = buttonTerms;
    this.howtoLinearlayout = howtoLinearlayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowtoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, while the parent still supplies
    // its layout params during inflation.
    View root = inflater.inflate(R.layout.howto, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowtoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block acts as an early exit. A failed lookup breaks out to the error code below
    // with id still holding the id that was not found, and only a complete set of views reaches
    // the return.
    missingId: {
      id = R.id.TextView06;
      // The result is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException.
      TextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_takeme;
      Button buttonTakeme = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakeme == null) {
        break missingId;
      }

      id = R.id.button_terms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.howto_linearlayout;
      LinearLayout howtoLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (howtoLinearlayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new HowtoBinding((ScrollView) rootView, TextView06, buttonClose, buttonTakeme,
          buttonTerms, howtoLinearlayout, textView1, textView2, textView3);
    }
    // getResourceName turns the int id into its full resource name for the message, so a missing
    // close button names button_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
