package app.drawer;

import androidx.annotation.DrawableRes;

import com.ammo.runtime.tv.R;

import l.a.j0.g_2;

public final class IconResolver implements g_2<String,Integer> {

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
