// Stand-in for ijkplayer's ISurfaceTextureHost (tv.danmaku.ijk.media.player), which is not served:
// the app only names the type (media/ISurfaceTextureHolder) and calls none of its members.
package tv.danmaku.ijk.media.player;

public interface ISurfaceTextureHost {
}
