/*
 * Empty class carrying only the @BindingBuildInfo annotation; it declares no behavior.
 */
package com.lanbetec.albums.photomanager;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
