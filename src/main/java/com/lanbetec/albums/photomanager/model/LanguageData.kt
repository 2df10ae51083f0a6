package com.lanbetec.albums.photomanager.model

/**
 * One row of the language list; icon is a drawable id.
 */
data class LanguageData(
    val title: String,
    val desc: String,
    val langCode: String,
    val icon: Int,
    var isSelected: Boolean
)
