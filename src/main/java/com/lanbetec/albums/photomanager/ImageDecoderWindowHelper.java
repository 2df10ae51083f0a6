package com.lanbetec.albums.photomanager;

import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;
import android.view.WindowManager;

public final class ImageDecoderWindowHelper {
    /**
     * The arguments arrive as pid, uid, name but are passed on as name, pid, uid.
     */
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String str) {
        return new MediaSessionManager.RemoteUserInfo(str, pid, uid);
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS: content may extend into the cutout on every
        // edge.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // 3 is ALLOCATOR_HARDWARE, so decoded bitmaps are immutable and live in graphics memory.
        imageDecoder.setAllocator(3);
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES: content extends into cutouts on the
        // short edges only.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 is ALLOCATOR_SOFTWARE, which keeps the pixels in ordinary memory.
        imageDecoder.setAllocator(1);
    }
}
