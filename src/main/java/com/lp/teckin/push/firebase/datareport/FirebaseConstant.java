/*
 * Holds only string constants, with no methods and no state. The values are Chinese labels for
 * fields and results, event names built from area, page and action parts joined by underscores,
 * fully qualified activity class names, and dot-separated view paths that trace an activity's view
 * nesting down to one widget. Each path begins with the simple name of an activity, and several of
 * those activities also have a matching fully qualified *_ACTIVITY field, so a rename has to touch
 * both. Every field is a compile-time constant that Java copies into each class that reads it, so
 * a changed value reaches callers only after they are recompiled.
 */
package com.lp.teckin.push.firebase.datareport;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * and is read as FirebaseConstant.NAME.
 */
public class FirebaseConstant {

    /**
     * These two labels are English CamelCase words, unlike most labels here, so any text
     * comparison must use exactly "Status" and "ExpirationDate" with that capitalization.
     */
    public static final String STATUS = "Status";
    public static final String EXPIRATION_DATE = "ExpirationDate";
    /**
     * 成功, 失败 and 异常 mean success, failure and exception, and are short outcome words. RESULT and
     * the *_RESULT fields that follow all end in 结果 (result), e.g. 登录结果 is sign-in result.
     */
    public static final String SUCCESS = "成功";
    public static final String FAIL = "失败";
    public static final String EXCEPTION = "异常";
    public static final String RESULT = "结果";
    public static final String SIGN_RESULT = "登录结果";
    public static final String REGISTER_RESULT = "注册结果";
    public static final String PAY_RESULT = "支付结果";
    public static final String SEND_RESULT = "发送结果";
    /**
     * 套餐名字 and 套餐金额 are plan name and plan amount, and PAY_MOENY's 支付金额 is amount paid. The
     * identifiers keep the COLUD and MOENY spellings, so search by those exact names.
     */
    public static final String PAYPAL_COLUD_NAME = "套餐名字";
    public static final String PAYPAL_COLUD_MOENY = "套餐金额";
    public static final String PAY_MOENY = "支付金额";
    /**
     * Labels for a purchase: discount code, discount price, goods id, goods name, original price
     * and selected quantity.
     */
    public static final String DISCOUNT_CODE = "优惠码";
    public static final String DISCOUNT_PRICE = "优惠价";
    public static final String GOODS_ID = "商品id";
    public static final String GOODS_NAME = "商品名称";
    public static final String GOODS_ORIGIN_PRICE = "商品原价";
    public static final String SELECT_NUM = "所选数量";
    /**
     * 成功分享数 is the number of successful shares. The next labels cover whether an SD card is
     * installed, the storage medium, the number of bound IPC devices and the family name.
     */
    public static final String SUCCESS_SHARE_NUMBER = "成功分享数";
    public static final String IS_INSTALL_SD = "是否安装SD卡";
    public static final String STORAGE_MEDIUM = "存储介质";
    public static final String IPC_BIND_NUMBER = "已绑定IPC数量";
    public static final String FAMILY_NAME = "家庭名称";
    /**
     * Each *_PATH value is one dot-separated chain: the activity's simple class name, then view
     * class names, each with a bracketed number, ending at a single widget. This one ends in
     * RelativeLayout[0].AppCompatImageView[0], a tail that several other *_BACK_PATH fields share.
     */
    public static final String ADD_CAMERA_ACT_BACK_PATH = "AddCameraActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    /**
     * This path and the next both run through the same ConstraintLayout[1] as
     * ADD_CAMERA_ACT_BACK_PATH and differ only after it, ending at FButton[4] and
     * AppCompatTextView[5]. A change to that shared prefix in the layout would leave all three
     * strings out of step at once.
     */
    public static final String ADD_CAMERA_ACT_RED_LIGHT_FLASH_PATH = "AddCameraActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].FButton[4]";
    public static final String ADD_CAMERA_ACT_NOT_RED_LIGHT_TIP_PATH = "AddCameraActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].AppCompatTextView[5]";
    /**
     * The AddDeviceActivity paths add a LinearLayout[1] level. The flash and help paths branch
     * from its ConstraintLayout[1] to FButton[2] and AppCompatTextView[3], and the back path goes
     * through RelativeLayout[0] instead.
     */
    public static final String ADD_DEVICE_CONN_FLASHES_SLOWLY_PATH = "AddDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].LinearLayout[1].ConstraintLayout[1].FButton[2]";
    public static final String ADD_DEVICE_CONN_HELP_PATH = "AddDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].LinearLayout[1].ConstraintLayout[1].AppCompatTextView[3]";
    public static final String ADD_DEVICE_CONN_BACK_PATH = "AddDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].LinearLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    /**
     * 存储 labels: SD卡状态 is SD card status and 云存储状态 is cloud storage status.
     */
    public static final String SD_STATUS = "SD卡状态";
    public static final String CLOUD_STATUS = "云存储状态";
    /**
     * Holds 设备组名称, while DEVICE_NUM holds 设备数 (device count).
     */
    public static final String DEVICE_GROUP_NUM = "设备组名称";
    public static final String DEVICE_NUM = "设备数";


