package app.profile;

import android.view.View;

import com.codes.entity.MetaItem;

import app.main.core.navigation.UserProfileNavigator;

/**
 * A tap on one of the profile's category chips opens what the category links to.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final UserProfileFragment profile;
    public final MetaItem category;

    public CategoryClickListener(UserProfileFragment profile, MetaItem category) {
        this.profile = profile;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        UserProfileNavigator.openContent(category);
    }
}
