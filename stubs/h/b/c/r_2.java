// Stand-in for the app build's renamed AppCompatDialog.
package h.b.c;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class r_2 extends AppCompatDialog {
    public r_2(Context context, int theme) {
        super(context, theme);
    }
}
