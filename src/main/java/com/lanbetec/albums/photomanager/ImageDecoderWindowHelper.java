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
        // Content may extend into the cutout on every edge.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // Decoded bitmaps are immutable and live in graphics memory.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Content extends into cutouts on the short edges only.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // The pixels stay in ordinary memory.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
