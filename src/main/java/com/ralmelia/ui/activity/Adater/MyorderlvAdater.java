/*
 * Shows product lines, of an order or of a refund, in a ListView. Each row loads the line's
 * picture from the server's profile path with Glide and fills text views for name, spec, price and
 * count. Rows are reused, and every view is looked up and set again on each call to getView.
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
 * The product lines of an order or a refund: picture, name, spec, price and count.
 */
public class MyorderlvAdater extends BaseAdapter {
    private LayoutInflater inflater;
    private List<orderDetailTitlebean> list;
    private Context mContext;

    public MyorderlvAdater(Context context, List<orderDetailTitlebean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so an order or refund without lines draws an empty list.
        return list == null ? 0 : list.size();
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
        // Only inflates when no recycled row is offered. All five views are rewritten below, so no
        // data from an earlier line stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myorderlvitem, parent, false);
        }
        // For example, size "M", colour "red", price "59" and num "2" show as "规格：M  red" (two
        // spaces between), "¥59" and "x2"; a null field shows as "null".
        orderDetailTitlebean line = list.get(position);
        // Caching both the original and the resized image on disk lets rows scrolled back into
        // view load without the network.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The picture URL is the profile path followed by the line's logo, the same scheme
        // HuboitemAdater uses for avatars.
        Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + line.getLogo()).apply(options)
                .into((ImageView) convertView.findViewById(R.id.cart_photo));
        ((TextView) convertView.findViewById(R.id.cart_name)).setText(line.getName());
        ((TextView) convertView.findViewById(R.id.cart_cotext)).setText("规格：" + line.getSize() + "  " + line.getColor());
        ((TextView) convertView.findViewById(R.id.cart_price)).setText("¥" + line.getPrice());
        ((TextView) convertView.findViewById(R.id.cart_num)).setText("x" + line.getNum());
        // The same view is handed back, so the ListView can recycle it for a later position.
        return convertView;
    }
}
