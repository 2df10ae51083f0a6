/*
 * Contract for objects that store a SurfaceTexture and accept an ISurfaceTextureHost alongside it.
 */
package com.lanbetec.albums.photomanager.media;

import android.graphics.SurfaceTexture;

import tv.danmaku.ijk.media.player.ISurfaceTextureHost;

public interface ISurfaceTextureHolder {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTextureHost(ISurfaceTextureHost surfaceTextureHost);
}
