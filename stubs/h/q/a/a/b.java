// Stand-in for the app build's renamed FastOutSlowInInterpolator.
package h.q.a.a;

import android.view.animation.PathInterpolator;

public class b extends PathInterpolator {
    public b() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
