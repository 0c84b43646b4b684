package app.ui.list;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import russian.english.translator.R;

/**
 * Caches the input field so binding avoids repeated view lookups.
 */
public final class InputViewHolder extends RecyclerView.ViewHolder {
    public final EditText inputField;
    /** The search watcher added to inputField on the first bind. */
    public TextWatcher watcher;

    public InputViewHolder(View view) {
        super(view);
        this.inputField = view.findViewById(R.id.option_search_box);
    }
}
