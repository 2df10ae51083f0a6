/*
 * Callback for zip extra-field records that fills three shared time holders. It runs in one of two
 * modes, fixed by which public constructor built it. Mode 0 is chosen when source comes first and
 * reads header 0x5455 as a flag byte followed by one value per set flag. Mode 1 is chosen when
 * modifiedTimeRef comes first and reads a 24-byte attribute tag 0x0001 as three values. The
 * constructors differ only in argument order, so swapping the first two arguments switches the
 * mode, and both modes ignore all other header ids.
 */
package com.lanbetec.albums.photomanager

import java.io.IOException

import kotlin.jvm.internal.Ref

import okio.RealBufferedSource

class ZipTimestampExtraParser private constructor(
    val mode: Int,
    val modifiedTimeRef: Ref.ObjectRef<Any?>,
    val source: RealBufferedSource,
    val accessTimeRef: Ref.ObjectRef<Any?>,
    val createTimeRef: Ref.ObjectRef<Any?>,
) : (Int, Long) -> Unit {

    // Reads the NTFS extra field's attribute tag 0x0001
    constructor(
        modifiedTimeRef: Ref.ObjectRef<Any?>,
        source: RealBufferedSource,
        accessTimeRef: Ref.ObjectRef<Any?>,
        createTimeRef: Ref.ObjectRef<Any?>,
    ) : this(1, modifiedTimeRef, source, accessTimeRef, createTimeRef)

    // Reads the extended timestamp extra field
    constructor(
        source: RealBufferedSource,
        modifiedTimeRef: Ref.ObjectRef<Any?>,
        accessTimeRef: Ref.ObjectRef<Any?>,
        createTimeRef: Ref.ObjectRef<Any?>,
    ) : this(0, modifiedTimeRef, source, accessTimeRef, createTimeRef)

    override fun invoke(headerId: Int, dataSize: Long) {
        when (mode) {
            0 -> {
                if (headerId == 0x5455) {
                    if (dataSize < 1) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val flags = source.readByte().toInt()
                    // Bit 1 marks the modified time, bit 2 the access time and bit 4 the creation
                    // time; for example, flags 5 sets mtime and ctime.
                    val mtime = (flags and 1) == 1
                    val atime = (flags and 2) == 2
                    val ctime = (flags and 4) == 4
                    // The required size is the flag byte plus four bytes per set flag; flags 7
                    // need 13 bytes, so a dataSize of 9 throws.
                    var bytesRemaining = 1L
                    if (mtime) bytesRemaining += 4
                    if (atime) bytesRemaining += 4
                    if (ctime) bytesRemaining += 4
                    if (dataSize < bytesRemaining) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    if (mtime) {
                        modifiedTimeRef.element = source.OooO0OO()
                    }
                    if (atime) {
                        accessTimeRef.element = source.OooO0OO()
                    }
                    if (ctime) {
                        createTimeRef.element = source.OooO0OO()
                    }
                }
            }

            else -> {
                if (headerId == 0x0001) {
                    // A non-null modifiedTimeRef is taken as a repeat of this tag, so the holder
                    // must be null when a new entry's extra data is walked.
                    if (modifiedTimeRef.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    if (dataSize != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The three values are read in a fixed order: modified, then access, then
                    // creation.
                    modifiedTimeRef.element = source.OooO0o0()
                    accessTimeRef.element = source.OooO0o0()
                    createTimeRef.element = source.OooO0o0()
                }
            }
        }
    }
}
