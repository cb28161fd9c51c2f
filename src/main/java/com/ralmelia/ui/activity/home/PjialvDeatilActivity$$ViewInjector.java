/*
 * Binds PjialvDeatilActivity's header, banner, avatar, name, rating, text and time views to its
 * fields and sends back-button taps to onViewClicked. reset nulls all of them.
 */
package com.ralmelia.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralmelia.R;
import com.ralmelia.util.RoundAngleImageView;

public class PjialvDeatilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PjialvDeatilActivity target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, and the quoted text names the field
    // and the handler in the error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // Tapping back calls onViewClicked, which finishes the detail screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    // The detail screen's response handler checks this banner field for null to tell whether its
    // views are still bound.
    target.convenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.userimg = (RoundAngleImageView) finder.findRequiredView(source, R.id.userimg, "field 'userimg'");
    target.tvUsername = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.rbNormal = (RatingBar) finder.findRequiredView(source, R.id.rb_normal, "field 'rbNormal'");
    target.tvLvname = (TextView) finder.findRequiredView(source, R.id.tv_lvname, "field 'tvLvname'");
    target.tvLvnametime = (TextView) finder.findRequiredView(source, R.id.tv_lvnametime, "field 'tvLvnametime'");
  }

  /**
   * After reset, every view field is null, so a late detail answer is dropped by that banner check
   * instead of writing into gone views.
   */
  public static void reset(PjialvDeatilActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.convenientBanner = null;
    target.userimg = null;
    target.tvUsername = null;
    target.rbNormal = null;
    target.tvLvname = null;
    target.tvLvnametime = null;
  }
}
