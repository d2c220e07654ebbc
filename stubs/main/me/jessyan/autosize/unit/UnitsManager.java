/*
 * Stores the unit settings; each setter returns this for chaining.
 */
package me.jessyan.autosize.unit;

/**
 * Stand-in for the screen-scaling library's units settings: keeps them.
 */
public final class UnitsManager {

    public boolean supportDP = true;
    public boolean supportSP = true;
    public Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean support) {
        supportDP = support;
        return this;
    }

    public UnitsManager setSupportSP(boolean support) {
        supportSP = support;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits subunits) {
        supportSubunits = subunits;
        return this;
    }
}
