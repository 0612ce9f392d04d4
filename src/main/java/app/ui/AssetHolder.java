/*
 * A single final reference, typed Object, so readers must cast value back to String[].
 */
package app.ui;

/** Holds one page's sticker paths (a String[]) for its adapter and its touch listener. */
public final class AssetHolder {
    public final Object value;

    public AssetHolder(Object value) {
        this.value = value;
    }
}
