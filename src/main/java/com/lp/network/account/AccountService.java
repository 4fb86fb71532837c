package com.lp.network.account;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.entity.AccountResult;
import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.RefreshTokenResult;
import com.lp.network.base.bean.entity.RegisterResult;
import com.lp.network.base.bean.entity.SystemMessage;
import com.lp.network.base.bean.entity.TokenTimeResult;
import com.lp.network.base.bean.entity.UidResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.base.bean.entity.UserRefreshTokenResult;
import com.lp.network.base.bean.request.AutoLoginRequest;
import com.lp.network.base.bean.request.DelSystemMsgRequest;
import com.lp.network.base.bean.request.LoginRequest;
import com.lp.network.base.bean.request.RegisterRequest;
import com.lp.network.base.bean.request.RegisterSendRequest;
import com.lp.network.base.bean.request.RegisterVerifyRequest;
import com.lp.network.base.bean.request.ReportUserRequest;
import com.lp.network.base.bean.request.ResetPsdRequest;
import com.lp.network.base.bean.request.ThirdAccountBindRequest;
import com.lp.network.base.bean.request.ThirdAccountLoginRequest;
import com.lp.network.base.bean.request.UnBindRequest;
import com.lp.network.base.bean.request.UpdateMsgStatuesRequest;
import com.lp.network.base.bean.request.UpdateNicknameRequest;
import com.lp.network.base.bean.request.UpdatePasswordRequest;
import com.lp.network.base.bean.request.UpdatePsdRequest;
import com.lp.network.base.bean.request.UpdateUserPhotoRequest;
import com.lp.network.base.bean.request.UpdateUserRequest;
import com.lp.network.base.bean.request.UserDelRequest;
import com.lp.network.base.core.DorbevoServiceManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * @FileName:com.lp.network.account.AccountService
 * @Description:用户相关操作
 */

public class AccountService {
    /**
     * volatile is required by the double-checked locking below. Without it, another thread could
     * see a reference to an instance that is not fully built.
     */
    private static volatile AccountService mService;

    /**
     * Lazy singleton. The second null check inside the lock stops two threads that both passed the
     * first check from each creating an instance.
     */
    public static AccountService getService() {
        if (mService == null) {
            synchronized (AccountService.class) {
                if (mService == null) {
                    mService = new AccountService();
                }
            }
        }
        return mService;
    }

