/*
 * Singleton facade over CloudModule: each method fetches the module from
 * DorbevoServiceManager.createRestV2 and forwards its arguments unchanged, returning the Retrofit
 * Observable or Call for the caller to run. Only the upload method does work of its own, turning a
 * File into a request body. Two methods, for log presign URLs and in-app file lists, check for a
 * missing module and answer with a default response instead.
 */
package com.lp.network.cloud;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.aws.AwsFileListResult;
import com.lp.network.base.bean.entity.aws.AwsFilePreSign;
import com.lp.network.base.bean.entity.aws.AwsTokenResult;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class CloudService {
    /**
     * volatile is needed for the double-checked locking in getService, so a thread that sees a
     * non-null value also sees the constructed object.
     */
    private  static volatile CloudService mService;

    public static CloudService getService() {
        if (mService == null) {
            synchronized (CloudService.class) {
                if (mService == null) {
                    mService = new CloudService();
                }
            }
        }
        return mService;
    }

    /**
     * Called by every method, so the module comes from the manager's current REST client each
     * time; methods without the null check used below would throw NullPointerException if it
     * returned null.
     */
    private CloudModule getModule(){
        return DorbevoServiceManager.getInstance().createRestV2(CloudModule.class);
    }

    public Observable<BaseResponse<AwsTokenResult>> getAwsToken(String deviceId,String uid){
        return getModule().getAwsToken(deviceId,uid);
    }

    public Observable<BaseResponse<AwsFileListResult>> getFileList(String deviceid, String uid
            ,String fileDate,int bindType){
        return getModule().getFileList(deviceid,uid,fileDate,bindType);
    }

    /**
     * filesize is an int, so sizes above Integer.MAX_VALUE bytes, about 2 GB, cannot be passed.
     */
    public Observable<BaseResponse<AwsFilePreSign>> getUploadFilePresignUrl(String deviceid,
                                                                            String uid,
                                                                            String username,
                                                                            long startTime,
                                                                            String filetype,
                                                                            int filesize,
                                                                            int expiration){
        return getModule().getUploadFilePresignUrl(deviceid,uid,username,startTime,filetype,filesize,expiration);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getDownloadFilePresignUrl(String deviceid,
                                                                              String uid,
                                                                              long startTime,
                                                                              String filetype,
                                                                              int expiration,
                                                                              int bindType){
        return  getModule().getDownloadFilePresignUrl(deviceid,uid,startTime,filetype,expiration,bindType);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getPhotoUploadPresignUrl(String uid, String username, String filename, int filesize){
        return getModule().getPhotoUploadPresignUrl(uid,username,filename,filesize);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getPhotoDownloadPresignUrl(String uid,String filename){
        return getModule().getPhotoDownloadPresignUrl(uid,filename);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getPackPresignUrl(String deviceId,
                                                                      String type,
                                                                      String product,
                                                                      String version,
                                                                      String packageName){

        return getModule().getPackPresignUrl(deviceId,type,product,version,packageName);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getFeedbackUploadPresignUrl(String uid, String username, String filename, int filesize){
        return getModule().getFeedbackUploadPresignUrl(uid,username,filename,filesize);
    }

    public Call<ResponseBody> upLoadFileToCloud(String url, String contentType, String tags, File file){
        // The file's bytes are read when the request is sent, not here, so the file must still
        // exist at that time; contentType sets both the body's media type and the Content-Type
        // header.
        RequestBody body=RequestBody.create(MediaType.parse(contentType),file);
        return getModule().upLoadFileToCloud(url,contentType,tags,body);
    }

    public Observable<BaseResponse<AwsFilePreSign>> getLogUploadPresignUrl(String uid, String username, String filename, int filesize){
        CloudModule module=getModule();
        if(module==null){
            // Observable.just emits this one empty BaseResponse and completes, so subscribers get
            // a default reply, not an error, when no module is available; no request is made.
            return Observable.just(new BaseResponse<AwsFilePreSign>());
        }
        return module.getLogUploadPresignUrl(uid,username,filename,filesize);
    }

    public Observable<BaseResponse<AwsFileListResult>> getFileListInApp(String deviceid, String uid
            ,String fileDate,int bindType){
        CloudModule module=getModule();
        if(module==null){
            // Same fallback as for log presign URLs: one empty BaseResponse and no network call.
            return Observable.just(new BaseResponse<AwsFileListResult>());
        }
        return module.getFileListInApp(deviceid,uid,fileDate,bindType);
    }

}
