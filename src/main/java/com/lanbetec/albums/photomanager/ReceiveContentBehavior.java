/*
 * Handles received content by returning the given ContentInfoCompat unchanged, so none of it is
 * consumed here and all of it is left for the caller.
 */
package com.lanbetec.albums.photomanager;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ReceiveContentBehavior implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
        return contentInfoCompat;
    }
}
