/*
 * Binds the nickname screen's widgets from a source by resource id and wires click handling.
 * inject fills the five view fields of UsernicknameActivity and must run before the activity
 * touches them. Clicks on the back and commit frames both go to the activity's single
 * onViewClicked handler. reset clears the same fields.
 */
package com.ralmelia.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class UsernicknameActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here with the quoted field description instead
   * of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final UsernicknameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // Back and commit share one listener shape that forwards the clicked view, so onViewClicked
    // tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edNickname = (EditText) finder.findRequiredView(source, R.id.ed_nickname, "field 'edNickname'");
  }

  /**
   * Drops all five view references that inject set.
   */
  public static void reset(UsernicknameActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.edNickname = null;
  }
}
