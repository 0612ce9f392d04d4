/*
 * A single-method interface with the same signature as EditorCallback, but a separate type.
 */
package editor;

/**
 * Told when a tool fragment has closed itself, so the host can drop its back-stack tag.
 */
public interface UndoListener {
    void undo();
}
