package app.profile;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Runs once the details are laid out: their links become tappable, and details longer than
 * MAX_LINES lines are cut to that many, "more details" showing the rest.
 */
public final class DetailsLayoutRunnable implements Runnable {
    public static final int MAX_LINES = 3;

    public final UserProfileFragment profile;

    public DetailsLayoutRunnable(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void run() {
        TextView details = profile.detailsText;
        details.setMovementMethod(LinkMovementMethod.getInstance());
        boolean more = details.getLineCount() > MAX_LINES;
        if (more) {
            details.setMaxLines(MAX_LINES);
        }
        profile.moreDetailsView.setVisibility(more ? View.VISIBLE : View.GONE);
    }
}
