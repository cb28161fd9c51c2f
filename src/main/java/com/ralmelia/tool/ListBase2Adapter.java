package com.ralmelia.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list adapter with a top row: position 0 is getLayouttopId() bound by onBindItemHolder, the data
 * rows follow from getLayoutId() bound by onBindItem2Holder with their adapter position, so data
 * element i stands at position i + 1.
 */
public abstract class ListBase2Adapter<T> extends ListBaseAdapter<T> {

    private static final int TOP = 1;
    private static final int ITEM = 2;

    public ListBase2Adapter(Context context) {
        super(context);
    }

    public abstract int getLayouttopId();

    public abstract void onBindItem2Holder(SuperTwoViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TOP : ITEM;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TOP) {
            return new SuperViewHolder(inflater.inflate(getLayouttopId(), parent, false));
        }
        return new SuperTwoViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (position == 0) {
            onBindItemHolder(holder, position);
        } else {
            onBindItem2Holder((SuperTwoViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;
    }
}
