/*
 * Turns a list of order-detail lines into list rows. Each row shows the product picture, loaded by
 * Glide from a fixed picture base plus the line's logo, then the name, the size and colour as the
 * spec, and the order number. The order number comes from the constructor, so every row shows the
 * same one.
 */
package com.ralmelia.ui.activity.Adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralmelia.R;
import com.ralmelia.bean.orderDetailTitlebean;

import java.util.List;

/**
 * The products of one logistics message: picture, name, spec and the message's order number.
 */
public class WlmsaagitemAdater extends BaseAdapter {
    private LayoutInflater inflater;
    private List<orderDetailTitlebean> list;
    private Context mContext;
    private String orderNo;

    public WlmsaagitemAdater(Context context, List<orderDetailTitlebean> list, String orderNo) {
        this.mContext = context;
        this.list = list;
        this.orderNo = orderNo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated, with attachToRoot false,
        // because the list attaches it itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wlmsaagitem_lvitem, parent, false);
        }
        orderDetailTitlebean product = list.get(position);
        // DiskCacheStrategy.ALL keeps both the fetched and the decoded image on disk, so scrolling
        // back to a row does not download it again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + product.getLogo()).apply(options)
                .into((ImageView) convertView.findViewById(R.id.wl_photo));
        ((TextView) convertView.findViewById(R.id.wl_name)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.wl_spec)).setText("规格：" + product.getSize() + "  " + product.getColor());
        ((TextView) convertView.findViewById(R.id.wl_order)).setText("订单编号：" + orderNo);
        return convertView;
    }
}
