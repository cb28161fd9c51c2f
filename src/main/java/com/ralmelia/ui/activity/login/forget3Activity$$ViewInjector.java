/*
 * Binds twelve views of the forget3Activity layout to its fields, and sends clicks on six of them
 * to one handler, onViewClicked, which tells them apart by view id. inject must run before any of
 * these fields is read. reset clears every field that inject set.
 */
package com.ralmelia.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class forget3Activity$$ViewInjector {
  /**
   * Each id is looked up in source through finder. findRequiredView fails when the id is absent,
   * and the quoted text names the field and method in that failure message. Each cast must match
   * the element type in the layout, or a ClassCastException is thrown at bind time.
   */
  public static void inject(ButterKnife.Finder finder, final forget3Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // Every listener passes the clicked view on unchanged, so onViewClicked can switch on
    // view.getId() to pick the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm1, "field 'tvBtm1' and method 'onViewClicked'");
    target.tvBtm1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btm2, "field 'tvBtm2' and method 'onViewClicked'");
    target.tvBtm2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_codephone, "field 'tvCodephone' and method 'onViewClicked'");
    target.tvCodephone = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The inputs and containers from here on get fields only and no listeners. The click handler
    // reads their text or toggles their visibility.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.rled1, "field 'rled1'");
    target.rled1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_phone2, "field 'etPhone2'");
    target.etPhone2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.rled2, "field 'rled2'");
    target.rled2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    target.fgCode = (EditText) view;
    // This field is typed as TextView, not Button. The layout element therefore only needs to be a
    // TextView or a subclass of it, and the countdown changes its text and clickability.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = (RelativeLayout) view;
    // The submit button is bound last. Its click goes through the same handler as the rest, via
    // the comnit case.
    view = finder.findRequiredView(source, R.id.comnit, "field 'comnit' and method 'onViewClicked'");
    target.comnit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each of the twelve fields. The click listeners that inject attached are not removed and
   * stay on the views themselves.
   */
  public static void reset(forget3Activity target) {
    target.back = null;
    target.tvBtm1 = null;
    target.tvBtm2 = null;
    target.tvCodephone = null;
    target.etPhone = null;
    target.rled1 = null;
    target.etPhone2 = null;
    target.rled2 = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.comnit = null;
  }
}
