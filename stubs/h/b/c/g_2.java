// Stand-in for the app build's renamed AlertDialog: c is getButton.
package h.b.c;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog {
    public g_2(Context context) {
        super(context);
    }

    /** getButton */
    public Button c(int which) {
        return getButton(which);
    }
}
