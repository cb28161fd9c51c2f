/*
 * Binds the order detail screen's views to the fields of MyorderdetailActivity and later clears
 * them. inject looks up each id through the ButterKnife Finder on the given source, casts the view
 * to the field's declared type and assigns it. Only the back view also gets a click listener,
 * which forwards to target.onViewClicked. reset nulls the same fields, so the two methods must
 * list the same fields: a field added to one needs adding to the other.
 */
package com.ralmelia.ui.activity.Shopcar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;
import com.ralmelia.util.Ipd_Mylistview;

public class MyorderdetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with its description string when an id is absent, so every id below
   * must exist in the layout that source holds. A view whose class differs from the field type
   * fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.Shopcar.MyorderdetailActivity target, Object source) {
    View view;
    // The back view is kept in the local view so that its listener can be attached after the cast
    // and assignment.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // The clicked view is passed through unchanged, so onViewClicked can recognise the back button
    // by comparing its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The remaining views are bound without listeners. Each description names its field, so a
    // missing id points straight at the field that needs it.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.detaikname = (TextView) finder.findRequiredView(source, R.id.detaikname, "field 'detaikname'");
    target.cartShop = (ImageView) finder.findRequiredView(source, R.id.cart_shop, "field 'cartShop'");
    target.nametelee = (TextView) finder.findRequiredView(source, R.id.nametelee, "field 'nametelee'");
    target.nameadd = (TextView) finder.findRequiredView(source, R.id.nameadd, "field 'nameadd'");
    target.nameNumber = (TextView) finder.findRequiredView(source, R.id.name_number, "field 'nameNumber'");
    target.cartZuo = (ImageView) finder.findRequiredView(source, R.id.cart_zuo, "field 'cartZuo'");
    target.detailAdder = (RelativeLayout) finder.findRequiredView(source, R.id.detail_adder, "field 'detailAdder'");
    target.lvAdderLl = (LinearLayout) finder.findRequiredView(source, R.id.lv_adder_ll, "field 'lvAdderLl'");
    // cartList is cast to the app's own list class Ipd_Mylistview, so the element in the layout
    // must be that class or a subclass of it.
    target.cartList = (Ipd_Mylistview) finder.findRequiredView(source, R.id.cart_list, "field 'cartList'");
    target.ciTv = (TextView) finder.findRequiredView(source, R.id.ci_tv, "field 'ciTv'");
    target.tvYuanfei = (TextView) finder.findRequiredView(source, R.id.tv_yuanfei, "field 'tvYuanfei'");
    target.shifukTv = (TextView) finder.findRequiredView(source, R.id.shifuk_tv, "field 'shifukTv'");
    target.tvOrderprice = (TextView) finder.findRequiredView(source, R.id.tv_orderprice, "field 'tvOrderprice'");
    target.detialShouhou = (TextView) finder.findRequiredView(source, R.id.detial_shouhou, "field 'detialShouhou'");
    target.orderNum = (TextView) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.chaunjiantime = (TextView) finder.findRequiredView(source, R.id.chaunjiantime, "field 'chaunjiantime'");
    target.cjTime = (RelativeLayout) finder.findRequiredView(source, R.id.cj_time, "field 'cjTime'");
    target.fukuantime = (TextView) finder.findRequiredView(source, R.id.fukuantime, "field 'fukuantime'");
    target.fkTime = (RelativeLayout) finder.findRequiredView(source, R.id.fk_time, "field 'fkTime'");
    target.fhuotime = (TextView) finder.findRequiredView(source, R.id.fhuotime, "field 'fhuotime'");
    target.fhTime = (RelativeLayout) finder.findRequiredView(source, R.id.fh_time, "field 'fhTime'");
    target.qianshoutime = (TextView) finder.findRequiredView(source, R.id.qianshoutime, "field 'qianshoutime'");
    target.qsTime = (RelativeLayout) finder.findRequiredView(source, R.id.qs_time, "field 'qsTime'");
    target.chakanWuliu = (TextView) finder.findRequiredView(source, R.id.chakan_wuliu, "field 'chakanWuliu'");
    target.shfwShouhuo = (TextView) finder.findRequiredView(source, R.id.shfw_shouhuo, "field 'shfwShouhuo'");
    target.rlDetail3 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_detail3, "field 'rlDetail3'");
    target.detaikname2 = (TextView) finder.findRequiredView(source, R.id.detaikname2, "field 'detaikname2'");
    target.chakanTv = (TextView) finder.findRequiredView(source, R.id.chakan_tv, "field 'chakanTv'");
  }

  /**
   * Drops every reference that inject set, in the same order, so the activity no longer holds its
   * views. The click listener stays on the back view itself, because reset only clears fields.
   */
  public static void reset(com.ralmelia.ui.activity.Shopcar.MyorderdetailActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.detaikname = null;
    target.cartShop = null;
    target.nametelee = null;
    target.nameadd = null;
    target.nameNumber = null;
    target.cartZuo = null;
    target.detailAdder = null;
    target.lvAdderLl = null;
    target.cartList = null;
    target.ciTv = null;
    target.tvYuanfei = null;
    target.shifukTv = null;
    target.tvOrderprice = null;
    target.detialShouhou = null;
    target.orderNum = null;
    target.chaunjiantime = null;
    target.cjTime = null;
    target.fukuantime = null;
    target.fkTime = null;
    target.fhuotime = null;
    target.fhTime = null;
    target.qianshoutime = null;
    target.qsTime = null;
    target.chakanWuliu = null;
    target.shfwShouhuo = null;
    target.rlDetail3 = null;
    target.detaikname2 = null;
    target.chakanTv = null;
  }
}
