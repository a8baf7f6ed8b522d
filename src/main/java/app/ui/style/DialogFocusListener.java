package app.ui.style;

import android.content.DialogInterface;
import android.widget.Button;

/**
 * Stateless, so the single shared instance can serve every dialog.
 */
public final class DialogFocusListener implements DialogInterface.OnShowListener {
    public static final DialogFocusListener INSTANCE = new DialogFocusListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Throws ClassCastException if shown on any other dialog type.
        h.b.c.g_2 dialog = (h.b.c.g_2) dialogInterface;
        Button positive = dialog.c(-1);
        // Focusable in touch mode is also needed, or requestFocus fails while the device is in
        // touch mode. This lets key navigation start on the positive button.
        positive.setFocusable(true);
        positive.setFocusableInTouchMode(true);
        positive.requestFocus();
    }
}
