/*
 * Row holder for the options list that looks up its title and subtitle views once at construction
 * and keeps the owning adapter.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import russian.english.translator.R;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final OptionsAdapter adapter;
    public final TextView subtitleView;
    public final TextView titleView;

    public ResultViewHolder(OptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
    }
}
