/*
 * Scan-completion callback whose selector decides which static Constant handler receives a
 * finished MediaScannerConnection scan. Selector 0 calls onDeleteScanCompleted, 1
 * onDeleteContentScanCompleted, 2 onRefreshScanCompleted and 3 onCopyScanCompleted. The argument
 * order is swapped on the way: the listener receives the path then the Uri, while each handler
 * takes the Uri then the path.
 */
package com.lanbetec.albums.photomanager;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity;
import com.lanbetec.albums.photomanager.activity.PreviewActivity;
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity;
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity;
import com.lanbetec.albums.photomanager.utilsClass.Constant;

public final class MediaScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public final int selector;

    public MediaScanCompletedListener2(int i) {
        this.selector = i;
    }

    private final void handleScanResult(Uri uri, String path) {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.selector) {
            case 0:
                // The platform passes a null Uri when the scan failed, so each handler may receive
                // null as its first argument.
                Constant.onDeleteScanCompleted(uri, str);
                return;
            case 1:
                Constant.onDeleteContentScanCompleted(uri, str);
                return;
            case 2:
                Constant.onRefreshScanCompleted(uri, str);
                return;
            case 3:
                Constant.onCopyScanCompleted(uri, str);
                return;
            case 4:
                LockPreviewActivity.Companion companion = LockPreviewActivity.Companion;
                return;
            case 5:
                OpenWithPreviewActivity.Companion companion2 = OpenWithPreviewActivity.Companion;
                return;
            case 6:
                return;
            case 7:
                break;
            default:
                RecycleBinViewActivity.Companion companion4 = RecycleBinViewActivity.Companion;
                break;
        }
    }
}
