/*
 * Lets the eraser tool bar ask its host to change mode by passing a mode string.
 */
package fragments;

/**
 * Host side of the eraser tool bar: switch the eraser mode ("magic", "manual", "repaire",
 * "onzoom").
 */
public interface EditModeListener {
    void switchEditMode(String mode);
}
