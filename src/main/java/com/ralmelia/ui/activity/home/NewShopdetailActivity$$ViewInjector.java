/*
 * Binds views of a NewShopdetailActivity to its fields and connects click handling for some of
 * them. inject asks the ButterKnife finder for each view id, casts the result to the field's
 * declared type and stores it on the target. Fourteen of those views also get a listener that
 * forwards every click to the target's single onViewClicked method. reset sets every field that
 * inject assigned back to null, so inject must run before any of these fields is read.
 */
package com.ralmelia.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.ralmelia.R;
import com.ralmelia.util.HoverScrollView;
import com.ralmelia.util.Ipd_Gridview;
import com.ralmelia.util.SwipeRefreshLayoutCompat;

/**
 * Holds only static methods and no state; the activity instance is passed in as target on every
 * call.
 */
public class NewShopdetailActivity$$ViewInjector {
  /**
   * source is handed unchanged to each findRequiredView call, and the finder decides how an id is
   * resolved against it. target is final so the anonymous listeners below can capture it. Lookups
   * run strictly in order: if an id is missing, the finder raises an error that quotes the
   * description string, so fields assigned before that point stay set and all later ones stay
   * untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralmelia.ui.activity.home.NewShopdetailActivity target, Object source) {
    // Reused for each lookup that needs both a field assignment and a listener, so the found view
    // can be cast into the field and then given its click listener.
    View view;
    // The third argument is used only in the error for a missing view; it names the field so the
    // failing binding can be traced. The cast fails with ClassCastException if the layout has a
    // different view type under this id.
    target.convenientBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.tvLvzhiw = (TextView) finder.findRequiredView(source, R.id.tv_lvzhiw, "field 'tvLvzhiw'");
    target.zhekou = (TextView) finder.findRequiredView(source, R.id.zhekou, "field 'zhekou'");
    target.tvFahuo = (TextView) finder.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo'");
    target.tvFahuo1 = (TextView) finder.findRequiredView(source, R.id.tv_fahuo1, "field 'tvFahuo1'");
    target.tvFahuo2 = (TextView) finder.findRequiredView(source, R.id.tv_fahuo2, "field 'tvFahuo2'");
    target.tvYouhui = (TextView) finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui2 = (TextView) finder.findRequiredView(source, R.id.tv_youhui2, "field 'tvYouhui2'");
    target.tvYouhui3 = (TextView) finder.findRequiredView(source, R.id.tv_youhui3, "field 'tvYouhui3'");
    target.tvPjianum = (TextView) finder.findRequiredView(source, R.id.tv_pjianum, "field 'tvPjianum'");
    target.gridView = (Ipd_Gridview) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.llPullUp = (LinearLayout) finder.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp'");
    target.wvGoodsDetailed = (WebView) finder.findRequiredView(source, R.id.wv_goods_detailed, "field 'wvGoodsDetailed'");
    target.rvOne = (RecyclerView) finder.findRequiredView(source, R.id.rv_one, "field 'rvOne'");
    target.ipdPayGridView = (Ipd_Gridview) finder.findRequiredView(source, R.id.ipd_pay_grid_view, "field 'ipdPayGridView'");
    target.ipdPayLl = (LinearLayout) finder.findRequiredView(source, R.id.ipd_pay_ll, "field 'ipdPayLl'");
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // The description names both the field and onViewClicked because this one lookup serves both
    // the field and the click binding. The LinearLayout cast on the next line must succeed before
    // the listener is attached.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    // Each listener keeps a reference to target for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // Clicks from all fourteen bound views arrive here with v being the clicked view itself.
          // For example, a tap on ll_back passes llBack, so any per-view behaviour has to be
          // chosen inside onViewClicked from v, such as by its id.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shoptetla1, "field 'shoptetla1' and method 'onViewClicked'");
    target.shoptetla1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shoptetla12, "field 'shoptetla12' and method 'onViewClicked'");
    target.shoptetla12 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shoptetla13, "field 'shoptetla13' and method 'onViewClicked'");
    target.shoptetla13 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shoptetla14, "field 'shoptetla14' and method 'onViewClicked'");
    target.shoptetla14 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.imgouwu, "field 'imgouwu' and method 'onViewClicked'");
    target.imgouwu = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.imgouwu2, "field 'imgouwu2' and method 'onViewClicked'");
    target.imgouwu2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // These lookups only fill fields and attach no listener; clicks on these views are not routed
    // to onViewClicked by this code.
    target.llBiaoti = (LinearLayout) finder.findRequiredView(source, R.id.ll_biaoti, "field 'llBiaoti'");
    target.llTitleRoot = (LinearLayout) finder.findRequiredView(source, R.id.ll_title_root, "field 'llTitleRoot'");
    target.collectImg = (ImageView) finder.findRequiredView(source, R.id.collect_img, "field 'collectImg'");
    target.collectName = (TextView) finder.findRequiredView(source, R.id.collect_name, "field 'collectName'");
    view = finder.findRequiredView(source, R.id.kefu_ll, "field 'kefuLl' and method 'onViewClicked'");
    target.kefuLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_ll, "field 'collectLl' and method 'onViewClicked'");
    target.collectLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.llZuo = (LinearLayout) finder.findRequiredView(source, R.id.ll_zuo, "field 'llZuo'");
    target.jiaruGouwucheMorry = (TextView) finder.findRequiredView(source, R.id.jiaru_gouwuche_morry, "field 'jiaruGouwucheMorry'");
    target.jiaruGouwuche = (TextView) finder.findRequiredView(source, R.id.jiaru_gouwuche, "field 'jiaruGouwuche'");
    // Only the two jiaru_gouwuche_ll layouts get listeners. The text views bound next to them,
    // such as jiaruGouwuche and lijigoumai, are plain field bindings.
    view = finder.findRequiredView(source, R.id.jiaru_gouwuche_ll, "field 'jiaruGouwucheLl' and method 'onViewClicked'");
    target.jiaruGouwucheLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.lijigoumai = (TextView) finder.findRequiredView(source, R.id.lijigoumai, "field 'lijigoumai'");
    view = finder.findRequiredView(source, R.id.jiaru_gouwuche_ll2, "field 'jiaruGouwucheLl2' and method 'onViewClicked'");
    target.jiaruGouwucheLl2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The field name mHsv does not follow its id nestedscollview, so searching the layout by field
    // name will not find it. The view under that id must be a HoverScrollView for the cast to
    // pass.
    target.mHsv = (HoverScrollView) finder.findRequiredView(source, R.id.nestedscollview, "field 'mHsv'");
    target.llHand = (LinearLayout) finder.findRequiredView(source, R.id.ll_hand, "field 'llHand'");
    target.llPsot1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_psot1, "field 'llPsot1'");
    target.llPsot2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_psot2, "field 'llPsot2'");
    target.llPsot3 = (LinearLayout) finder.findRequiredView(source, R.id.ll_psot3, "field 'llPsot3'");
    target.llPsot4 = (LinearLayout) finder.findRequiredView(source, R.id.ll_psot4, "field 'llPsot4'");
    target.tuaninfo = (TextView) finder.findRequiredView(source, R.id.tuaninfo, "field 'tuaninfo'");
    target.jiaruGouwucheMorry2 = (TextView) finder.findRequiredView(source, R.id.jiaru_gouwuche_morry2, "field 'jiaruGouwucheMorry2'");
    target.tvKonx = (TextView) finder.findRequiredView(source, R.id.tv_konx, "field 'tvKonx'");
    target.tvTuwei = (TextView) finder.findRequiredView(source, R.id.tv_tuwei, "field 'tvTuwei'");
    target.tvPjia = (TextView) finder.findRequiredView(source, R.id.tv_pjia, "field 'tvPjia'");
    target.tvLick = (TextView) finder.findRequiredView(source, R.id.tv_lick, "field 'tvLick'");
    target.tvShopname = (TextView) finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.imcoll = (ImageView) finder.findRequiredView(source, R.id.imcoll, "field 'imcoll'");
    target.tvcoll = (TextView) finder.findRequiredView(source, R.id.tvcoll, "field 'tvcoll'");
    // youhuirl, rlpjia and rlShome are cast to RelativeLayout. Changing their layout type requires
    // changing both the field type and this cast.
    view = finder.findRequiredView(source, R.id.youhuirl, "field 'youhuirl' and method 'onViewClicked'");
    target.youhuirl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Requires the layout to use SwipeRefreshLayoutCompat, not only its base class, under this id,
    // or the cast fails.
    target.swipeRefresh = (SwipeRefreshLayoutCompat) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rlpjia, "field 'rlpjia' and method 'onViewClicked'");
    target.rlpjia = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvShopnames = (TextView) finder.findRequiredView(source, R.id.tv_shopnames, "field 'tvShopnames'");
    view = finder.findRequiredView(source, R.id.rl_shome, "field 'rlShome' and method 'onViewClicked'");
    target.rlShome = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // This is the last lookup, so reaching the end of inject means every required id was found and
    // every cast succeeded.
    target.Imshopphoto = (ImageView) finder.findRequiredView(source, R.id.Imshopphoto, "field 'Imshopphoto'");
  }

  /**
   * reset clears exactly the fields that inject assigned, in the same order, so a binding added to
   * inject needs a matching null assignment here. It leaves the click listeners set by inject on
   * their views.
   */
  public static void reset(com.ralmelia.ui.activity.home.NewShopdetailActivity target) {
    // After this, any read of these fields yields null until inject is called again with a source.
    target.convenientBanner = null;
    target.tvLvzhiw = null;
    target.zhekou = null;
    target.tvFahuo = null;
    target.tvFahuo1 = null;
    target.tvFahuo2 = null;
    target.tvYouhui = null;
    target.tvYouhui2 = null;
    target.tvYouhui3 = null;
    target.tvPjianum = null;
    target.gridView = null;
    target.recyclerview = null;
    target.llPullUp = null;
    target.wvGoodsDetailed = null;
    target.rvOne = null;
    target.ipdPayGridView = null;
    target.ipdPayLl = null;
    target.ivBack = null;
    target.llBack = null;
    target.shoptetla1 = null;
    target.shoptetla12 = null;
    target.shoptetla13 = null;
    target.shoptetla14 = null;
    target.imgouwu = null;
    target.imgouwu2 = null;
    target.llBiaoti = null;
    target.llTitleRoot = null;
    target.collectImg = null;
    target.collectName = null;
    target.kefuLl = null;
    target.collectLl = null;
    target.llZuo = null;
    target.jiaruGouwucheMorry = null;
    target.jiaruGouwuche = null;
    target.jiaruGouwucheLl = null;
    target.lijigoumai = null;
    target.jiaruGouwucheLl2 = null;
    target.mHsv = null;
    target.llHand = null;
    target.llPsot1 = null;
    target.llPsot2 = null;
    target.llPsot3 = null;
    target.llPsot4 = null;
    target.tuaninfo = null;
    target.jiaruGouwucheMorry2 = null;
    target.tvKonx = null;
    target.tvTuwei = null;
    target.tvPjia = null;
    target.tvLick = null;
    target.tvShopname = null;
    target.imcoll = null;
    target.tvcoll = null;
    target.youhuirl = null;
    target.swipeRefresh = null;
    target.rlpjia = null;
    target.tvShopnames = null;
    target.rlShome = null;
    // This is the final field cleared. No view lookup or listener change happens in reset.
    target.Imshopphoto = null;
  }
}
