/*
 * Wraps the native_layout view in a binding object. Both inflate overloads inflate the layout and
 * pass the root to bind, which casts it to LinearLayout and stores it for getRoot. No children are
 * resolved, so the root is the only thing checked.
 */
package com.selnolor.livewallpaper.puppiesdogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolor.livewallpaper.puppiesdogs.R;

/** View binding for the native_layout layout, whose root is a LinearLayout.
 */
public final class NativeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NativeLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.native_layout, parent, false);
    if (attachToParent) {
      // A null parent throws here, so callers asking to attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not a LinearLayout.
    return new NativeLayoutBinding((LinearLayout) rootView);
  }
}
