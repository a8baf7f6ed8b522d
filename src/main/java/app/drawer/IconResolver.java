/*
 * Maps an item link to a drawable in three steps: first the menu's iconMap, then the search icon
 * for links containing "search", otherwise null, which the Optional in getItemIcon replaces with
 * its fallback.
 */
package app.drawer;

import androidx.annotation.DrawableRes;

import com.ammo.runtime.tv.R;

import java.util.function.Function;

public final class IconResolver implements Function<String,Integer> {

    public final SideMenuDrawer menu;

    public IconResolver(SideMenuDrawer menu) {
        this.menu = menu;
    }

    @Override
    public final Integer apply(String link) {
        @DrawableRes Integer resource = menu.iconMap.get(link);
        if(resource == null && link.contains("search")){
            resource = R.drawable.feature_search_tvos;
        }
        return  resource;
    }
}
