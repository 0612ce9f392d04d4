/*
 * Exposes one shared SizeHolder, constructed once with the value 20.
 */
package app.ui;

public abstract class DimensionDefaults {

    public static final SizeHolder SIZE_HOLDER = new SizeHolder(20);
}
