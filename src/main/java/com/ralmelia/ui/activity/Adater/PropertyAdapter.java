/*
 * Feeds a list of Skubean options, each drawn as one selectable text view labelled with either a
 * colour name or a size name depending on flag. settdaba records a single selected position and
 * asks for a redraw; getView then gives that row the selected style and every other row the normal
 * style, so at most one row appears selected. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.ralmelia.ui.activity.Adater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmelia.R;
import com.ralmelia.bean.Skubean;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so nothing starts selected.
     */
    int selectedPosition =-1;
    public List<Skubean> colorArr = new ArrayList<>();
    /**
     * 1 shows colour names; any other value shows size names.
     */
    int flag;

    public PropertyAdapter(Context mContext  , List<Skubean> colorArr,int flag) {
        this.mContext = mContext;
        this.colorArr=colorArr;
        this.flag=flag;
        this.inflater = LayoutInflater.from(mContext);
    }
    /**
     * Passing -1 or a position past the end leaves no row highlighted; notifyDataSetChanged
     * redraws visible rows so the previous choice loses its highlight.
     */
    public void settdaba(int position){
        selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colorArr.size();
    }

    @Override
    public Skubean getItem(int position) {
        return colorArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 加载每个view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ipd_activity_search_gv_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (flag==1){
            holder.itemBt.setText(colorArr.get(position).getColor_name());
        }else {
            holder.itemBt.setText(colorArr.get(position).getSize_name());
        }

        // Both branches set text colour and background because a recycled view may still carry the
        // other style.
        if (selectedPosition==position){
            holder.itemBt.setTextColor(Color.WHITE);
            holder.itemBt.setBackgroundResource(R.drawable.ipd_search_but2);
        }else {
            holder.itemBt.setTextColor(0xff333333);
            holder.itemBt.setBackgroundResource(R.drawable.ipd_search_but);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_bt)
        TextView itemBt;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
