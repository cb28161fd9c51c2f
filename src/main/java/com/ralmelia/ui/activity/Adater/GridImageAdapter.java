/*
 * Shows the pictures chosen for a review as a grid, followed by an add cell while fewer than nine
 * are chosen. The list comes from the caller through setList. Taps are passed on: the add cell
 * calls the listener given at construction, and picture cells call the optional item listener.
 * Every cell is inflated from one layout and switches between its picture and its add label on
 * each bind.
 */
package com.ralmelia.ui.activity.Adater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralmelia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures of a review as a grid, followed by an add cell while fewer than nine are
 * chosen. A tap on the add cell goes to onAddPicClickListener, a tap on a picture to the item
 * click listener with its index.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * The picture count at which the add cell stops being shown.
     */
    private static final int MAX = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener addListener;
    /**
     * Starts empty, so the grid first shows a single add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private OnItemClickListener itemListener;

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself, not a copy, and does not notify; the grid changes only
        // after a notify call on this adapter.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // For example, 4 pictures make 5 cells with the add cell last, while 9 pictures make 9
        // cells and no add cell.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gridimageitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the extra last cell has position equal to list.size(), and that cell exists only
        // below MAX, so a full grid never takes this branch.
        if (position == list.size()) {
            holder.picture.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            // Cells are reused between the add and picture roles, so each bind sets visibility and
            // a new click listener in both branches.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddPicClick();
                }
            });
        } else {
            holder.add.setVisibility(View.GONE);
            holder.picture.setVisibility(View.VISIBLE);
            LocalMedia media = list.get(position);
            // Uses the compressed file when the media reports being compressed, and otherwise the
            // original path; either one is loaded as a local File.
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            Glide.with(holder.itemView.getContext()).load(new File(path)).into(holder.picture);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The position is read at tap time, so it stays right after rows shift;
                        // during a layout change it can be RecyclerView.NO_POSITION (-1).
                        itemListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView add;

        ViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.fiv);
            add = view.findViewById(R.id.tv_add);
        }
    }
}
