/*
 * Shows a list of InListbean records as rows of three text fields. getView inflates a row only
 * when no recycled view is offered, stores a ViewHolder in the view's tag, and reads it back on
 * reuse; every call then rewrites all three fields from the record at that position. The
 * constructor keeps the caller's list itself, so the row count follows that list's current size.
 */
package com.ralmelia.ui.activity.Adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmelia.R;
import com.ralmelia.bean.InListbean;

import java.util.List;

/**
 * 邀请账户明细
 */

public class Myyaoqin2Aadater extends BaseAdapter {
    private Context mContext;
    private List<InListbean> inListbeans;
    private LayoutInflater inflater;

    public Myyaoqin2Aadater(Context mContext, List<InListbean> inListbeans) {
        this.mContext = mContext;
        this.inListbeans = inListbeans;
        this.inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // An empty list yields no rows.
        return inListbeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Myyaoqin2Aadater.ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.yanqin2lvitem, null);
            holder = new Myyaoqin2Aadater.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Myyaoqin2Aadater.ViewHolder) convertView.getTag();
        }

        if (inListbeans.get(position).getSource().equals("1")) {
            /**
             * 1是发放，其他是好友注册
             */
            holder.tvUsername.setText("发放");
        } else {
            holder.tvUsername.setText("好友注册");
        }
        // Despite its name, tvUserphone shows the record's creation time.
        holder.tvUserphone.setText(inListbeans.get(position).getCreatetime());
        // The amount gets a leading plus sign, so a sale money of 5 shows as "+5".
        holder.tvTime.setText("+" + inListbeans.get(position).getSale_money());

        return convertView;
    }

    /**
     * Holding the looked-up views avoids a findViewById search on every getView call for a
     * recycled row.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_username)
        TextView tvUsername;
        @InjectView(R.id.tv_userphone)
        TextView tvUserphone;
        @InjectView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            // ButterKnife fills the three annotated fields from the row view.
            ButterKnife.inject(this, view);
        }
    }
}
