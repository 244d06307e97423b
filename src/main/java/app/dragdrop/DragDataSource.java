/*
 * Declares what a drag source supplies: clip description, content and data URIs, local state, and
 * a drag-end callback.
 */
package app.dragdrop;

import android.content.ClipDescription;
import android.net.Uri;

public interface DragDataSource {
    ClipDescription getClipDescription();
    Uri getContentUri();
    Uri getDataUri();
    Object getLocalState();

    void onDragEnded();
}
