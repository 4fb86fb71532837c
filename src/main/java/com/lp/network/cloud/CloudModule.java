/*
 * Retrofit declarations for the cloud storage API: an AWS token for a device and user, lists of
 * stored files for a device on a given date, and presigned URLs for uploading or downloading
 * device files, user photos, feedback and log files, and for fetching packages. Calls returning
 * Observables reply in a BaseResponse envelope, while the final upload method returns a raw Call
 * that sends a file body with PUT to an absolute URL given by the caller.
 */
package com.lp.network.cloud;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.aws.AwsFileListResult;
import com.lp.network.base.bean.entity.aws.AwsFilePreSign;
import com.lp.network.base.bean.entity.aws.AwsTokenResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CloudModule {

    @GET("get_awstoken")
    Observable<BaseResponse<AwsTokenResult>> getAwsToken(@Query("deviceid") String deviceid, @Query("userid") String uid);

    /**
     * Same query parameters as getFileListInApp below but a different path; bindtype is sent as
     * the decimal text of the int.
     */
    @GET("fileinfo_fetch")
    Observable<BaseResponse<AwsFileListResult>> getFileList(@Query("deviceid") String deviceid, @Query("userid") String uid
            ,@Query("filedate")String fileDate,@Query("bindtype")int bindType);

    @GET("app/fetch/file_event")
    Observable<BaseResponse<AwsFileListResult>> getFileListInApp(@Query("deviceid") String deviceid, @Query("userid") String uid
            ,@Query("filedate")String fileDate,@Query("bindtype")int bindType);

    /**
     * Every argument becomes a query parameter, so the server receives the start time, file type,
     * size and expiration alongside the device and user ids; Retrofit leaves out any String
     * parameter passed as null.
     */
    @GET("fileput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getUploadFilePresignUrl(@Query("deviceid") String deviceid,
                                                                     @Query("userid") String uid,
                                                                     @Query("username") String username,
                                                                     @Query("starttime")long startTime,
                                                                     @Query("filetype") String filetype,
                                                                     @Query("filesize")int filesize,
                                                                     @Query("expiration")int expiration);


    /**
     * Unlike the upload call this takes bindtype and no username.
     */
    @GET("fileget_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getDownloadFilePresignUrl(@Query("deviceid") String deviceid,
                                                                       @Query("userid") String uid,
                                                                       @Query("starttime")long startTime,
                                                                       @Query("filetype") String filetype,
                                                                       @Query("expiration")int expiration,
                                                                       @Query("bindtype")int bindType);

    @GET("photoput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getPhotoUploadPresignUrl(@Query("userid") String uid,
                                                                      @Query("username") String username,
                                                                      @Query("filename")String filename,
                                                                      @Query("filesize") int filesize);

    @GET("photoget_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getPhotoDownloadPresignUrl(@Query("userid") String uid,
                                                                        @Query("filename") String filename);

    /**
     * packageName is sent under the query name package; all five values are strings.
     */
    @GET("packget_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getPackPresignUrl(@Query("deviceid")String deviceId,
                                                               @Query("type")String type,
                                  @Query("product")String product,
                                  @Query("version")String version,
                                  @Query("package")String packageName);

    @GET("feedbackput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getFeedbackUploadPresignUrl(@Query("userid") String uid,
                                                                         @Query("username") String username,
                                                                         @Query("filename") String filename,
                                                                         @Query("filesize")int filesize);

    /**
     * The path carries an app/ prefix, unlike the other presign endpoints.
     */
    @GET("app/logput_presignurl")
    Observable<BaseResponse<AwsFilePreSign>> getLogUploadPresignUrl(@Query("userid") String uid,
                                                                    @Query("username") String username,
                                                                    @Query("filename") String filename,
                                                                    @Query("filesize")int filesize);

    @Headers("x-amz-server-side-encryption:AES256")
    @PUT
    Call<ResponseBody> upLoadFileToCloud(@Url String url,@Header("Content-Type")String contentType,
                                         @Header("x-amz-tagging")String tags, @Body RequestBody body);

}
