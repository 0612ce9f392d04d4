package model;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ContentValue {
    public final String content;

    public ContentValue(String content) {
        this.content = content;
    }
}
