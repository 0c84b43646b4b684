package app.ui.list;

import android.view.View;

import app.messages.dialog.SettingsSelectionHandler;
import settings.TextSize;

/**
 * Moves the selection to newItem and refreshes both the old row and the new one.
 */
public final class SelectItemClickListener implements View.OnClickListener {
    public final int position;
    public final OptionsAdapter adapter;
    public final TextSize newItem;

    public SelectItemClickListener(OptionsAdapter OptionsAdapter, TextSize TextSize, int i) {
        this.adapter = OptionsAdapter;
        this.newItem = TextSize;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        OptionsAdapter OptionsAdapter = this.adapter;
        // The old index must be read before items is reassigned. If the old item is not found,
        // indexOf gives -1.
        int indexOf = ((java.util.List<?>) OptionsAdapter.getOptions()).indexOf(OptionsAdapter.getItems());
        TextSize textSize = this.newItem;
        OptionsAdapter.setItems(textSize);

        OptionsAdapter.notifyItemChanged(indexOf);
        OptionsAdapter.notifyItemChanged(this.position);
        ((SettingsSelectionHandler) OptionsAdapter.getValue()).invoke(textSize);
    }
}
