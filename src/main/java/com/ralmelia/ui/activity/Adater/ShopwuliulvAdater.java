/*
 * Lists the items of an order, one row per orderDetailTitlebean, with a status label and
 * status-dependent buttons. getView reuses rows through a tagged ViewHolder, then fills name,
 * two-decimal price, image and size/colour. The status string picks the buttons: "4" shows a
 * receive button that calls intershouhuo.shouhuo with the item's order_detail_id; "5" shows an
 * inert "received" button; any other value hides both buttons. The view-logistics button opens
 * H5urlActivity on a tracking page for the item's logistics number.
 */
package com.ralmelia.ui.activity.Adater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralmelia.R;
import com.ralmelia.bean.orderDetailTitlebean;
import com.ralmelia.ui.activity.user.H5urlActivity;
import com.ralmelia.util.RoundImagecfView;
import com.ralmelia.util.intershouhuo;

import java.text.DecimalFormat;
import java.util.List;

public class ShopwuliulvAdater extends BaseAdapter {
    private LayoutInflater inflater;
    private List<orderDetailTitlebean> orderDetailTitleList;
    private Context mContext;
    /**
     * Receives the order_detail_id when the receive button of a status "4" row is tapped.
     */
    private intershouhuo shouhuo;

    public ShopwuliulvAdater(Context context, List<orderDetailTitlebean> list, intershouhuo shouhuo) {
        this.mContext = context;
        this.orderDetailTitleList = list;
        this.shouhuo = shouhuo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderDetailTitleList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mywuliulvitem, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the row so recycled views reuse the looked-up fields.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cartName.setText(orderDetailTitleList.get(position).getName());
        //保留两位小数
        DecimalFormat df = new DecimalFormat("#.00");
        double d = Double.parseDouble(orderDetailTitleList.get(position).getPrice());


        holder.cartPrice.setText("¥" + df.format(d));
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The logo name is appended to a fixed base path and Glide caches all variants on disk.
        Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + orderDetailTitleList.get(position).getLogo()).apply(options).into(holder.cartPhoto);
        holder.cartCotext.setText("规格：" + orderDetailTitleList.get(position).getSize() + "  " + orderDetailTitleList.get(position).getColor());

        // Status is matched as a string, so "4" and "5" must arrive exactly as those texts. A null
        // status throws here.
        if (orderDetailTitleList.get(position).getStatus().equals("4")) {
            //已发货
            holder.cartName2.setText("已发货");
            holder.redTv.setVisibility(View.VISIBLE);
            holder.chakanTv.setVisibility(View.VISIBLE);
            holder.redTv.setText("收货");
            // Opaque ARGB colour; together with the background this marks the button as
            // actionable.
            holder.redTv.setTextColor(0xff333333);
            holder.redTv.setBackgroundResource(R.mipmap.ipd_myoderhuise);
            // A fresh listener per bind captures the current position, replacing any listener a
            // recycled row carried.
            holder.redTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouhuo.shouhuo(orderDetailTitleList.get(position).getOrder_detail_id());
                }
            });
        } else if (orderDetailTitleList.get(position).getStatus().equals("5")) {
            //已收货
            holder.cartName2.setText("已收货");
            holder.redTv.setVisibility(View.VISIBLE);
            holder.chakanTv.setVisibility(View.VISIBLE);
            holder.redTv.setText("已收货");
            // A lighter colour plus the grey background give the received state an inactive look.
            holder.redTv.setTextColor(0xff999999);
            holder.redTv.setBackgroundResource(R.drawable.huisebtm);
            // a recycled row may still carry the receive listener of another item
            holder.redTv.setOnClickListener(null);
        } else {
            //待发货
            holder.cartName2.setText("待发货");
            // GONE rather than INVISIBLE, so pending rows collapse the space the two buttons would
            // take.
            holder.redTv.setVisibility(View.GONE);
            holder.chakanTv.setVisibility(View.GONE);
        }

        // Rebound on every row whatever the status. For statuses other than "4" and "5" the button
        // is GONE, so it cannot be tapped there.
        holder.chakanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H5urlActivity.class);
                intent.putExtra("name", "查看物流");
                // The title and the tracking URL go as the "name" and "url" extras. The URL is the
                // tracking page address with this item's logistics number appended.
                intent.putExtra("url", "http://page.cainiao.com/guoguo/app-myexpress-taobao/express-detail.html?mailNo=" + orderDetailTitleList.get(position).getLogistics_no());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Non-static inner class, so each holder also references its adapter. Every annotated id must
     * be present in the mywuliulvitem layout.
     */
    class ViewHolder {
        @InjectView(R.id.cart_photo)
        RoundImagecfView cartPhoto;
        @InjectView(R.id.cart_name)
        TextView cartName;
        @InjectView(R.id.cart_name2)
        TextView cartName2;
        @InjectView(R.id.cart_namerl)
        RelativeLayout cartNamerl;
        @InjectView(R.id.cart_cotext)
        TextView cartCotext;
        @InjectView(R.id.cart_price)
        TextView cartPrice;
        @InjectView(R.id.chakan_tv)
        TextView chakanTv;
        @InjectView(R.id.red_tv)
        TextView redTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
