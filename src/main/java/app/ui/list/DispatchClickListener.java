/*
 * Routes a language row click to the adapter by a fixed action code: select the item, act on it,
 * or mark the language and then select it.
 */
package app.ui.list;

import android.view.View;

import app.language.Language;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;

    public final LanguageAdapter adapter;
    public final Language item;

    public DispatchClickListener(LanguageAdapter languageAdapter, Language language, int action) {
        this.action = action;
        this.adapter = languageAdapter;
        this.item = language;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls the select listener, 1 and any unlisted code call the action listener,
        // and 2 sets the language state first.
        switch (action) {
            case 0:
                this.adapter.selectListener.invoke(this.item);
                break;
            case 1:
                this.adapter.actionListener.invoke(this.item);
                break;
            case 2:
                selectLanguage(this.adapter, this.item);
                break;
            default:
                this.adapter.actionListener.invoke(this.item);
        }

    }

    /**
     * Sets the state for the item's code to true before the select listener runs, so the state is
     * already set when it is notified.
     */
    final static void selectLanguage(final LanguageAdapter languageAdapter, Language item) {
        languageAdapter.setLanguageState(item.getCode(), true);
        languageAdapter.selectListener.invoke(item);
    }
}
