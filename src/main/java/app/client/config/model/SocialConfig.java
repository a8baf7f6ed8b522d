package app.client.config.model;

import com.codes.entity.social.CODESCategory;

import java.util.List;
import java.util.Optional;

/**
 * The configuration's social part: whether posting is on, the kinds of post offered, in order, and
 * the category a new post starts in.
 */
public class SocialConfig {
    private boolean enabled;
    private List<String> postOptions;
    private CODESCategory defaultCategory;

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getPostOptions() {
        return postOptions;
    }

    public Optional<CODESCategory> getDefaultCategory() {
        return Optional.ofNullable(defaultCategory);
    }
}
