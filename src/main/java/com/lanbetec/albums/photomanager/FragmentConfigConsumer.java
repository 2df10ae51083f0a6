/*
 * Relays one kind of activity-level event to a FragmentManager, with type fixing the kind: 0 for a
 * Configuration, 1 for an Integer, 2 for multi-window changes and any other value for
 * picture-in-picture changes. Each branch first calls manager.Oooo0o() and drops the event when it
 * returns false, and each forwarding call passes false as its last argument. The object given to
 * accept must be the class that the type's case casts it to.
 */
package com.lanbetec.albums.photomanager;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentConfigConsumer implements Consumer {
    public final FragmentManager manager;
    public final int type;

    public FragmentConfigConsumer(FragmentManager fragmentManager, int i) {
        this.type = i;
        this.manager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Configuration configuration = (Configuration) obj;
                FragmentManager fragmentManager = this.manager;
                if (fragmentManager.Oooo0o()) {
                    fragmentManager.OooO(false, configuration);
                }
                break;
            case 1:
                Integer num = (Integer) obj;
                FragmentManager fragmentManager2 = this.manager;
                // Only the exact value 80 is forwarded; any other Integer, for example 60, is
                // ignored even when Oooo0o() is true.
                if (fragmentManager2.Oooo0o() && num.intValue() == 80) {
                    fragmentManager2.OooOOO0(false);
                }
                break;
            case 2:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) obj;
                FragmentManager fragmentManager3 = this.manager;
                if (fragmentManager3.Oooo0o()) {
                    fragmentManager3.OooOOO(multiWindowModeChangedInfo.OooO00o, false);
                }
                break;
            default:
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) obj;
                FragmentManager fragmentManager4 = this.manager;
                if (fragmentManager4.Oooo0o()) {
                    fragmentManager4.OooOOoo(pictureInPictureModeChangedInfo.OooO00o, false);
                }
                break;
        }
    }
}
