/*
 * Makes a clicked text-size option the adapter's selection, refreshes the old and new rows, and
 * forwards the choice to the settings handler.
 */
package app.ui.list;

import android.view.View;

import app.messages.dialog.SettingsSelectionHandler;
import settings.TextSize;

public final class SelectItemClickListener implements View.OnClickListener {
    public final int position;
    public final OptionsAdapter adapter;
    public final TextSize newItem;

    public SelectItemClickListener(OptionsAdapter adapter, TextSize newItem, int position) {
        this.adapter = adapter;
        this.newItem = newItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OptionsAdapter adapter = this.adapter;
        // The old row's index is found before the selection is replaced, because looking it up
        // afterward would find the new item instead.
        int indexOf = ((java.util.List<?>) adapter.getOptions()).indexOf(adapter.getItems());
        TextSize textSize = this.newItem;
        adapter.setItems(textSize);

        adapter.notifyItemChanged(indexOf);
        adapter.notifyItemChanged(this.position);
        ((SettingsSelectionHandler) adapter.getValue()).invoke(textSize);
    }
}
