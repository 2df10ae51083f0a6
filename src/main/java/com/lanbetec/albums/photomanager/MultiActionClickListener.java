/*
 * Serves click handling for several unrelated screens from one class: type picks the screen and
 * target is cast to that screen's class, so a target of the wrong class throws ClassCastException
 * on click. Types 0 and 1 perform a back action, types 2 and 5 toggle on-screen controls, types 3,
 * 4 and 6 start a video player activity for the fragment's videoPath and position, and any other
 * type forwards to VideoPlayActivity.onResizeClick. Each case returns or is last, so no case runs
 * another's code.
 */
package com.lanbetec.albums.photomanager;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.lanbetec.albums.photomanager.activity.CreateMoveActivity;
import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity;
import com.lanbetec.albums.photomanager.activity.PreviewActivity;
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity;
import com.lanbetec.albums.photomanager.fragment.OpenWithImageFragment;
import com.lanbetec.albums.photomanager.fragment.OpenWithVideoFragment;
import com.lanbetec.albums.photomanager.fragment.PreviewVideoFragment;
import com.lanbetec.albums.photomanager.fragment.RecycleImageFragment;
import com.lanbetec.albums.photomanager.fragment.RecycleVideoFragment;
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity;
import com.lanbetec.albums.photomanager.lock.LockVideoPlayActivity;
import com.lanbetec.albums.photomanager.player.TrashVideoPlayActivity;
import com.lanbetec.albums.photomanager.player.VideoPlayActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    ComponentActivity activity = (CreateMoveActivity) target;
                    CreateMoveActivity.Companion companion = CreateMoveActivity.Companion;
                    // Going through the OnBackPressedDispatcher lets enabled back callbacks
                    // registered on the activity handle the press before the default behaviour.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 1:
                {
                    LockPasswordActivity activity = (LockPasswordActivity) target;
                    LockPasswordActivity.Companion companion = LockPasswordActivity.Companion;
                    // Here the activity's own onBackPressed is called directly, so any override in
                    // LockPasswordActivity runs.
                    activity.onBackPressed();
                    return;
                }
            case 2:
                {
                    OpenWithImageFragment fragment = (OpenWithImageFragment) target;
                    OpenWithImageFragment.Companion companion = OpenWithImageFragment.Companion;
                    // isPermissionGranted and isDeleting are static flags on
                    // OpenWithPreviewActivity, so clearing them here is seen by every reader; the
                    // slideshow stops only when the flag was set, but controls toggle on every
                    // click.
                    if (OpenWithPreviewActivity.isPermissionGranted) {
                        OpenWithPreviewActivity.isDeleting = false;
                        OpenWithPreviewActivity.isPermissionGranted = false;
                        fragment.stopSlideShow();
                    }
                    fragment.toggleControls();
                    return;
                }
            case 3:
                {
                    OpenWithVideoFragment fragment = (OpenWithVideoFragment) target;
                    OpenWithVideoFragment.Companion companion = OpenWithVideoFragment.Companion;
                    // Cases 3, 4 and 6 put the same five extras; only the player class and flags
                    // differ, so a change to these keys must be made in each launch.
                    Intent intent = new Intent(fragment.getContext(), VideoPlayActivity.class);
                    intent.putExtra("callBollen", true);
                    intent.putExtra("isMute", false);
                    intent.putExtra("videoPath", fragment.videoPath);
                    intent.putExtra("from", "AllVideosFragment");
                    intent.putExtra("position", fragment.position);
                    // 335544320 is 268435456 plus 67108864, the two values the locked branch adds
                    // in separate calls, so every launch here ends with the same flags.
                    intent.addFlags(335544320);
                    fragment.startActivity(intent);
                    return;
                }
            case 4:
                {
                    PreviewVideoFragment fragment = (PreviewVideoFragment) target;
                    PreviewVideoFragment.Companion companion = PreviewVideoFragment.Companion;
                    // Locked media plays in the lock player, everything else in the regular one.
                    if (HomeActivity.Companion.getPendingPermissionCheck()) {
                        Intent intent = new Intent(fragment.getContext(), LockVideoPlayActivity.class);
                        intent.putExtra("callBollen", true);
                        intent.putExtra("isMute", false);
                        intent.putExtra("videoPath", fragment.videoPath);
                        intent.putExtra("from", "AllVideosFragment");
                        intent.putExtra("position", fragment.position);
                        // These two addFlags calls combine by bitwise OR into 335544320.
                        intent.addFlags(67108864);
                        intent.addFlags(268435456);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.getContext(), VideoPlayActivity.class);
                        intent.putExtra("callBollen", true);
                        intent.putExtra("isMute", false);
                        intent.putExtra("videoPath", fragment.videoPath);
                        intent.putExtra("from", "AllVideosFragment");
                        intent.putExtra("position", fragment.position);
                        intent.addFlags(335544320);
                        fragment.startActivity(intent);
                    }
                    return;
                }
            case 5:
                {
                    RecycleImageFragment fragment = (RecycleImageFragment) target;
                    RecycleImageFragment.Companion companion = RecycleImageFragment.Companion;
                    fragment.toggleSystemUi();
                    return;
                }
            case 6:
                {
                    RecycleVideoFragment fragment = (RecycleVideoFragment) target;
                    RecycleVideoFragment.Companion companion = RecycleVideoFragment.Companion;
                    // Trashed videos open in TrashVideoPlayActivity, with the same extras and
                    // flags as the other launches.
                    Intent intent = new Intent(fragment.getContext(), TrashVideoPlayActivity.class);
                    intent.putExtra("callBollen", true);
                    intent.putExtra("isMute", false);
                    intent.putExtra("videoPath", fragment.videoPath);
                    intent.putExtra("from", "AllVideosFragment");
                    intent.putExtra("position", fragment.position);
                    intent.addFlags(335544320);
                    fragment.startActivity(intent);
                    return;
                }
            default:
                // Any type above 6 or below 0 ends here, passing the target and the clicked view
                // to VideoPlayActivity.onResizeClick.
                VideoPlayActivity.onResizeClick((VideoPlayActivity) target, view);
        }
    }
}
