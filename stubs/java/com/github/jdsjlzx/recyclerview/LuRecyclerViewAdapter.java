// Small stand-in written for this project in place of the LRecyclerView library, which no
// registry serves. Only what the app calls is here.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps the app's adapter and adds one footer row after its items. Inner rows keep their
 * positions (there is no header), so position p here is position p in the inner adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int FOOTER_HIDDEN = 0;
    static final int FOOTER_LOADING = 1;
    static final int FOOTER_NO_MORE = 2;

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mInnerAdapter;
    private OnItemClickListener mOnItemClickListener;

    private final List<FooterHolder> mFooterHolders = new ArrayList<>();
    private int mFooterState = FOOTER_HIDDEN;
    private String mLoadingHint;
    private String mNoMoreHint;
    private int mIndicatorColorRes;
    private int mHintColorRes;
    private int mBackgroundColorRes;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Every change the inner adapter reports is passed on, with the same positions.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    /** Called by LuRecyclerView; updates the footer rows in place (no notify, so it is safe while scrolling). */
    void setFooter(int state, String loadingHint, String noMoreHint,
                   int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        mFooterState = state;
        mLoadingHint = loadingHint;
        mNoMoreHint = noMoreHint;
        mIndicatorColorRes = indicatorColorRes;
        mHintColorRes = hintColorRes;
        mBackgroundColorRes = backgroundColorRes;
        for (FooterHolder holder : mFooterHolders) {
            bindFooter(holder);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the inner items plus this one footer row. The library's adapter also takes
        // header views, which come before the inner rows and shift their positions; this stub has
        // none.
        return mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mInnerAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FooterHolder holder = new FooterHolder(parent.getContext());
            mFooterHolders.add(holder);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            bindFooter((FooterHolder) holder);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION
                            && pos < mInnerAdapter.getItemCount()) {
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            return false;
        }
        return mInnerAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The footer takes a whole row in a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == mInnerAdapter.getItemCount()) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private void bindFooter(FooterHolder holder) {
        Context context = holder.itemView.getContext();
        String hint = mFooterState == FOOTER_LOADING ? mLoadingHint
                : mFooterState == FOOTER_NO_MORE ? mNoMoreHint : null;
        boolean showProgress = mFooterState == FOOTER_LOADING;
        boolean showHint = mFooterState != FOOTER_HIDDEN && !TextUtils.isEmpty(hint);
        holder.progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        holder.hint.setVisibility(showHint ? View.VISIBLE : View.GONE);
        holder.hint.setText(hint);
        // With both children gone and no padding the row is 0 high, i.e. hidden.
        int padding = showProgress || showHint ? holder.padding : 0;
        holder.itemView.setPadding(0, padding, 0, padding);
        if (mIndicatorColorRes != 0) {
            Drawable drawable = holder.progress.getIndeterminateDrawable();
            if (drawable != null) {
                drawable.mutate().setColorFilter(ContextCompat.getColor(context, mIndicatorColorRes),
                        PorterDuff.Mode.SRC_IN);
            }
        }
        if (mHintColorRes != 0) {
            holder.hint.setTextColor(ContextCompat.getColor(context, mHintColorRes));
        }
        if (mBackgroundColorRes != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, mBackgroundColorRes));
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final TextView hint;
        final int padding;

        FooterHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            hint = new TextView(context);
            hint.setPadding(padding, 0, padding, 0);
            layout.addView(progress);
            layout.addView(hint);
        }
    }
}
