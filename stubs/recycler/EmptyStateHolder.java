// Stand-in for a library list's empty-state view and its adapter.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyStateHolder {
    public View emptyView;
    public RecyclerView.Adapter<?> adapter;
}
