/*
 * Immutable pair of strings set once by the constructor; DensityUtil builds one per JSON entry.
 */
package items;

/**
 * One promoted app of the main screen's promotion panel: its icon and its store link.
 */
public final class ListItem {
    public final String imageUrl;
    public final String link;

    public ListItem(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
