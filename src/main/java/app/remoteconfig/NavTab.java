package app.remoteconfig;

import com.codes.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.user.UserSettings;
import app.drawer.NavigationBar;

/**
 * A section of the app as the configuration's nav tabs and the get_section call give it: its id,
 * title, icons, colour or external link, and, once loaded, its header and items.
 */
public class NavTab implements java.io.Serializable {
    private String section;
    private String title;
    private String link;
    private String color;
    private boolean animateIcon;
    private boolean loginRequired;
    private Map<String, String> icons;
    private Map<String, String> authenticatedIcons;
    private List<CODESContentObject> headers = new ArrayList<>();
    private List<CODESContentObject> items = new ArrayList<>();
    private NavigationBar nav;
    private ContentItem contentItem = new ContentItem();

    public enum IconType {
        ICON("icon"),
        ICON_SELECTED("icon_selected"),
        ICON_BACK("icon_back");

        public final String key;

        IconType(String key) {
            this.key = key;
        }
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getColor() {
        return color;
    }

    public boolean isAnimateIcon() {
        return animateIcon;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    /** The icon name of that type, from the signed-in set when the user is signed in. */
    public String getAuthenticatedIconByType(IconType type) {
        if (UserSettings.isLoggedIn() && authenticatedIcons != null && authenticatedIcons.get(type.key) != null) {
            return authenticatedIcons.get(type.key);
        }
        return icons == null ? null : icons.get(type.key);
    }

    public List<CODESContentObject> getHeaders() {
        return headers;
    }

    public List<CODESContentObject> getItems() {
        return items;
    }

    /** How the section shows its items. */
    public ContentItem getContentItem() {
        return contentItem;
    }

    public NavigationBar getNav() {
        return nav;
    }

    public void setNav(NavigationBar nav) {
        this.nav = nav;
    }
}
