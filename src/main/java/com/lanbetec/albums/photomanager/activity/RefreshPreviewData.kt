/*
 * Fills the info texts for the current item, tints the favorite icon by a DAO lookup, sets the
 * second bar by media type and source, and rebuilds the shared video-only list.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.core.view.isVisible

internal fun PreviewActivity.refreshPreviewData(firstText: String, thirdText: String) {
    binding.firstText.text = firstText
    binding.thirdText.text = thirdText
    binding.secondText.text = currentMediaFile!!.name
    if ((videoDao.getFavoriteById(PreviewActivity.currentMediaItem!!.storageId.toLong()) != null))
        setIconTint(true)
    else
        setIconTint(false)

    if (PreviewActivity.currentMediaItem!!.mediaType.equals("VIDEO")) {
        binding.secondBar.isVisible = false
    } else {
        when (from) {
            // Folder mode leaves the bar as it is
            "Folder" -> {}
            "Favorite" -> binding.secondBar.isVisible = false
            else -> binding.secondBar.isVisible = true
        }
    }
    // The shared list holds only the videos from mediaItems, e.g. 2 videos among 5 items gives 2
    // entries.
    PreviewActivity.mediaItemList.clear()
    val filteredVideos = mediaItems.filter { it.mediaType == "VIDEO" }
    PreviewActivity.mediaItemList.addAll(filteredVideos)
    binding.viewPager.setCurrentItem(PreviewActivity.currentPosition)
}
