/*
 * Declares the Retrofit endpoints, all relative to "Public/v9/" under the base URL set in
 * ApiService.init. The operation is chosen by a "service" parameter rather than by the path.
 * Generic calls send a parameter map as form fields (POST) or as a query string (GET), and one GET
 * variant also sets a Cache-Control request header. Upload calls send multipart bodies, and each
 * method returns Call<BaseResponse>.
 */
package com.ellano.zhicheng.html.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IApiService {
    String API_URL_V9 = "Public/v9/";

    /**
     * 中枢通用接口
     */
    @POST(API_URL_V9)
    @FormUrlEncoded
    Call<BaseResponse> requestCommonApiPostV9(@FieldMap Map<String, String> requestMap);

    @GET(API_URL_V9)
    Call<BaseResponse> requestCommonApiGetV9(@QueryMap Map<String, String> requestMap);

    @GET(API_URL_V9)
    Call<BaseResponse> requestCommonApiGetV9(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, String> requestMap);

    /**
     * 上传图片
     */
    @POST(API_URL_V9 + "?service=UserUpload.UploadPicture")
    Call<BaseResponse> uploadPicture(@QueryMap Map<String, String> signMap, @Body MultipartBody body);

    @POST(API_URL_V9 + "?service=UserUpload.UploadPicture")
    Call<BaseResponse> uploadPicture(@Query("service") String service, @Query("user_id") int userId,
                                     @Query("token") String token, @Query("category_id") int categoryId,
                                     @Query("description") String description, @Body MultipartBody body);
    /**
     * 上传图片
     */
    @POST(API_URL_V9 + "?service=User_User_Info.EditAvatar")
    Call<BaseResponse> uploadPicture(@Query("r") String signature, @Body MultipartBody body);


    @POST(API_URL_V9 + "?service=User_User_Info.EditAvatar")
    @Multipart
    Call<BaseResponse> avatarUpload(@PartMap Map<String, RequestBody> params);

}
