// Stand-in for the app build's renamed BottomSheetDialog.
package i.l.a.f.h;

import android.content.Context;

public class d extends h.b.c.r_2 {
    public d(Context context) {
        super(context, 0);
    }
}
