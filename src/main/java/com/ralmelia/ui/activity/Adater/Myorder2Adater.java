/*
 * Shows an order's brands in a ListView. Each row holds the brand name and an inner ListView of
 * that brand's product lines, drawn by MyorderlvAdater. getView builds a new inner adapter for
 * every row it shows.
 */
package com.ralmelia.ui.activity.Adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelia.R;
import com.ralmelia.bean.orderChildbean;

import java.util.List;

/**
 * The brands of an order: each row the brand's name and its product lines (MyorderlvAdater).
 */
public class Myorder2Adater extends BaseAdapter {
    private LayoutInflater inflater;
    private List<orderChildbean> list;
    private Context mContext;

    public Myorder2Adater(Context context, List<orderChildbean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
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
        // The row view is reused, but the inner list gets a new MyorderlvAdater over the current
        // brand's lines on every bind, so a reused row never shows the lines of the previous
        // brand.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myorder2item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_shopname)).setText(list.get(position).getBrand_name());
        ((ListView) convertView.findViewById(R.id.cart_list))
                .setAdapter(new MyorderlvAdater(mContext, list.get(position).getOrderDetailTitleList()));
        return convertView;
    }
}
