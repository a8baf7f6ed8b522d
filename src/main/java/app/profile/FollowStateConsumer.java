package app.profile;

import com.codes.entity.profile.UserSocial;

import java.util.function.Consumer;

/**
 * A follow or unfollow went through: the following flag flips, the followers count follows it and
 * the button shows the new state.
 */
public final class FollowStateConsumer implements Consumer<UserSocial> {
    public final UserProfileFragment profile;

    public FollowStateConsumer(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(UserSocial social) {
        social.setFollowing(!social.isFollowing());
        social.addFollowers(social.isFollowing() ? 1 : -1);
        profile.followersCountView.setText(social.getNumFollowers());
        new SocialBindingConsumer(profile).accept(social);
    }
}
