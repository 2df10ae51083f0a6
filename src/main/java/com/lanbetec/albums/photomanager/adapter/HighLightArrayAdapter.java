/*
 * Plain ArrayAdapter of CharSequence items; its constructor only forwards context, layout resource
 * and items to the superclass.
 */
package com.lanbetec.albums.photomanager.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class HighLightArrayAdapter extends ArrayAdapter<CharSequence> {

    public HighLightArrayAdapter(Context context, int layout, CharSequence[] arraySequence){
        super(context, layout, arraySequence);
    }

}
