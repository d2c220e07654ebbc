package me.jessyan.autosize.unit;

/**
 * Stand-in for the screen-scaling library's sub-units.
 */
public enum Subunits {
    NONE, PT, IN, MM
}
