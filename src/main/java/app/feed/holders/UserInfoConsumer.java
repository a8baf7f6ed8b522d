package app.feed.holders;

import com.codes.entity.UserInfo;

import h.s.u_2;

import java.util.Objects;

/** Opens the delivered user, if there is one. */
public final class UserInfoConsumer implements u_2 {
    public final FeedPresenter holder;

    public UserInfoConsumer(FeedPresenter holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object obj) {
        FeedPresenter holder = this.holder;
        UserInfo user = (UserInfo) obj;
        // A null holder throws even when no user arrives. A null user is skipped and nothing
        // opens.
        Objects.requireNonNull(holder);
        if (user != null) {
            holder.openUser(user);
        }
    }
}
