package unnamed;

/**
 * The type of EditImageActivity.adHandler; its callers cast it to ActivityEditorListener.
 */
public interface EditorListener {
}
