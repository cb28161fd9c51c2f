/*
 * Binds a Myyaoqin2Aadater.ViewHolder to the three text views of one row layout by id, and clears
 * those references again.
 */
package com.ralmelia.ui.activity.Adater;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralmelia.R;

public class Myyaoqin2Aadater$ViewHolder$$ViewInjector {
    /**
     * Must run before any holder field is read; each description string names the field in the
     * error raised when a view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final Myyaoqin2Aadater.ViewHolder target, Object source) {
        target.tvUsername = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUserphone = (TextView) finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    }

    /**
     * Drops all three view references held by the holder.
     */
    public static void reset(Myyaoqin2Aadater.ViewHolder target) {
        target.tvUsername = null;
        target.tvUserphone = null;
        target.tvTime = null;
    }
}
