/*
 * Holds process-wide media state and helpers. There are four refresh flags and three cached lists,
 * all written by MediaScanner after a scan. There are MediaStore column projections for image and
 * video queries. There are also date helpers that compare calendar days in the default time zone.
 */
package com.lanbetec.albums.photomanager.media

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.lanbetec.albums.photomanager.model.FolderItems
import com.lanbetec.albums.photomanager.model.MediaItems
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MediaUtils {
    /**
     * MediaScanner sets each flag to false when a sync starts and to true after a non-empty load.
     */
    val refreshAdapter = MutableLiveData<Boolean>()
    val refreshRecenthAdapter = MutableLiveData<Boolean>()
    val refresFilehAdapter = MutableLiveData<Boolean>()
    val refresFolderhAdapter = MutableLiveData<Boolean>()

    /**
     * This is set to true when a scan finds no recent items, and nothing in this object clears it.
     */
    var refreshdata = false


    /**
     * These lists stay null until the first scan finishes.
     */
    var mediaList: List<MediaItems>? = null
    var newRecentGroupList: List<Any>? = null
    var folderList: List<FolderItems>? = null


    val projectionImage = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.TITLE
    )

    /**
     * This differs from projectionImage by adding the DURATION and RESOLUTION columns.
     */
    val projectionVideo = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.RESOLUTION,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.TITLE
    )




    fun formatDate(date: Date): String {
        // A new formatter is made on each call, because SimpleDateFormat instances are not safe to
        // share across threads. The pattern gives a two-digit day, a short month name in the
        // default locale and a four-digit year.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return dateFormat.format(date)
    }
    fun isSameDate(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2

        // Fields are read in the default time zone, so instants one minute apart across midnight
        // count as different days.
        val year1 = calendar1[Calendar.YEAR]
        val month1 = calendar1[Calendar.MONTH]
        val day1 = calendar1[Calendar.DAY_OF_MONTH]

        val year2 = calendar2[Calendar.YEAR]
        val month2 = calendar2[Calendar.MONTH]
        val day2 = calendar2[Calendar.DAY_OF_MONTH]

        return year1 == year2 && month1 == month2 && day1 == day2
    }
    fun isToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        val targetDate = Calendar.getInstance()
        targetDate.time = date

        // Matching YEAR and DAY_OF_YEAR is equivalent to matching the full calendar date.
        return today[Calendar.YEAR] == targetDate[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == targetDate[Calendar.DAY_OF_YEAR]
    }
    fun isYesterday(date: Date): Boolean {
        val yesterday = Calendar.getInstance()
        val targetDate = Calendar.getInstance()
        targetDate.time = date

        // On the first day of a year, this rolls back to the last day of the previous year and
        // lowers YEAR, so the comparison still holds.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)

        return yesterday[Calendar.YEAR] == targetDate[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == targetDate[Calendar.DAY_OF_YEAR]
    }

}
