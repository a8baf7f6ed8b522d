// Stand-in for the app build's outlined arithmetic: x is (total - spacing * gaps) / count.
package i.c.a.a;

public final class a {
    private a() {
    }

    public static int x(int spacing, int gaps, int total, int count) {
        return (total - spacing * gaps) / count;
    }
}
