package com.ralmelia.ui.activity.Adater;

/**
 * The message list's adapter as MassageFrament names it; the fragment only declares a field of it
 * and lists its messages with its own RecycleAdapter.
 */
public class MassgeAadater {
}
