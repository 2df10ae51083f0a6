// Stand-in for iconify-entypo's EntypoModule (not served). The app registers the module but names no
// Entypo icon, so it declares none and its font is never loaded.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class EntypoModule implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-entypo.ttf";
    }

    @Override
    public Icon[] characters() {
        return new Icon[0];
    }
}
