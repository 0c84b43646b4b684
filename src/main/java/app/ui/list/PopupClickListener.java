/*
 * Handles a popup menu item by passing a menu id, chosen by a fixed choice code, to the callback
 * and then closing the popup.
 */
package app.ui.list;

import android.view.View;
import android.widget.PopupWindow;

import russian.english.translator.R;

public final class PopupClickListener implements View.OnClickListener {
    public final PopupMenuCallback callback;
    public final PopupWindow popupWindow;
    public final int choice;

    public PopupClickListener(final PopupMenuCallback callback, final PopupWindow popupWindow, int choice) {
        this.choice = choice;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(final View view) {
        // Choice 0 sends the select id, 1 the flag id, and any other value the add id; the
        // callback always runs before the popup is dismissed.
        switch (this.choice) {
            case 0:
                this.callback.invoke(R.id.select);
                this.popupWindow.dismiss();
                break;
            case 1:
                this.callback.invoke(R.id.flag);
                this.popupWindow.dismiss();
                break;
            default:
                this.callback.invoke(R.id.add);
                this.popupWindow.dismiss();
                break;
    }
}

}
