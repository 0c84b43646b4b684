package app.ui.list;

import android.view.View;

import models.WordEntry;

import russian.english.translator.R;

/**
 * The constructor overload chosen sets the action: the adapter first means play, and the entry
 * first means toggle favorite.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int action;
    public final WordViewHolder viewHolder;
    public final WordEntry listItem;
    public final WordListAdapter adapter;

    public ToggleClickListener(WordListAdapter wordListAdapter, WordEntry wordEntry, final WordViewHolder wordViewHolder) {
        this.action = 0;
        this.adapter = wordListAdapter;
        this.listItem = wordEntry;
        this.viewHolder = wordViewHolder;
    }

    public ToggleClickListener(WordEntry wordEntry, final WordViewHolder wordViewHolder, WordListAdapter wordListAdapter) {
        this.action = 1;
        this.listItem = wordEntry;
        this.viewHolder = wordViewHolder;
        this.adapter = wordListAdapter;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                // Passes the button and progress bar so the listener can show the playback state
                // on this row.
                this.adapter.playListener.invoke(this.listItem.word, this.viewHolder.playButton, this.viewHolder.progressBar);
                return;
            }
            default: {
                boolean wasFavorite;
                final int resId;

                // Flips the favorite flag in place on the entry. The icon then shows the new
                // state: an up arrow when favorite, a down arrow when not.
                wasFavorite = this.listItem.isFavorite;
                this.listItem.isFavorite = !wasFavorite;

                if (!wasFavorite) {
                    resId = R.drawable.ic_arrow_up_large;
                } else {
                    resId = R.drawable.ic_arrow_down_large;
                }

                this.viewHolder.expandIcon.setImageResource(resId);

                // The toggle listener is notified with the word only after the entry and icon are
                // already updated.
                this.adapter.toggleListener.invoke(this.listItem.word);
                return;
            }
        }
    }

}
