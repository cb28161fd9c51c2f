/*
 * Binds the activity's view fields for NewShopdetai2lActivity: inject looks up each view id in
 * source, casts it to the field's type and stores it on the target, and reset later drops those
 * references. The back view is the only one that also gets a click listener, which forwards to
 * target.onViewClicked. reset must not run before inject, and the activity reads its fields only
 * after inject has filled them.
 */
package com.ralmelia.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;
import com.ralmelia.util.ExpandTextView;
import com.ralmelia.util.Ipd_Mylistview;
import com.ralmelia.util.RoundAngleImageView;

public class NewShopdetai2lActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) on the activity reaches this method with source set to that activity,
   * so each lookup searches its content view; findRequiredView fails with the given description
   * string when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final NewShopdetai2lActivity target, Object source) {
    View view;
    // The description names both the field and the method because this view is stored and also
    // wired to a click handler.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // The listener captures target, so a click on back calls onViewClicked(view), which finishes
    // the activity when the id is R.id.back.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Each cast expects the layout's view at that id to have exactly the field's type, for example
    // tv_telte must be an ExpandTextView, or the cast throws ClassCastException.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.userimg = (RoundAngleImageView) finder.findRequiredView(source, R.id.userimg, "field 'userimg'");
    target.tv_username = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_time = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_huidu = (ImageView) finder.findRequiredView(source, R.id.tv_huidu, "field 'tv_huidu'");
    target.userphoto = (LinearLayout) finder.findRequiredView(source, R.id.userphoto, "field 'userphoto'");
    target.tv_liulan = (TextView) finder.findRequiredView(source, R.id.tv_liulan, "field 'tv_liulan'");
    target.tv_massge = (TextView) finder.findRequiredView(source, R.id.tv_massge, "field 'tv_massge'");
    target.tv_zan = (TextView) finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_telte = (ExpandTextView) finder.findRequiredView(source, R.id.tv_telte, "field 'tv_telte'");
    target.tv_num = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.lv_huifu = (Ipd_Mylistview) finder.findRequiredView(source, R.id.lv_huifu, "field 'lv_huifu'");
    target.tv_numLIST = (TextView) finder.findRequiredView(source, R.id.tv_numLIST, "field 'tv_numLIST'");
    target.userimg2 = (RoundAngleImageView) finder.findRequiredView(source, R.id.userimg2, "field 'userimg2'");
    target.ed_username = (EditText) finder.findRequiredView(source, R.id.ed_username, "field 'ed_username'");
    target.tv_lvname = (TextView) finder.findRequiredView(source, R.id.tv_lvname, "field 'tv_lvname'");
    target.tv_lvconnect = (TextView) finder.findRequiredView(source, R.id.tv_lvconnect, "field 'tv_lvconnect'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.tvTelete = (TextView) finder.findRequiredView(source, R.id.tv_telete, "field 'tvTelete'");
  }

  /**
   * Clears the same 22 fields that inject assigns; the click listener on back stays attached to
   * the view, only the activity's field references are dropped.
   */
  public static void reset(NewShopdetai2lActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.userimg = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_huidu = null;
    target.userphoto = null;
    target.tv_liulan = null;
    target.tv_massge = null;
    target.tv_zan = null;
    target.tv_telte = null;
    target.tv_num = null;
    target.lv_huifu = null;
    target.tv_numLIST = null;
    target.userimg2 = null;
    target.ed_username = null;
    target.tv_lvname = null;
    target.tv_lvconnect = null;
    target.recyclerview = null;
    target.tvTelete = null;
  }
}
