package g.l.a.a;

/**
 * Stand-in for the slide-back library's settings: kept as given.
 */
public final class c {

    public final float a;
    public final int b, c, d, e, f;

    public c(float a, int b, int c, int d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
