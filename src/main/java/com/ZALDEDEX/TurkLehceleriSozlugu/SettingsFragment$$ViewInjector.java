/*
 * Wires SettingsFragment to its layout by looking up each required view by id, storing four of
 * them in the fragment's fields and attaching click handlers that forward to the fragment's
 * methods. inject runs when ButterKnife.inject is called on the fragment, and reset runs when
 * ButterKnife.reset is called.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingsFragment$$ViewInjector<T extends com.ZALDEDEX.TurkLehceleriSozlugu.SettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source view,
    // so every id here must exist in the inflated settings layout.
    view = finder.findRequiredView(source, R.id.ll_online_btn, "field 'llOnlineBtn' and method 'onlineClick'");
    target.llOnlineBtn = (LinearLayout) finder.castView(view, R.id.ll_online_btn, "field 'llOnlineBtn'");
    // DebouncingOnClickListener drops clicks that follow too quickly after an earlier one, so a
    // rapid double tap reaches onlineClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onlineClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_offline_btn, "field 'llOfflineBtn' and method 'offlineClick'");
    target.llOfflineBtn = (LinearLayout) finder.castView(view, R.id.ll_offline_btn, "field 'llOfflineBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.offlineClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rd_online, "field 'rdOnline'");
    target.rdOnline = (RadioButton) finder.castView(view, R.id.rd_online, "field 'rdOnline'");
    view = finder.findRequiredView(source, R.id.rd_offline, "field 'rdOffline'");
    target.rdOffline = (RadioButton) finder.castView(view, R.id.rd_offline, "field 'rdOffline'");
    // These last two views get only a click handler and no field, since the fragment declares no
    // field for them.
    view = finder.findRequiredView(source, R.id.ll_clear_data, "method 'clearDataClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearDataClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView_settings, "method 'onClickImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickImage(p0);
        }
      });
  }

  /**
   * Clears only the four fields set in inject; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.llOnlineBtn = null;
    target.llOfflineBtn = null;
    target.rdOnline = null;
    target.rdOffline = null;
  }
}
