/*
 * A single call from a tool fragment back to its host, asking it to undo.
 */
package editor;

/**
 * Callback a tool fragment holds back to the editor host.
 */
public interface EditorCallback {
    void undo();
}
