/*
 * Lists target platforms, each mapped to a lowercase slug. toString returns the slug, so PS4
 * formats as "ps4".
 */
package app.ads;

public enum Platform {

    FIRETV("firetv"),
    XBOXONE("xboxone"),
    XBOX360("xbox360"),
    PS3("ps3"),
    PS4("ps4"),
    SWITCH("switch"),
    SAMSUNG("samsung"),
    CHROMECAST("chromecast");
    public final String slug;

    Platform(String slug) {
        this.slug = slug;
    }

    @Override
    public String toString() {
        return slug;
    }

}
