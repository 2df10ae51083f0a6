/*
 * Declares no fields or methods, so it supplies no binding id constants.
 */
package com.lanbetec.albums.photomanager;

public class BR {

}
