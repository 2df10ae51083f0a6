/*
 * Declares one Retrofit call that POSTs a form-encoded account_name field to index.php, resolved
 * against the client's base URL, and parses the reply into Gallery_More_app.
 */
package com.lanbetec.albums.photomanager.ads.moregetdata;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GaleryAPIInterface {

    @FormUrlEncoded
    @POST("index.php")
    Call<Gallery_More_app> getmore_list(
            @Field(value = "account_name")String account_name
    );

}
