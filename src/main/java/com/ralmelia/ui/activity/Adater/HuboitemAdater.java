/*
 * Lists the replies under a pictorial in a ListView. Each row shows a comment's avatar, its
 * nickname followed by a colon, its text and its time. Rows are inflated once and reused, and
 * every view in a row is looked up and filled again on each call to getView.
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
import com.ralmelia.bean.commentsbean;

import java.util.List;

/**
 * The replies shown under a pictorial: avatar, nickname, text and time of each comment.
 */
public class HuboitemAdater extends BaseAdapter {
    private LayoutInflater inflater;
    private List<commentsbean> list;
    private Context mContext;

    public HuboitemAdater(Context context, List<commentsbean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly. It is the caller's
        // list, not a copy.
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
        // A recycled row is reused when the ListView offers one. Every field is set again below,
        // so nothing from an earlier comment remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.huboitem_reply, parent, false);
        }
        commentsbean comment = list.get(position);
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // avatars scrolled back into view load from disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The URL is the server's profile path with the comment's logo appended, and a null logo
        // ends it with the text "null". Below, a nickname "abc" is shown as "abc:".
        Glide.with(mContext).load("http://203.0.113.10:80/mf/profile/" + comment.getLogo()).apply(options)
                .into((ImageView) convertView.findViewById(R.id.reply_logo));
        ((TextView) convertView.findViewById(R.id.reply_name)).setText(comment.getNickname() + ":");
        ((TextView) convertView.findViewById(R.id.reply_text)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.reply_time)).setText(comment.getCreatetime());
        return convertView;
    }
}