    /**
     * Each call asks DorbevoServiceManager for a V1 client proxy. The two account lookups further
     * down use createBrain instead.
     */
    private AccountModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(AccountModule.class);
    }
    /**
     * 下发注册验证码
     *
     * @param account     邮箱或者手机号
     * @param countryCode 国家区域码，中国是86 ，邮箱为""
     * @return
     */
    public Observable<BaseResponse> sendRegisterVerifyCode(String account, String countryCode) {
        RegisterSendRequest request = new RegisterSendRequest(account, countryCode);
        return getModule().sendRegisterVerifyCode(request.body);
    }

    /**
     * 校验注册验证码
     *
     * @param account      邮箱或者手机号
     * @param verifyCode   验证码
     * @return
     */
    public Observable<BaseResponse> checkRegisterVerifyCode(String account, String verifyCode) {
        RegisterVerifyRequest request = new RegisterVerifyRequest(account, verifyCode);
        return getModule().checkRegisterVerifyCode(request.body);
    }

    /**
     * 注册
     *
     * @param account      邮箱或者手机号
     * @param verifyType   账号类型，0为邮箱，1为手机号
     * @param password     密码md5加密
     * @param verifyCode   验证码，注册验证码，可为空
     * @param region       国家区域码，邮箱传空字符串
     * @return
     */
    public Observable<BaseResponse<RegisterResult>> register(String account, String password, int verifyType, String region, String verifyCode) {
        // Arguments are passed in the order the RegisterRequest constructor expects. Note that
        // this differs from the order listed in the Javadoc above.
        RegisterRequest request = new RegisterRequest(account, password, verifyType, region,verifyCode);
        return getModule().register(request.body);
    }

    /**
     * 注销用户
     *
     * @param uid uid
     * @return
     */
    public Observable<BaseResponse> deleteUser(String uid) {
        UserDelRequest userDelRequest = new UserDelRequest(uid);
        return getModule().deleteUser(userDelRequest.body);
    }

    /**
     * 登录
     *
     * @param account  账号
     * @param password 密码md5加密
     * @return
     */
    public Observable<BaseResponse<LoginResult>> login(String account, String password, String clientId, String clientSecret, float timezone, String firebaseRegId) {
        LoginRequest request = new LoginRequest(account,password,clientId,clientSecret,timezone,firebaseRegId);
        return getModule().login(request.body);
    }

    /**
     * 自动登录
     *
     * @param uid               uid
     * @param autologinRegister RefreshToken
     * @return
     */
    public Observable<BaseResponse> autoLogin(String uid, String autologinRegister) {
        AutoLoginRequest autoLoginRequest = new AutoLoginRequest(uid,autologinRegister);
        return getModule().autoLogin(autoLoginRequest.body);
    }

    /**
     * 忘记密码发送验证码
     *
     * @param account     邮箱或者手机号
     * @param countryCode 国家区域码，中国是86 ，邮箱为""
     * @return
     */
    public Observable<BaseResponse> sendForgetVerifyCode(String account, String countryCode) {
        // Reuses the registration request types; only the endpoint differs from
        // sendRegisterVerifyCode.
        RegisterSendRequest request = new RegisterSendRequest(account, countryCode);
        return getModule().sendForgetVerifyCode(request.body);
    }

    /**
     * 校验忘记密码验证码
     *
     * @param account    邮箱或者手机号
     * @param verifyCode 验证码
     * @return
     */
    public Observable<BaseResponse> checkForgetVerifyCode(String account, String verifyCode) {
        RegisterVerifyRequest request = new RegisterVerifyRequest(account, verifyCode);
        return getModule().checkForgetVerifyCode(request.body);
    }

    /**
     * 忘记密码，通过验证码重置密码
     *
     * @param account    用于登陆涂鸦APP使用的的账号
     * @param newPassword 新密码md5加密
     * @param verifyCode verifyCode
     * @param countryCode 国家区域码
     * @return
     */
    public Observable<BaseResponse> resetPasswordByCode(String account, String verifyCode, String newPassword, String countryCode) {
        // The method takes verifyCode before newPassword. Both are Strings, so swapped arguments
        // still compile and are sent in the wrong fields.
        ResetPsdRequest request = new ResetPsdRequest(account, verifyCode, newPassword, countryCode);
        return getModule().resetPasswordByCode(request.body);
    }

    /**
     * 登出
     *
     * @return
     */
    public Observable<BaseResponse> logout() {
        return getModule().logout();
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Observable<BaseResponse<UserInfoResult>> getUserInfo() {
        // If no module is available, this emits a BaseResponse with no data instead of failing, so
        // subscribers must handle an empty result. No other method here has this check.
        if (getModule() == null) {
            return Observable.just(new BaseResponse<UserInfoResult>());
        }
        return getModule().getUserInfo();
    }

    /**
     * 更新用户信息
     *
     * @param userName  用户名
     * @param sex       性别 0:未知   1:男   2:女    3:其他
     * @param birthday  生日
     * @param signature 签名
     * @return
     */
    public Observable<BaseResponse> updateUserInfo(String userName, String sex, String birthday, String signature) {
        UpdateUserRequest request = new UpdateUserRequest(userName, sex, birthday, signature);
        return getModule().updateUserInfo(request.body);
    }

    /**
     * 更新用户昵称
     *
     * @param nickName 昵称
     * @return
     */
    public Observable<BaseResponse> updateNickname(String nickName) {
        UpdateNicknameRequest request = new UpdateNicknameRequest(nickName);
        return getModule().updateNickName(request.body);
    }

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码md5加密
     * @param newPassword 新密码md5加密
     * @return
     */
    public Observable<BaseResponse> updatePsd(String oldPassword, String newPassword) {
        // Goes to the same user/update endpoint as updateUserInfo, updateNickname and
        // updateUserPhoto.
        UpdatePsdRequest request = new UpdatePsdRequest(oldPassword,newPassword);
        return getModule().updatePsd(request.body);
    }

    /**
     * 通过短信或邮件修改密码
     *
     * @param account      邮箱或者手机号
     * @param password     密码md5加密
     * @return
     */
    public Observable<BaseResponse> updatePassword(String account, String password) {
        UpdatePasswordRequest request = new UpdatePasswordRequest(account, password);
        return getModule().updatePassword(request.body);
    }

    /**
     * 更新用户头像
     *
     * @param photo 头像url
     * @return
     */
    public Observable<BaseResponse> updateUserPhoto(String photo) {
        UpdateUserPhotoRequest request = new UpdateUserPhotoRequest(photo);
        return getModule().updateUserPhoto(request.body);
    }

    /**
     * 记录上传用户信息
     *
     * @param gender    性别
     * @param age       年龄
     * @param nickname  偏好 OR 昵称
     * @param email     邮箱
     * @param phone     电话
     * @param height    身高
     * @param nation    民族
     * @param occu      职业
     * @param addr      地址
     * @param schoo     大学
     * @param company   公司
     * @param special   特征
     * @param like      偏好
     * @param secret    对我说
     * @param photo     头像url
     * @return
     */
    public Observable<BaseResponse> putUserInfo(int gender, int age, String nickname, String email, String phone, float height, String nation, String occu, String occc, String addr, String schoo, String company, String special, String like, String secret, String photo) {
        // Sixteen positional arguments, mostly Strings, are forwarded in this exact order. A swap
        // between two String fields is not caught by the compiler.
        ReportUserRequest request = new ReportUserRequest(gender, age, nickname, email, phone, height, nation, occu, occc, addr, schoo, company, special, like, secret, photo);
        return getModule().reportUserInfo(request.body);
    }

    /** 查询token过期时间
     *
     * @return
     */
    public Observable<BaseResponse<TokenTimeResult>> queryTokenTime() {
        return getModule().queryTokenTime();
    }

    /** 刷新token
     *
     * @return
     */
    public Observable<BaseResponse<RefreshTokenResult>> refreshToken() {
        return getModule().refreshToken();
    }

    /**刷新用户token
     *
     * @param uid                uid
     * @param refreshTokenRequest 刷新token
     * @return
     */
    public Observable<BaseResponse<UserRefreshTokenResult>> userRefreshToken(String uid, String refreshTokenRequest) {
        // The second argument is sent as the refresh_token query parameter.
        return getModule().userRefreshToken(uid,refreshTokenRequest);
    }

    public Observable<BaseResponse<UidResult>> getUidByAccount(String account){
        // Uses the Brain client, not getModule(), so this request goes to a different base URL and
        // client setup than the V1 calls.
        return DorbevoServiceManager.getInstance().createBrain(AccountModule.class).getUidByAccount(account);
    }
    public Observable<BaseResponse<AccountResult>> getAccountByUid(String uid){
        return DorbevoServiceManager.getInstance().createBrain(AccountModule.class).getAccountByUid(uid);
    }

    /**
     * 获取时间戳到t时刻的系统消息
     * @param rows
     * @param time
     * @param type
     * @return
     */
    public Observable<BaseResponse<SystemMessage>> getSystemMessage(int rows,int time,int type){
        // Returns one SystemMessage. The rows-only overload below returns a list from the same
        // path.
        return getModule().getSystemMessage(rows,time,type);
    }

    /** 获取系统消息
     *
     * @return
     */
    public Observable<BaseResponse<List<SystemMessage>>> getSystemMessage(int rows){
        return getModule().getSystemMessage(rows);
    }

    /**
     * 删除某个消息
     * @param message_uid
     * @param rows
     * @return
     */
    public Observable<BaseResponse> delMessage(String message_uid,int rows){
        // rows is sent with the delete request alongside the message id.
        DelSystemMsgRequest body = new DelSystemMsgRequest(message_uid,rows);
        return getModule().delMessage(body.body);
    }

    /**删除所有系统消息
     *
     * @return
     */
    public Observable<BaseResponse> delSysAllMessage(){
        return getModule().delSysAllMsg();
    }

    /**
     * 更新消息状态
     * @param messageId
     * @param status
     * @return
     */
    public Observable<BaseResponse> updateMessageStatus(String messageId,int status){
        UpdateMsgStatuesRequest body = new UpdateMsgStatuesRequest(messageId,status);
        return getModule().updateMessageStatus(body.body);
    }

    /**
     * 获取最新的带有活动性质的消息
     * @return
     */
    public Observable<BaseResponse<ActiveMessage>> getLastActiveMessage(){
        return getModule().getLastActiveMessage();
    }

    public Observable<BaseResponse<Void>> testData(){
        return getModule().testData();
    }

    /**
     * 第三方绑定
     * @param type 1是wechat, 2是FB, 3是Google, 4是Twitter
     * @param open_id 第三方用户id
     * @param access_token 第三方应用access token 后续验证令牌是否有效
     * @param nickname 第三方昵称
     * @param photo 第三方图像
     * @return
     */
    public Observable<BaseResponse> thirdAccountBind(int type,String open_id,String access_token,String nickname,String photo){
        // Per the Javadoc above, type is 1 for wechat, 2 for FB, 3 for Google and 4 for Twitter.
        ThirdAccountBindRequest body = new ThirdAccountBindRequest(type,open_id,access_token,nickname,photo);
        return getModule().thirdAccountBind(body.body);
    }

    /**第三方登录
     *
     * @param openId
     * @param type 1=》 wechat   2=> FB    3=> google      4=> twitter
     * @return
     */
    public Observable<BaseResponse<LoginResult>> thirdAccountLogin(String openId, int type){
        // The request constructor takes type first, the reverse of this method's parameter order.
        ThirdAccountLoginRequest body = new ThirdAccountLoginRequest(type,openId);
        return getModule().thirdAccountLogin(body.body);
    }

    public Observable<BaseResponse<List<Integer>>> thirdBindType(){
        return getModule().thirdBindType();
    }


    public Observable<BaseResponse> thirdRemove(int type){
        UnBindRequest body = new UnBindRequest(type);
        return getModule().thirdRemove(body.body);
    }
}
