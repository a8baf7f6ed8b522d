// Stand-in for the app build's renamed FastOutSlowInInterpolator.
package h.q.a.a;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class b extends FastOutSlowInInterpolator {
}
