/*
 * Assigns the seven view fields of a MyWorkMapActivity by id in the constructor and clears them
 * again in unbind. Each lookup uses findRequiredViewAsType, which fails when the view is missing
 * or has another type; the description string names the field in that error. The binding holds the
 * target until unbind, which nulls each field and then its own target reference. A second unbind
 * therefore throws IllegalStateException.
 */
package com.weldazo.fleet.ui;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weldazo.MapmyIndiaMapView;
import com.weldazo.fleet.widgets.CircularContactView;
import com.weldazo.intouch.R;

public class MyWorkMapActivity_ViewBinding<T extends MyWorkMapActivity> implements Unbinder {
  protected T target;

  public MyWorkMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must match the BindView id on the same field in the activity.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMapmyIndiaMapView = finder.findRequiredViewAsType(source, R.id.mapview, "field 'mMapmyIndiaMapView'", MapmyIndiaMapView.class);
    target.contactViewImage = finder.findRequiredViewAsType(source, R.id.contact_view_image, "field 'contactViewImage'", CircularContactView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.desTextView = finder.findRequiredViewAsType(source, R.id.des_textView, "field 'desTextView'", TextView.class);
    target.addressTextView = finder.findRequiredViewAsType(source, R.id.address_textView, "field 'addressTextView'", TextView.class);
    target.valueTextView = finder.findRequiredViewAsType(source, R.id.value_textView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mMapmyIndiaMapView = null;
    target.contactViewImage = null;
    target.titleTextView = null;
    target.desTextView = null;
    target.addressTextView = null;
    target.valueTextView = null;

    this.target = null;
  }
}
