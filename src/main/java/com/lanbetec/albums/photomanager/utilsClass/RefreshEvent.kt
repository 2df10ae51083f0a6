/*
 * An empty class with no fields or members.
 */
package com.lanbetec.albums.photomanager.utilsClass

class RefreshEvent
