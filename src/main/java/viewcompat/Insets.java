/*
 * An abstract type with a public InsetsImpl field and one abstract getter for the top system
 * window inset.
 */
package viewcompat;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public abstract class Insets {
    public InsetsImpl impl;

    public abstract int getSystemWindowInsetTop();
}
