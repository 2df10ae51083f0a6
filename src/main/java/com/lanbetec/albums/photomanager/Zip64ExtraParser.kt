/*
 * Callback run once per extra-field record of a zip entry, given the record's header id and data
 * size. It reads from the shared source and writes its results into Ref holders that the caller
 * owns. Header 0x0001 updates size, compressedSize and headerOffset. Header 0x000a skips four
 * bytes and walks the rest with ZipTimestampExtraParser. Other ids are not read here. zip64Seen
 * keeps its value across calls on the same holder, which is how a repeated 0x0001 record is
 * detected.
 */
package com.lanbetec.albums.photomanager

import java.io.IOException

import kotlin.Unit
import kotlin.jvm.internal.Ref

import okio.RealBufferedSource
import okio.internal.readExtra

class Zip64ExtraParser(
    val zip64Seen: Ref.BooleanRef,
    val minimumSize: Long,
    val size: Ref.LongRef,
    val source: RealBufferedSource,
    val compressedSize: Ref.LongRef,
    val headerOffset: Ref.LongRef,
    val modifiedTimeRef: Ref.ObjectRef<Any?>,
    val accessTimeRef: Ref.ObjectRef<Any?>,
    val createTimeRef: Ref.ObjectRef<Any?>,
) : (Int, Long) -> Unit {

    override fun invoke(headerId: Int, dataSize: Long) {
        when (headerId) {
            0x0001 -> {
                if (zip64Seen.element) {
                    throw IOException("bad zip: zip64 extra repeated")
                }
                zip64Seen.element = true
                // The length is checked before any read; for example, a dataSize of 8 against a
                // minimumSize of 16 throws.
                if (dataSize < minimumSize) {
                    throw IOException("bad zip: zip64 extra too short")
                }
                // Only fields holding 0xffffffff consume a value from source.OooO0o0(), and the
                // reads happen in the order size, compressedSize, headerOffset.
                size.element = if (size.element == 0xffffffffL) {
                    source.OooO0o0()
                } else {
                    size.element
                }
                compressedSize.element = if (compressedSize.element == 0xffffffffL) {
                    source.OooO0o0()
                } else {
                    0L
                }
                headerOffset.element = if (headerOffset.element == 0xffffffffL) {
                    source.OooO0o0()
                } else {
                    0L
                }
            }

            0x000a -> {
                if (dataSize < 4) {
                    throw IOException("bad zip: NTFS extra too short")
                }
                // After the four skipped bytes, the remaining dataSize - 4 bytes are walked as
                // nested records; for example, a dataSize of 36 leaves 32. The constructor that
                // takes modifiedTimeRef first selects mode 1.
                source.skip(4L)
                source.readExtra(
                    (dataSize - 4L).toInt(),
                    ZipTimestampExtraParser(
                        modifiedTimeRef,
                        source,
                        accessTimeRef,
                        createTimeRef
                    )
                )
            }
        }
    }
}
