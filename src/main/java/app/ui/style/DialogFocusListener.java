/*
 * Show listener for an androidx AlertDialog. It makes the positive button focusable, including in
 * touch mode, and requests focus on it, so key navigation starts there once the dialog appears.
 */
package app.ui.style;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class DialogFocusListener implements DialogInterface.OnShowListener {
    public static final DialogFocusListener INSTANCE = new DialogFocusListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setFocusable(true);
        positive.setFocusableInTouchMode(true);
        positive.requestFocus();
    }
}
