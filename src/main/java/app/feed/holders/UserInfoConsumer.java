/*
 * Lifecycle observer that, on each delivered value, opens that user through the feed presenter.
 * The holder is null-checked first, and null values are skipped.
 */
package app.feed.holders;

import com.codes.entity.UserInfo;

import androidx.lifecycle.Observer;

import java.util.Objects;

/** Opens the delivered user, if there is one. */
public final class UserInfoConsumer implements Observer {
    public final FeedPresenter holder;

    public UserInfoConsumer(FeedPresenter holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        UserInfo user = (UserInfo) obj;
        Objects.requireNonNull(holder);
        if (user != null) {
            holder.openUser(user);
        }
    }
}
