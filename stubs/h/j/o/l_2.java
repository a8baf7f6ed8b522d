// Stand-in for the app build's renamed TextViewCompat: l sets uniform auto-sizing.
package h.j.o;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class l_2 {
    private l_2() {
    }

    public static void l(TextView view, int min, int max, int step, int unit) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, min, max, step, unit);
    }
}
