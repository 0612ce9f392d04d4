/*
 * Takes a string at construction and keeps nothing from it.
 */
package model;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class ContentValue {
    public ContentValue(String content) {
    }
}
