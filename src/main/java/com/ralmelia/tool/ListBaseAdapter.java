/*
 * Subclasses give a layout id and a binder. The base inflates every row from that layout into a
 * SuperViewHolder and passes each position to onBindItemHolder. It keeps the rows in mDataList,
 * and its addAll, clear and remove methods change that list and then tell RecyclerView what
 * changed, so the list and the screen stay in step.
 */
package com.ralmelia.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its own data list: one row layout, bound by onBindItemHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    /**
     * Starts empty and is never replaced, so getItemCount is 0 before the first addAll.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** The live list: changes to it are the adapter's. */
    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        mDataList.addAll(list);
        // Refreshes everything, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position throws IndexOutOfBoundsException here, before any notify call.
        mDataList.remove(position);
        notifyItemRemoved(position);
        // With 5 rows, removing position 2 leaves 4, so positions 2 and 3 (4 - 2 = 2 rows) are
        // bound again with their new indices.
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    /** Redraws one row. */
    public void noshua(int position) {
        notifyItemChanged(position);
    }
}
