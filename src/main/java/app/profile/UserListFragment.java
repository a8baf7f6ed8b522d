package app.profile;

import com.codes.entity.UserInfo;

/**
 * A user's followers, or the users they follow, as rows from the server (get_followers,
 * get_following).
 */
public class UserListFragment extends SectionFragment {
    public enum DisplayType { FOLLOWERS, FOLLOWING }

    @Override
    public void load() {
        DisplayType type = (DisplayType) getArguments().getSerializable("key_display_type");
        UserInfo user = (UserInfo) getArguments().getSerializable("key_user_info");
        load(type == DisplayType.FOLLOWERS ? "get_followers" : "get_following", "id", user == null ? null : user.getId());
    }
}
