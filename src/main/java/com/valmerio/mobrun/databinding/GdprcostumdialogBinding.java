/*
 * Holds typed references to the views of the gdprcostumdialog layout: a LinearLayout root, four
 * buttons, two text views, a ListView and three inner LinearLayouts. inflate builds the layout and
 * passes it to bind, which looks up all ten children in a fixed order. A binding is returned only
 * if every lookup succeeds; otherwise bind throws on the first missing ID.
 */
package com.valmerio.mobrun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerio.mobrun.R;

public final class GdprcostumdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gdprAcceptButton;

  @NonNull
  public final LinearLayout gdprAciklamaLinear;

  @NonNull
  public final TextView gdprAciklamaTxView;

  @NonNull
  public final Button gdprBackButton;

  @NonNull
  public final LinearLayout gdprButtonsLinear;

  @NonNull
  public final Button gdprListButton;

  @NonNull
  public final LinearLayout gdprListLinear;

  @NonNull
  public final ListView gdprListVoew;

  @NonNull
  public final Button gdprRejectButton;

  @NonNull
  public final TextView gdprmessage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is non-null; each public field is then set once and never changes.
   */
  private GdprcostumdialogBinding(@NonNull LinearLayout rootView, @NonNull Button gdprAcceptButton,
      @NonNull LinearLayout gdprAciklamaLinear, @NonNull TextView gdprAciklamaTxView,
      @NonNull Button gdprBackButton, @NonNull LinearLayout gdprButtonsLinear,
      @NonNull Button gdprListButton, @NonNull LinearLayout gdprListLinear,
      @NonNull ListView gdprListVoew, @NonNull Button gdprRejectButton,
      @NonNull TextView gdprmessage) {
    this.rootView = rootView;
    this.gdprAcceptButton = gdprAcceptButton;
    this.gdprAciklamaLinear = gdprAciklamaLinear;
    this.gdprAciklamaTxView = gdprAciklamaTxView;
    this.gdprBackButton = gdprBackButton;
    this.gdprButtonsLinear = gdprButtonsLinear;
    this.gdprListButton = gdprListButton;
    this.gdprListLinear = gdprListLinear;
    this.gdprListVoew = gdprListVoew;
    this.gdprRejectButton = gdprRejectButton;
    this.gdprmessage = gdprmessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static GdprcostumdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdprcostumdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only; attaching happens
    // below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gdprcostumdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprcostumdialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order and stop at the first null. For example, if both
    // gdprBackButton and gdprmessage are absent, the reported ID is gdprBackButton.
    missingId: {
      id = R.id.gdprAcceptButton;
      Button gdprAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprAcceptButton == null) {
        break missingId;
      }

      id = R.id.gdprAciklamaLinear;
      LinearLayout gdprAciklamaLinear = ViewBindings.findChildViewById(rootView, id);
      if (gdprAciklamaLinear == null) {
        break missingId;
      }

      id = R.id.gdprAciklamaTxView;
      TextView gdprAciklamaTxView = ViewBindings.findChildViewById(rootView, id);
      if (gdprAciklamaTxView == null) {
        break missingId;
      }

      id = R.id.gdprBackButton;
      Button gdprBackButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprBackButton == null) {
        break missingId;
      }

      id = R.id.gdprButtonsLinear;
      LinearLayout gdprButtonsLinear = ViewBindings.findChildViewById(rootView, id);
      if (gdprButtonsLinear == null) {
        break missingId;
      }

      id = R.id.gdprListButton;
      Button gdprListButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprListButton == null) {
        break missingId;
      }

      id = R.id.gdprListLinear;
      LinearLayout gdprListLinear = ViewBindings.findChildViewById(rootView, id);
      if (gdprListLinear == null) {
        break missingId;
      }

      // The layout must define an ID spelled exactly gdprListVoew for this lookup to succeed.
      id = R.id.gdprListVoew;
      ListView gdprListVoew = ViewBindings.findChildViewById(rootView, id);
      if (gdprListVoew == null) {
        break missingId;
      }

      id = R.id.gdprRejectButton;
      Button gdprRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprRejectButton == null) {
        break missingId;
      }

      id = R.id.gdprmessage;
      TextView gdprmessage = ViewBindings.findChildViewById(rootView, id);
      if (gdprmessage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new GdprcostumdialogBinding((LinearLayout) rootView, gdprAcceptButton,
          gdprAciklamaLinear, gdprAciklamaTxView, gdprBackButton, gdprButtonsLinear, gdprListButton,
          gdprListLinear, gdprListVoew, gdprRejectButton, gdprmessage);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.valmerio.mobrun:id/gdprmessage".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the labelled block, so id here is always the first ID whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
