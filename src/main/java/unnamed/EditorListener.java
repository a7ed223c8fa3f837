package unnamed;

/**
 * Told by the editor when the user changes tool or saves.
 */
public interface EditorListener {
    void onToolChanged();
}