    /**
     * Starts with DeviceAudioAndVideoActivity, the simple name inside AUDIO_AND_VIDEO_ACTIVITY's
     * full name. The other paths for that screen are the AUDIO_AND_VIDEO_ACTIVITY_*_PATH fields
     * further down.
     */
    public static final String AUDIO_AND_VIDEO_ACTIVITY_BACK_PATH = "DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    /**
     * Single-character values: 关 is off and 开 is on. SWITCH_STATUS, 开关, is the word for switch.
     */
    public static final String CLOSE = "关";
    public static final String OPEN = "开";
    /**
     * Event names join area, page and action with underscores. 注册_验证邮箱页_返回 reads as registration,
     * verify-email page, back. Endings such as 加载 (load) and 返回 (back) recur for many pages below.
     */
    public static final String VERIFY_EMAIL_BACK = "注册_验证邮箱页_返回";
    public static final String VERIFY_EMAIL_COMMIT = "注册_验证邮箱页_提交验证";
    public static final String VERIFY_EMAIL_LOADING = "注册_验证邮箱页_加载";
    public static final String SET_PASSWORD_BACK = "注册_设置密码页_返回";
    public static final String SET_PASSWORD_SAVE_LOGIN = "注册_设置密码页_保存并登录";
    public static final String SET_PASSWORD_LOADING = "注册_设置密码页_加载";
    public static final String SET_PASSWORD_REGISTER_RESULT = "注册_设置密码页_注册结果";
    /**
     * The CAMERA_ prefix here and the IPC_ prefix on the NO_RED_LIGHT_* events are part of the
     * stored text. Events from neighbouring camera screens therefore start with different first
     * parts: 等待红灯闪烁 (waiting for the red light to flash) and 红灯不闪烁的引导 (guide when it does not
     * flash).
     */
    public static final String CAMERA_ADD_BACK = "CAMERA_等待红灯闪烁_返回";
    public static final String CAMERA_ADD_HELP = "CAMERA_等待红灯闪烁_查看帮助";
    public static final String CAMERA_ADD_CLICK = "CAMERA_等待红灯闪烁_点击";
    public static final String CAMERA_ADD_LOADING = "CAMERA_等待红灯闪烁_加载";
    public static final String NO_RED_LIGHT_BACK = "IPC_红灯不闪烁的引导_返回";
    public static final String NO_RED_LIGHT_CLICK = "IPC_红灯不闪烁的引导_点击";
    public static final String NO_RED_LIGHT_LOADING = "IPC_红灯不闪烁的引导_加载";
    /**
     * Product-series selection page, with back, select and load events. PRODUCT_LIST, 产品系列, is the
     * product-series label.
     */
    public static final String CAMERA_SELECT_BACK = "CAMERA_选择产品系列_返回";
    public static final String CAMERA_SELECT = "CAMERA_选择产品系列_选择";
    public static final String CAMERA_SELECT_LOADING = "CAMERA_选择产品系列_加载";
    public static final String PRODUCT_LIST = "产品系列";
    /**
     * The CONN_WIFI_* and IPC_CONN_WIFI_* events carry the same page and action parts and differ
     * only in the 非IPC_ versus IPC_ first part. That first part is what separates the two flows.
     * Both SETTTINGS identifiers keep the triple T.
     */
    public static final String CONN_WIFI_LOADING = "非IPC_连接WIFI页_加载";
    public static final String CONN_WIFI_BACK = "非IPC_连接WIFI页_返回";
    public static final String CONN_WIFI_NEXT_STEP = "非IPC_连接WIFI页_下一步";
    public static final String CONN_WIFI_SETTTINGS = "非IPC_连接WIFI页_点击路由设置教程";
    /**
     * 连接中 is the connecting page. It has a connection-result event, a load event and a back event,
     * and the back event has a matching CONN_WIFI_ING_BACK_PATH.
     */
    public static final String CONN_WIFI_ING_RESULT = "非IPC_连接中_连接结果";
    public static final String CONN_WIFI_ING_LOADING = "非IPC_连接中_加载";
    public static final String CONN_WIFI_ING_BACK = "非IPC_连接中_返回";
    /**
     * 照明连接页 (lighting connect page) and the 电工连接页 (electrical connect page) events below use the
     * same action parts. Their first words match the DEVICE_MODEL_LIGHTING and DEVICE_MODEL_ELE
     * values.
     */
    public static final String ADD_DEVICE_CONN_LIGHT_FLASHES = "照明连接页_指示灯闪烁";
    public static final String ADD_DEVICE_CONN_LIGHT_HELP = "照明连接页_点击帮助信息";
    public static final String ADD_DEVICE_CONN_LIGHT_LOADING = "照明连接页_页面加载";
    public static final String ADD_DEVICE_CONN_LIGHT_SELECT_MODEL = "照明连接页_选择模式";
    public static final String ADD_DEVICE_CONN_LIGHT_BACK = "照明连接页_返回";
    /**
     * ADD_DEVICE_CONN_FLASHES is the electrical page's indicator-flashing event. It is a different
     * string from the ADD_DEVICE_CONN_FLASHES_SLOWLY_PATH view path above.
     */
    public static final String ADD_DEVICE_CONN_SELECT_MODEL = "电工连接页_选择模式";
    public static final String ADD_DEVICE_CONN_FLASHES = "电工连接页_指示灯闪烁";
    public static final String ADD_DEVICE_CONN_HELP = "电工连接页_点击帮助信息";
    public static final String ADD_DEVICE_CONN_LOADING = "电工连接页_页面加载";
    public static final String ADD_DEVICE_CONN_BACK = "电工连接页_返回";
    /**
     * 新增设备页 is the add-device page, with select-device, load and back events.
     */
    public static final String ADD_DEVICE_SELECT_DEVICE = "新增设备页_选择设备";
    public static final String ADD_DEVICE_LOADING = "新增设备页_加载";
    public static final String ADD_DEVICE_BACK = "新增设备页_返回";
    /**
     * The first four H5_IPC_PAY_* events sit on a 支付页 (payment page): cancel subscription, back,
     * payment result and load. PAY_RESULT and the plan and amount labels above fit these events.
     */
    public static final String H5_IPC_PAY_CANCEL_SUBSCRIBE = "IPC_Paypal支付页_取消订阅";
    public static final String H5_IPC_PAY_FINAL_BACK = "IPC_Paypal支付页_返回";
    public static final String H5_IPC_PAY_RESULT = "IPC_Paypal支付页_支付结果";
    public static final String H5_IPC_PAY_FINAL_LOADING = "IPC_Paypal支付页_加载";
    /**
     * 云付费套餐页 is the cloud paid-plan page and 云付费确认订单页 is its confirm-order page, each with load
     * and back events.
     */
    public static final String H5_IPC_PAY_LOADING = "IPC_云付费套餐页_加载";
    public static final String H5_IPC_PAY_BACK = "IPC_云付费套餐页_返回";
    public static final String H5_IPC_PAY_CONFIRM_LOADING = "IPC_云付费确认订单页_加载";
    public static final String H5_IPC_PAY_CONFIRM_BACK = "IPC_云付费确认订单页_返回";
    /**
     * Store events. 选择分站 is select sub-site, and H5_STORE_COUNTRY's 分站代码 (sub-site code) is the
     * label for the chosen site.
     */
    public static final String H5_STORE_SELECT_COUNTRY = "Store页_选择分站";
    public static final String H5_STORE_COUNTRY = "分站代码";
    /**
     * Store banner landing page and store H5 pages, each with load and back events.
     */
    public static final String H5_STORE_BANNER_LOADING = "Store_Banner着陆页_加载";
    public static final String H5_STORE_BANNER_BACK = "Store_Banner着陆页_返回";
    public static final String H5_STORE_LOADING = "Store页_加载";
    public static final String H5_STORE_AMAZON_LOADING = "Store_亚马逊H5页_加载";
    public static final String H5_STORE_AMAZON_BACK = "Store_亚马逊H5页_返回";
    /**
     * IPC counterparts of the CONN_WIFI_* events. IPC_CONN_QRCODE_RESULT uses the 连接中页 (connecting
     * page) wording, unlike the non-IPC 连接中 result event.
     */
    public static final String IPC_CONN_WIFI_LOADING = "IPC_连接WIFI页_加载";
    public static final String IPC_CONN_WIFI_BACK = "IPC_连接WIFI页_返回";
    public static final String IPC_CONN_WIFI_NEXT_STEP = "IPC_连接WIFI页_下一步";
    public static final String IPC_CONN_WIFI_SETTTINGS = "IPC_连接WIFI页_点击路由设置教程";
    public static final String IPC_CONN_QRCODE_RESULT = "IPC_连接中页_连接结果";
    /**
     * 扫码页 is the scan-code page. The naming-page events are submit name (提交命名) and tag pick
     * (标签点选), and LABEL_NAME, 标签名字, labels the picked tag.
     */
    public static final String IPC_QRCODE_LOADING = "IPC_扫码页_加载";
    public static final String IPC_NAME_DEVICE_COMMIT = "IPC_设备命名页_提交命名";
    public static final String IPC_NAME_DEVICE_LABEL = "IPC_设备命名页_标签点选";
    /**
     * Connection-failed page events: connect in AP mode, retry, back, FAQ and load. The
     * SCAN_FAIL_ACTIVITY_*_PATH fields point at widgets on ScanFailedActivity with the same roles.
     */
    public static final String IPC_CONN_FAIL_AP_CONN = "IPC_连接失败页_以AP模式连接";
    public static final String IPC_CONN_FAIL_RETRY = "IPC_连接失败页_重试";
    public static final String IPC_CONN_FAIL_BACK = "IPC_连接失败页_返回";
    public static final String IPC_CONN_FAIL_FAQ = "IPC_连接失败页_FAQ";
    public static final String IPC_CONN_FAIL_LOADING = "IPC_连接失败页_加载";
    public static final String LABEL_NAME = "标签名字";
    /**
     * Audio/video settings page: night mode, sound recording on or off, video rotation on or off
     * and back. The AUDIO_AND_VIDEO_ACTIVITY_*_PATH fields address the matching switches and
     * buttons.
     */
    public static final String IPC_DEVICE_SETTING_AUDIO_NIGHT = "IPC_设备设置_音视频设置页_夜视模式";
    public static final String IPC_DEVICE_SETTING_AUDIO_SWITCH = "IPC_设备设置_音视频设置页_声音录制开或关";
    public static final String IPC_DEVICE_SETTING_AUDIO_ROTATE = "IPC_设备设置_音视频设置页_旋转视频开或关";
    public static final String IPC_DEVICE_SETTING_AUDIO_BACK = "IPC_设备设置_音视频设置页_返回";
    /**
     * Device settings page actions: time sync, sound detection, motion detection and camera on or
     * off. The camera on/off page's own events follow with the 摄像头开关页 part.
     */
    public static final String IPC_DEVICE_SETTING_TIME_ASYN = "IPC_设备设置页_时间同步";
    public static final String IPC_DEVICE_SETTING_SOUND_DETETCTION = "IPC_设备设置页_声音侦测";
    public static final String IPC_DEVICE_SETTING_MOTION_DETECTION = "IPC_设备设置页_动作侦测";
    public static final String IPC_DEVICE_SETTING_CAMERA_STATUS = "IPC_设备设置页_摄像头开或关";
    public static final String IPC_DEVICE_SETTING_CAMERA_OPEN_OR_CLOSE = "IPC_设备设置_摄像头开关页_开或关";
    public static final String IPC_DEVICE_SETTING_AUDIO_LOADING = "IPC_设备设置_音视频设置页_加载";
    public static final String IPC_DEVICE_SETTING_CAMERA_LOADING = "IPC_设备设置_摄像头开关页_加载";
    public static final String IPC_DEVICE_SETTING_CAMERA_BACK = "IPC_设备设置_摄像头开关页_返回";
    /**
     * Share-device page events: back, learn more, remove share, send invite, send result and load.
     * The SHARE_DEVICE_ACTIVITY_*_PATH fields cover the back, share, learn-more and remove
     * widgets.
     */
    public static final String IPC_DEVICE_SETTING_SHARE_BACK = "IPC_设备设置_分享设备页_返回";
    public static final String IPC_DEVICE_SETTING_SHARE_LEARN_MORE = "IPC_设备设置_分享设备页_LearnMore";
    public static final String IPC_DEVICE_SETTING_SHARE_REMOVE = "IPC_设备设置_分享设备页_移除分享";
    public static final String IPC_DEVICE_SETTING_SHARE_SEND_REQUEST = "IPC_设备设置_分享设备页_发送邀请";
    public static final String IPC_DEVICE_SETTING_SHARE_SEND_RESULT = "IPC_设备设置_分享设备页_发送结果";
    public static final String IPC_DEVICE_SETTING_SHARE_LOADING = "IPC_设备设置_分享设备页_加载";
    public static final String IPC_DEVICE_SETTING_SHARE_DEVICE = "IPC_设备设置页_分享设备";
    /**
     * Storage-options page events, covering SD card format with its confirm and cancel, viewing or
     * subscribing to cloud plans, the no-medium pop-up and its close, and SD loop recording. The
     * page's load event is IPC_DEVICE_SETTING_STORAGE_LOADING, placed apart at the end of the
     * class.
     */
    public static final String IPC_DEVICE_SETTING_STORAGE = "IPC_设备设置页_存储选项";
    public static final String IPC_DEVICE_SETTING_STORAGE_BACK = "IPC_设备设置_存储选项页_返回";
    public static final String IPC_DEVICE_SETTING_STORAGE_SD_FORMAT = "IPC_设备设置_存储选项页_格式化SD卡";
    public static final String IPC_DEVICE_SETTING_STORAGE_LOOK_CLOUD = "IPC_设备设置_存储选项页_查看云付费套餐";
    public static final String IPC_DEVICE_SETTING_STORAGE_CONFIRM_FORMAT = "IPC_设备设置_存储选项页_确认格式化SD卡";
    public static final String IPC_DEVICE_SETTING_STORAGE_CANCEL_FORMAT = "IPC_设备设置_存储选项页_取消格式化SD卡";
    public static final String IPC_DEVICE_SETTING_STORAGE_WINDOW_TIP = "IPC_设备设置_存储选项页_无存储介质的弹窗提示";
    public static final String IPC_DEVICE_SETTING_STORAGE_CLOSE_WINDOW = "IPC_设备设置_存储选项页_关闭弹窗";
    public static final String IPC_DEVICE_SETTING_STORAGE_JOIN_FB = "IPC_设备设置_存储选项页_加入FB";
    public static final String IPC_DEVICE_SETTING_STORAGE_PAY = "IPC_设备设置_存储选项页_订阅付费套餐";
    public static final String IPC_DEVICE_SETTING_STORAGE_SD_LOOP = "IPC_设备设置_存储选项页_SD卡循环录制";
    /**
     * The identifier ends in LOADINGL, as IPC_FILE_LOADINGL does, while the value ends in the
     * plain 加载.
     */
    public static final String IPC_DEVICE_SETTING_LOADINGL = "IPC_设备设置页_加载";
    public static final String IPC_DEVICE_SETTING_BACK = "IPC_设备设置页_返回";
    public static final String IPC_DEVICE_SETTING_REMOVE_DEVICE = "IPC_设备设置页_移除设备";
    public static final String IPC_DEVICE_SETTING_ALEXA_HELP = "IPC_设备设置页_Alexa帮助";
    public static final String IPC_DEVICE_SETTING_AV_SETTING = "IPC_设备设置页_音视频设置";
    public static final String IPC_DEVICE_SETTING_GOOGLE_HELP = "IPC_设备设置页_Google帮助";
    public static final String IPC_DEVICE_SETTING_RESET_DEVICE = "IPC_设备设置页_恢复出厂设置";
    public static final String IPC_DEVICE_SETTING_LED_STATUS = "IPC_设备设置页_LED指示灯开或关";
    public static final String IPC_DEVICE_SETTING_GENERAL = "IPC_设备设置页_通用";
    /**
     * 设备详情页 is the device detail page. Its actions include viewing the archive and events,
     * settings, screenshot, recording, microphone and speaker toggles, date and device switching,
     * full screen, zoom and replay. The DORBEVO_PLAY_ACTIVITY_*_PATH fields address the matching
     * icons.
     */
    public static final String IPC_DEVICE_DETAIL_LOOK_MONITOR = "IPC_设备详情页_查看监控存档";
    public static final String IPC_DEVICE_DETAIL_LOOK_EVENT = "IPC_设备详情页_查看事件";
    public static final String IPC_DEVICE_DETAIL_SETTING = "IPC_设备详情页_设置";
    public static final String IPC_DEVICE_DETAIL_SCREEN_SHOT = "IPC_设备详情页_截图";
    public static final String IPC_DEVICE_DETAIL_RECORD = "IPC_设备详情页_录屏";
    public static final String IPC_DEVICE_DETAIL_MICROPHONE_STATUS = "IPC_设备详情页_麦克风开或关";
    public static final String IPC_DEVICE_DETAIL_SWITCH_DATE = "IPC_设备详情页_切换日期";
    public static final String IPC_DEVICE_DETAIL_LOOK_CLOUD_PAYMENT = "IPC_设备详情页_查看云付费套餐";
    public static final String IPC_DEVICE_DETAIL_FULL_SCREEN = "IPC_设备详情页_全屏";
    public static final String IPC_DEVICE_DETAIL_SPEAKER_STATUS = "IPC_设备详情页_喇叭开或关";
    public static final String IPC_DEVICE_DETAIL_REPLAY = "IPC_设备详情页_查看具体回放视频";
    public static final String IPC_DEVICE_DETAIL_SWITCH_DEVICE = "IPC_设备详情页_切换设备";
    public static final String IPC_DEVICE_DETAIL_ZOOM = "IPC_设备详情页_缩放";
    public static final String IPC_DEVICE_DETAIL_BACK = "IPC_设备详情页_返回";
    public static final String IPC_DEVICE_DETAIL_LOADING = "IPC_设备详情页_加载";
    /**
     * 设备消息列表页 is the device message list page, with view plans, delete all, view detail, jump to
     * video, load and back.
     */
    public static final String IPC_DEVICE_LIST_LOOK_PAYMENT = "IPC_设备消息列表页_查看云付费套餐";
    public static final String IPC_DEVICE_LIST_DELETE_ALL = "IPC_设备消息列表页_删除所有消息";
    public static final String IPC_DEVICE_LIST_LOOK_DETAIL = "IPC_设备消息列表页_查看消息详情";
    public static final String IPC_DEVICE_LIST_JUMP = "IPC_设备消息列表页_跳转到对应视频";
    public static final String IPC_DEVICE_LIST_LOADING = "IPC_设备消息列表页_加载";
    public static final String IPC_DEVICE_LIST_BACK = "IPC_设备消息列表页_返回";
    /**
     * 监控存档页 is the monitor archive page, and the identifiers keep the MONITER spelling. IMAGE_NUM
     * and VIDEO_NUM, 当前Image数 and 当前Video数, label the current image and video counts on that page.
     */
    public static final String IPC_MONITER_BROWSE_VIDEO = "IPC_监控存档页_全屏浏览视频";
    public static final String IPC_MONITER_SELECT_ALL = "IPC_监控存档页_全选或取消";
    public static final String IPC_MONITER_DELETE_CANCEL = "IPC_监控存档页_取消删除";
    public static final String IPC_MONITER_DELETE_OK = "IPC_监控存档页_确认删除";
    public static final String IPC_MONITER_EXIT_SELECT = "IPC_监控存档页_退出选择";
    public static final String IPC_MONITER_CLICK_CANCEL = "IPC_监控存档页_点选或取消";
    public static final String IPC_MONITER_DELETE = "IPC_监控存档页_删除";
    public static final String IPC_MONITER_ENTER_SELECT = "IPC_监控存档页_进入选择";
    public static final String IPC_MONITER_CLICK_IMAGE_TAB = "IPC_监控存档页_点击ImageTab";
    public static final String IPC_MONITER_CLICK_VIDEO_TAB = "IPC_监控存档页_点击VideoTab";
    public static final String IPC_MONITER_BACK = "IPC_监控存档页_返回";
    public static final String IPC_MONITER_LOADING = "IPC_监控存档页_加载";
    public static final String IMAGE_NUM = "当前Image数";
    public static final String VIDEO_NUM = "当前Video数";
    /**
     * 全屏浏览存档页 is the full-screen archive browser. Its play, delete and back widgets are the
     * VIDEO_MEDIA_ACTIVITY_*_PATH fields.
     */
    public static final String IPC_FILE_CLICK_PLAY = "IPC_全屏浏览存档页_点击视频";
    public static final String IPC_FILE_DELETE = "IPC_全屏浏览存档页_删除";
    public static final String IPC_FILE_BACK = "IPC_全屏浏览存档页_返回";
    public static final String IPC_FILE_LOADINGL = "IPC_全屏浏览存档页_加载";
    /**
     * Labels for device model, device name and device type.
     */
    public static final String DEVICE_MODEL = "设备型号";
    public static final String DEVICE_NAME = "设备名字";
    public static final String DEVICE_TYPE = "设备类型";
    /**
     * 设备主页 is the device home page: sort, add device from the bottom or top entry, view a device,
     * and load.
     */
    public static final String IPC_DEVICE_ADD_DEVICE_SORT = "IPC_设备主页_排序";
    public static final String IPC_DEVICE_ADD_DEVICE_BOTTOM_ENTER = "IPC_设备主页_新增设备_下方入口";
    public static final String IPC_DEVICE_ADD_DEVICE_TOP_ENTER = "IPC_设备主页_新增设备_上方入口";
    public static final String IPC_DEVICE_HOME_LOOK = "IPC_设备主页_查看设备";
    public static final String IPC_DEVICE_LOADING = "IPC_设备主页_加载";
    /**
     * DEVICE_MODEL_CAM holds "IPC", the same text that starts the IPC_ event names. 照明 and 电工 are
     * the lighting and electrical words used by the two connect pages.
     */
    public static final String DEVICE_MODEL_CAM = "IPC";
    public static final String DEVICE_MODEL_LIGHTING = "照明";
    public static final String DEVICE_MODEL_ELE = "电工";
    /**
     * MODEL, 模式, means mode. "AP" and "EZ" are the two short mode values, and AP also appears in
     * IPC_CONN_FAIL_AP_CONN.
     */
    public static final String MODEL = "模式";
    public static final String MODEL_AP = "AP";
    public static final String MODEL_EZ = "EZ";
    /**
     * 网络类型 is network type. WIFI is stored as "WIFI", and MOVE holds 移动 (mobile).
     */
    public static final String NET_TYPE = "网络类型";
    public static final String WIFI = "WIFI";
    public static final String MOVE = "移动";
    /**
     * 注册页 is the registration page: submit, select region, load and back. LOCATION, 地区, is the
     * region label.
     */
    public static final String REGISTER_COMMIT = "注册页_提交注册";
    public static final String REGISTER_SELECT_LOCATION = "注册页_选择地区";
    public static final String REGISTER_LOADING = "注册页_加载";
    public static final String REGISTER_BACK = "注册页_返回";
    public static final String LOCATION = "地区";
    /**
     * Although these identifiers say SIGN_UP, the values are 登录页 (sign-in page) events: forgot
     * password, sign-in result, tap sign in and tap register. SIGN_LOADING drops the UP.
     */
    public static final String SIGN_UP_FORGET_PASSWORD = "登录页_忘记密码";
    public static final String SIGN_UP_RESULT = "登录页_登录结果";
    public static final String SIGN_UP_CLICK = "登录页_点击登录";
    public static final String SIGN_UP_REGISTER = "登录页_点击注册";
    public static final String SIGN_LOADING = "登录页_加载";
    /**
     * 存档类型 is archive type, and 图像 and 视频 are image and video.
     */
    public static final String FILE_TYPE = "存档类型";
    public static final String IMAGE = "图像";
    public static final String VIDEO = "视频";
    /**
     * The audio and rotate paths differ only in ConstraintLayout[0] versus ConstraintLayout[1]
     * before SwitchButton[1]. The two night paths share ConstraintLayout[4] and end at
     * AppCompatTextView[2] for auto and AppCompatTextView[1] for close.
     */
    public static final String AUDIO_AND_VIDEO_ACTIVITY_AUDIO_PATH = "DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[0].SwitchButton[1]";
    public static final String AUDIO_AND_VIDEO_ACTIVITY_ROTATE_PATH = "DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[1].SwitchButton[1]";
    public static final String AUDIO_AND_VIDEO_ACTIVITY_NIGHT_AUTO_PATH = "DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[4].AppCompatTextView[2]";
    public static final String AUDIO_AND_VIDEO_ACTIVITY_NIGHT_CLOSE_PATH = "DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[4].AppCompatTextView[1]";
    /**
     * Settings and back both sit under RelativeLayout[28], ending at AppCompatTextView[7] and
     * AppCompatImageView[0].
     */
    public static final String DORBEVO_PLAY_ACTIVITY_SETTING_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].RelativeLayout[28].AppCompatTextView[7]";
    /**
     * The toolbar icons use NormalTextIconView[0], [1], [2], [3] and [5] for photo, record, photo,
     * event and mute. Slot [4] is a NormalTextAnimIconView nested deeper for speak, so its path
     * has more segments than its neighbours.
     */
    public static final String DORBEVO_PLAY_ACTIVITY_TAKE_PHOTO_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[0].ConstraintLayout[0].AppCompatImageView[0]";
    public static final String DORBEVO_PLAY_ACTIVITY_TAKE_PHOTO_ZOOM_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[13].LinearLayout[0].AppCompatImageView[1]";
    public static final String DORBEVO_PLAY_ACTIVITY_RECORD_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[1].ConstraintLayout[0].AppCompatImageView[0]";
    public static final String DORBEVO_PLAY_ACTIVITY_POTHO_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[2].ConstraintLayout[0].AppCompatImageView[0]";
    public static final String DORBEVO_PLAY_ACTIVITY_EVENT_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[3].ConstraintLayout[0].AppCompatImageView[0]";
    public static final String DORBEVO_PLAY_ACTIVITY_MUTE_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[5].ConstraintLayout[0].AppCompatImageView[0]";
    public static final String DORBEVO_PLAY_ACTIVITY_SPEACK_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextAnimIconView[4].ConstraintLayout[0].IconAnimView[0].RelativeLayout[0].AppCompatImageView[0]";
    public static final String DORBEVO_PLAY_ACTIVITY_LOOK_PAYMENT_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[2].AppCompatImageView[2]";
    /**
     * This zoom path ends at AppCompatImageView[7] directly under ConstraintLayout[0], a different
     * widget from TAKE_PHOTO_ZOOM_PATH's ConstraintLayout[13] chain.
     */
    public static final String DORBEVO_PLAY_ACTIVITY_ZOOM_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].AppCompatImageView[7]";
    public static final String DORBEVO_PLAY_ACTIVITY_BACK_PATH = "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].RelativeLayout[28].AppCompatImageView[0]";
    public static final String HOME_AWAY_ACTIVITY_BACK_PATH = "HomeAwayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    /**
     * Fully qualified name of the activity whose simple name, InputWiFiPsdActivity, begins the
     * three CONN_WIFI_*_PATH values that follow.
     */
    public static final String INPUT_WIFI_PSD_ACTIVITY = "com.lp.teckin.scan.activity.InputWiFiPsdActivity";
    public static final String CONN_WIFI_BACK_PATH = "InputWiFiPsdActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].RelativeLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    public static final String CONN_WIFI_NEXT_STEP_PATH = "InputWiFiPsdActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].RelativeLayout[1].FButton[2]";
    public static final String CONN_WIFI_ROUTER_SETTING_PATH = "InputWiFiPsdActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].RelativeLayout[1].ScrollView[1].ConstraintLayout[0].AppCompatTextView[0]";
    /**
     * Holds only the simple name "AddCameraActivity", so it equals a bare class name but not
     * ADD_CAMERA_ACTIVITY's full name. JUMP_INPUT_WIFI_PSD_ACT_METHOD_1 likewise holds only
     * "AddDeviceActivity".
     */
    public static final String JUMP_INPUT_WIFI_PSD_ACT_METHOD_2 = "AddCameraActivity";
    /**
     * Full name for the activity behind every DORBEVO_PLAY_ACTIVITY_*_PATH prefix.
     */
    public static final String DORBEVO_PLAY_ACTIVITY = "com.lp.teckin.smart.player.activity.DorbevoPlayActivity";
    /**
     * The no-light tip button here is FButton[5], while the similar AddCameraActivity button is
     * FButton[4]; the two screens use different indices.
     */
    public static final String NO_RED_LIGHT_ACT_BACK_PATH = "NoRedLightActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    public static final String NO_RED_LIGHT_ACT_NO_LIGHT_TIP_PATH = "NoRedLightActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].FButton[5]";
    /**
     * Share-device paths. Remove goes through RecyclerView[6].RelativeLayout[1].TextView[1], so it
     * names one fixed chain inside that list.
     */
    public static final String SHARE_DEVICE_ACTIVITY_BACK_PATH = "DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    public static final String SHARE_DEVICE_ACTIVITY_SHARE_PATH = "DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].FButton[2]";
    public static final String SHARE_DEVICE_ACTIVITY_LEARN_MORE_PATH = "DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].AppCompatTextView[0]";
    public static final String SHARE_DEVICE_ACTIVITY_REMOVE_PATH = "DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].RecyclerView[6].RelativeLayout[1].TextView[1]";
    /**
     * The full activity names span several packages, including smart.device, cam, setting and
     * scan. The compiler does not check these strings, so moving or renaming a class needs a
     * manual edit here.
     */
    public static final String DORBEVO_SHARE_DEVICE_ACTIVITY = "com.lp.teckin.smart.device.activity.DorbevoShareDeviceActivity";
    public static final String NO_RED_LIGHT_ACTIVITY = "com.lp.teckin.cam.activity.NoRedLightActivity";
    public static final String AUDIO_AND_VIDEO_ACTIVITY = "com.lp.teckin.setting.activity.DeviceAudioAndVideoActivity";
    public static final String ADD_CAMERA_ACTIVITY = "com.lp.teckin.cam.activity.AddCameraActivity";
    public static final String ADD_DEVICE_ACTIVITY = "com.lp.teckin.scan.activity.AddDeviceActivity";
    /**
     * Bottom navigation labels. The tab words keep their case exactly: HOME, Camera, STORE, ME.
     */
    public static final String BOTTOM_NAV_HOME = "底部导航栏_HOME";
    public static final String BOTTOM_NAV_CAMERA = "底部导航栏_Camera";
    public static final String BOTTOM_NAV_STORE = "底部导航栏_STORE";
    public static final String BOTTOM_NAV_ME = "底部导航栏_ME";
    /**
     * HOME页 events: create automation, family management, switch family, add group, single device
     * on or off, device group on or off, and the top add-device entry.
     */
    public static final String HOME_CREATE_AUTO_TEST = "HOME页_创建自动化控制";
    public static final String HOME_MANAGE = "HOME页_家庭管理";
    public static final String HOME_SWITCH_FAMILY = "HOME页_切换家庭";
    public static final String HOME_ADD_GROUP = "HOME页_新增分组";
    public static final String HOME_DEVICE_OPEN_OR_CLOSE = "HOME页_单设备开或关";
    public static final String HOME_DEVICE_GROUP_OPEN_OR_CLOSE = "HOME页_设备组开或关";
    public static final String HOME_ADD_DEVICE_TOP_ENTER = "HOME页_新增设备_上方入口";
    /**
     * Back button on ScanDeviceActivity, the activity named by SCAN_DEVICE_ACTIVITY. It pairs with
     * the CONN_WIFI_ING_BACK event text.
     */
    public static final String CONN_WIFI_ING_BACK_PATH = "ScanDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    public static final String SCAN_DEVICE_ACTIVITY = "com.lp.teckin.scan.activity.ScanDeviceActivity";
    /**
     * The image tab is TagLabelView[2] and the video tab is TagLabelView[1], so the two differ
     * only in that index.
     */
    public static final String MEDIA_ACTIVITY_IMAGE_PATH = "MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].TagLabelView[2].ConstraintLayout[0].AppCompatTextView[0]";
    public static final String MEDIA_ACTIVITY_VIDEO_PATH = "MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].TagLabelView[1].ConstraintLayout[0].AppCompatTextView[0]";
    public static final String MEDIA_ACTIVITY_SELECT_ALL_PATH = "MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[5]";
    public static final String MEDIA_ACTIVITY_CANCEL_PATH = "MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[3]";
    public static final String MEDIA_ACTIVITY_EDIT_PATH = "MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[5]";
    public static final String MEDIA_ACTIVITY_BACK_PATH = "MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[0]";
    /**
     * Scan-failed widgets: FAQ ends at AppCompatTextView[2], retry at FButton[3], AP mode at
     * FButton[6], and back at the shared RelativeLayout[0].AppCompatImageView[0] tail.
     */
    public static final String SCAN_FAIL_ACTIVITY = "com.lp.teckin.scan.activity.ScanFailedActivity";
    public static final String SCAN_FAIL_ACTIVITY_FAQ_PATH = "ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].LinearLayout[0].AppCompatTextView[2]";
    public static final String SCAN_FAIL_ACTIVITY_RETRY_PATH = "ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].LinearLayout[0].FButton[3]";
    public static final String SCAN_FAIL_ACTIVITY_AP_PATH = "ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].LinearLayout[0].FButton[6]";
    public static final String SCAN_FAIL_ACTIVITY_BACK_PATH = "ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    /**
     * The play path runs through DirectionalViewPager[1] and CustomVideoView[0] down to the
     * controller's AppCompatImageView[1]. PALY keeps that spelling in the identifier.
     */
    public static final String VIDEO_MEDIA_ACTIVITY = "com.lp.teckin.smart.media.activity.VideoMediaActivity";
    public static final String VIDEO_MEDIA_ACTIVITY_BACK_PATH = "VideoMediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]";
    public static final String VIDEO_MEDIA_ACTIVITY_PALY_PATH = "VideoMediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].DirectionalViewPager[1].ConstraintLayout[0].CustomVideoView[0].RelativeLayout[0].VideoControllerView[2].RelativeLayout[0].AppCompatImageView[1]";
    public static final String VIDEO_MEDIA_ACTIVITY_DELETE_PATH = "VideoMediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatTextView[7]";
    /**
     * Full name of the activity whose simple name begins HOME_AWAY_ACTIVITY_BACK_PATH.
     */
    public static final String HOME_AWAY_ACTIVITY = "com.lp.teckin.setting.activity.HomeAwayActivity";
    public static final String JUMP_INPUT_WIFI_PSD_ACT_METHOD_1 = "AddDeviceActivity";
    /**
     * Full activity name in the scan package. It has no view paths in this class.
     */
    public static final String WIFI_QRCODE_ACTIVITY = "com.lp.teckin.scan.activity.WiFiQRCodeActivity";
    public static final String SWITCH_STATUS = "开关";
    public static final String TC = "TC";
    public static final String TR = "TR";
    public static final String TS = "TS";
    /**
     * Load event for the storage-options page. Its parts match the other
     * IPC_DEVICE_SETTING_STORAGE_* events.
     */
    public static final String IPC_DEVICE_SETTING_STORAGE_LOADING = "IPC_设备设置_存储选项页_加载";
    /**
     * 提示消息 is tip message, 操作提示 is operation tip, and 来路 is source or origin.
     */
    public static final String TIP_MSG = "提示消息";
    public static final String OPERATION_TIP = "操作提示";
    public static final String SOURCE = "来路";
}
