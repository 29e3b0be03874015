/*
 * Retrofit service that posts four form-encoded fields to the getRequestToken path, relative to
 * the creating Retrofit's base URL, and returns a Call parsed into Token.
 */
package com.syvovan.haojinhuo.wdl.net;

import com.syvovan.haojinhuo.wdl.ui.activity.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TokenApi {
    
    @Headers("Cache-Control: public, max-age=3600")
    @POST("index.php?s=/Api/User/getRequestToken")
    @FormUrlEncoded
    Call<Token> requsetToken(@Field("app_version") String app_version, @Field("app_type") String app_type, @Field("des_content") String des_content, @Field("user_id") String user_id);
}
