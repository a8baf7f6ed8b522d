package app.remoteconfig;

/**
 * A menu entry of the configuration: its icon name, title and link.
 */
public class NavItem implements java.io.Serializable {
    private String icon;
    private String title;
    private String link;
    private String description;

    public NavItem(String icon, String title, String link, String description) {
        this.icon = icon;
        this.title = title;
        this.link = link;
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
