/*
 * Runs a camera's live view and playback on one screen, with a PlayerDelegate from the base class
 * doing the playing and a presenter doing the storage, record and event queries. onResume calls
 * startCurrentMode, which connects the camera and then starts either live play or playback at
 * mAxisTime. Player callbacks (onPlayStarted, onPlayStopped, onRecord…, onSnapShotResult) update
 * the controls. Presenter callbacks fill the storage flags, mRecordList and mEventList. Playback
 * runs in a fixed order: enterPlayback asks for the storage state, notifyGetDeviceStorageState
 * chooses cloud or SD and calls selectDay, and the day's records then reach showDayRecords, which
 * seeks and plays. Results tagged with an earlier day, and connection results that arrive after a
 * pause or a camera switch, are dropped.
 */
package com.lp.teckin.smart.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.CloudFileBean;
import com.lp.teckin.common.bean.CloudRecordInfo;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.player.delegate.PlayerDelegate;
import com.lp.teckin.smart.player.presenter.LivePlayerPresenter;
import com.lp.teckin.smart.player.presenter.PlayContract;
import com.lp.teckin.utils.MediaStoreUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.NormalTextAnimIconView;
import com.lp.teckin.widget.NormalTextIconView;
import com.lp.teckin.widget.UtcDateSelectView;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;
import com.dorbevo.sdk.media.listener.PlayerGestureListener;
import com.scenery7f.timeaxis.model.RecordType;
import com.scenery7f.timeaxis.view.UtcTimerShaft;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A camera's live view and playback. Live: the picture with its frame rate and bit rate,
 * snapshot, recording, talk, sound, the siren and pan-and-tilt by swiping. Playback: a day of the
 * SD card's recordings on the time axis (the cloud's when the camera has a cloud plan), seeking
 * by dragging the axis or stepping between recordings, and the camera's events of that day. Both
 * work in portrait and full screen; a camera that cannot be reached, or that sleeps, shows a panel
 * with the way to bring it back. The cameras' list opens over the title to switch camera.
 * The settings, the media gallery and buying cloud storage have no screen here, so their controls
 * stay hidden.
 */
public class DorbevoPlayActivity extends BasePlayerActivity implements PlayContract.View, PlayerGestureListener {
    /**
     * Intent keys written by startPlayActivity and read back by readIntent; both must use the same
     * constants.
     */
    private static final String EXTRA_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final String EXTRA_MODEL = "IPC_MODEL";
    private static final String EXTRA_CHANNEL = "INTENT_KEY_CHANNEL";
    private static final String EXTRA_PLAY_TYPE = "INTENT_KEY_PLAY_TYPE";
    private static final String EXTRA_PLAY_TIME = "INTENT_KEY_PLAY_TIME";
    private static final String EXTRA_FROM_TYPE = "INTENT_KEY_FROM_TYPE";
    private static final String EXTRA_CONNECTION_MODE = "INTENT_KEY_CONNECTION_MODE";

    /** Values of the play type: live, or playback of the SD card or of the cloud. */
    public static final int PLAY_TYPE_LIVE = 0;
    public static final int PLAY_TYPE_SD = 1;
    public static final int PLAY_TYPE_CLOUD = 2;
    /** The from type of a camera just added: the screen then asks whether to show its guide. */
    public static final int FROM_TYPE_ADD = 1;

    /**
     * One day in milliseconds; the selected day runs from mSelectedDay up to mSelectedDay +
     * DAY_MS, which is the end passed to event queries and the cut-off for records.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * Sent as the siren's duration and also used as the delay before the siren icons reset, so the
     * two stay in step.
     */
    private static final int SIREN_SECONDS = 10;
    /**
     * Rows asked for in each page of events, both for the first page and for each further page.
     */
    private static final int EVENT_PAGE_ROWS = 20;

    /**
     * Portrait and landscape controls come in pairs (for example tivTalk and ivTalkLand); the code
     * sets both of a pair together, so state survives a switch to or from full screen.
     */
    View playerMenuBar;
    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    ImageView ivTitleRightIcon;
    TextView tvLive;
    View containerOperationPortrait;
    ViewGroup containerCtrlPortrait;
    NormalTextIconView tivPhoto;
    NormalTextAnimIconView tivTalk;
    NormalTextIconView tivRecord;
    NormalTextIconView tivSnapShot;
    NormalTextIconView tivAudio;
    ImageView ivAudioPlaybackPortrait;
    NormalTextIconView tivEvent;
    NormalTextAnimIconView tivAlarm;
    ConstraintLayout containerDateTimePortrait;
    UtcDateSelectView dateSelectViewPortrait;
    ImageView ivPlaybackIcon;
    ImageView ivSwitchCloudSd;
    ImageView ivOtherPlayback;
    ImageView ivNextPlayback;
    View containerOtherPlayback;
    ImageView ivSeeHistoryBuyCloud;
    TextView tvSeeHistory;
    View containerCloudTipPortrait;
    ImageView btnPlayFullScreenPortrait;
    View containerPlaybackPortrait;
    RecyclerView rcvPlaybackDetection;
    UtcTimerShaft timerShaftPortrait;
    SwipeToLoadLayout swtllPlaybackDetection;
    RecyclerView rvDeviceList;
    View containerDateAndPlaybackLand;
    View containerDateTimeLand;
    UtcDateSelectView dateSelectViewLand;
    ImageView ivSwitchCloudSdLand;
    ImageView ivOtherPlaybackLand;
    ImageView ivNextPlaybackLand;
    LinearLayout containerOtherPlaybackLand;
    ImageView ivSeeHistoryBuyCloudLand;
    TextView tvSeeHistoryLand;
    View containerPlaybackLand;
    UtcTimerShaft timerShaftLand;
    View containerOperationLand;
    ViewGroup containerCtrlLand;
    ImageView ivRecordLand;
    ImageView ivSnapShotLand;
    ImageView ivAlarmLand;
    ImageView ivTalkLand;
    ImageView ivAudioLand;
    ImageView ivCloudSaveLand;
    View containerPlaybackSave;
    ImageView btnPlayFullScreen;
    View containerPlaybackController;
    ImageView btnPlaybackPre;
    ImageView btnPlaybackRestartOrStop;
    ImageView btnPlaybackNext;
    TextView tvCameraNameLand;
    RelativeLayout deviceListContainer;
    TextView tvCurrentDeviceName;
    RecyclerView rvDeviceListLand;
    View vPlayerBg;
    TextView tvFps;
    TextView tvBitrate;
    View containerLpDeviceController;
    ImageView ivPanelComponent;
    TextView tvPanelTip;
    ImageView ivGestureLeftArrow;
    ImageView ivGestureTopArrow;
    ImageView ivGestureRightArrow;
    ImageView ivGestureBottomArrow;

    /**
     * Filled only through setPresenter; most uses check it for null first.
     */
    private PlayContract.Presenter mPresenter;
    /**
     * Main-thread handler for the siren's end and for hiding the gesture arrows; onDestroy clears
     * everything posted here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Camera identity and the way it was opened; switchDevice replaces the id, model, channel and
     * play type with those of the chosen camera.
     */
    private String mDeviceId;
    private String mDeviceModel;
    private int mChannel;
    private int mPlayType;
    /**
     * Wished playback start in milliseconds; showDayRecords honours it once on its own UTC day and
     * then resets it to 0.
     */
    private long mPlayTime;
    private int mFromType;
    private int mConnectionMode;

    /**
     * True while the screen shows recordings rather than the live picture; most view updates and
     * callbacks branch on it.
     */
    private boolean mIsPlaybackMode;
    private boolean mIsFullScreen;
    /** The panel over the picture: none, the camera cannot be reached, or it sleeps. */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_OFFLINE = 1;
    private static final int PANEL_SLEEP = 2;
    /**
     * Last panel passed to showPanel; restartDevice reads it to choose between waking and
     * reconnecting.
     */
    private int mPanel = PANEL_NONE;
    /**
     * Set in onResume and cleared in onPause; asynchronous results check it so nothing starts
     * playing behind a paused screen.
     */
    private boolean mIsResumed;
    /**
     * Marks the snapshot taken in onPause as the camera's preview, so onSnapShotResult neither
     * stores nor announces it.
     */
    private boolean mTakingPreview;
    /**
     * Changed only by setSirenViews, which runs after a successful command, at the timed end, or
     * in stopSiren.
     */
    private boolean mSirenOn;
    /**
     * A talk request kept across the audio permission prompt; it is consumed either when
     * permission is granted while playing or when live play next starts.
     */
    private boolean mTalkWanted;

    /**
     * Storage state as last reported by the presenter; the cloud and SD switch appears only when
     * both are true.
     */
    private boolean mIsCloudOpen;
    private boolean mIsSdEnabled;
    /**
     * Which storage playback reads; mStorageChosen stays false from enterPlayback until a report
     * offers some storage, and selectDay loads nothing before that.
     */
    private boolean mUseCloud;
    private boolean mStorageChosen;
    /**
     * Set when the user stops playback or it reaches its end, so onResume does not restart it;
     * seekTo and enterLive clear it.
     */
    private boolean mIsPlaybackPaused;
    /**
     * UTC midnight of the shown day; its decimal string tags record queries so late results for
     * another day can be recognised.
     */
    private long mSelectedDay;
    /**
     * Axis position in milliseconds; playback restarts here after a reconnect or a pause.
     */
    private long mAxisTime;
    private final List<CloudRecordInfo> mRecordList = new ArrayList<>();
    private final List<RecordFragment> mCloudFragments = new ArrayList<>();
    private final List<CloudFileBean> mEventList = new ArrayList<>();
    /**
     * False until the first further page of events for the day has been asked for; it decides the
     * offset in loadMoreEvents.
     */
    private boolean mEventMoreStarted;
    /**
     * Cloud file parameters copied from the latest cloud record result and passed back in every
     * event query; the initial values apply until such a result arrives.
     */
    private String mCloudFileType = "";
    private int mCloudStorage = 7;
    private String mCloudFilePrefix = "";

    /**
     * The two camera lists need separate adapters because each list is filled on its own when it
     * is opened.
     */
    private final DetectionAdapter mDetectionAdapter = new DetectionAdapter();
    private final CameraAdapter mCameraAdapter = new CameraAdapter();
    private final CameraAdapter mCameraAdapterLand = new CameraAdapter();

    /**
     * Opens the player.
     *
     * @param channel        the camera's video channel
     * @param playType       PLAY_TYPE_LIVE, PLAY_TYPE_SD or PLAY_TYPE_CLOUD
     * @param playTime       where playback starts, in milliseconds (0: the day's first recording)
     * @param fromType       FROM_TYPE_ADD for a camera just added, else 0
     * @param connectionMode how the camera is reached, as on the pairing screens (2: over the net)
     */
    public static void startPlayActivity(Activity activity, String deviceId, String model, int channel, int playType,
                                         long playTime, int fromType, int connectionMode) {
        Intent intent = new Intent(activity, DorbevoPlayActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_MODEL, model);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_PLAY_TYPE, playType);
        intent.putExtra(EXTRA_PLAY_TIME, playTime);
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        intent.putExtra(EXTRA_CONNECTION_MODE, connectionMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setSlideable(false);
        setContentView(R.layout.activity_dorbevo_play);
        ButterKnife.bind(this);
        // Fills the camera fields from the intent, with the model taken from the cache when the
        // intent has none.
        readIntent(getCurrentIntent());
        // Without a camera there is nothing to connect, so the screen closes before the player,
        // views or receiver are set up.
        if (TextUtils.isEmpty(mDeviceId)) {
            finish();
            return;
        }
        // The presenter object is not kept here; mPresenter comes only from setPresenter, and the
        // later null checks cover the case where that has not happened.
        new LivePlayerPresenter(this);
        // Sets up the base class's player component; mPlayComponent.player is used from here on,
        // and the gesture listener routes taps and swipes to the methods of this screen.
        setupPlayer((DorbevoMediaPlayer) findViewById(R.id.dorbevoMediaPlayer));
        mPlayComponent.player.setGestureListener(this);
        initView();
        // Paired with unregisterConnectReceiver in onDestroy; drops of the connection arrive
        // through onDeviceDisconnected.
        registerConnectReceiver();
        if (mPresenter != null) {
            // Asks whether to show the swipe guide; the last argument is true only for a camera
            // that was just added.
            mPresenter.queryDeviceGuide(mDeviceId, mUserAccount, mFromType == FROM_TYPE_ADD);
        }
        // Playback types open in playback mode, but the picture waits for onResume and for the
        // storage state and records to load.
        if (mPlayType != PLAY_TYPE_LIVE) {
            enterPlayback();
        }
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        mDeviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        mDeviceModel = intent.getStringExtra(EXTRA_MODEL);
        mChannel = intent.getIntExtra(EXTRA_CHANNEL, 0);
        mPlayType = intent.getIntExtra(EXTRA_PLAY_TYPE, PLAY_TYPE_LIVE);
        mPlayTime = intent.getLongExtra(EXTRA_PLAY_TIME, 0L);
        mFromType = intent.getIntExtra(EXTRA_FROM_TYPE, 0);
        // Defaults when extras are missing: channel 0, live play, start time 0 (first recording),
        // from type 0 and connection mode 2.
        mConnectionMode = intent.getIntExtra(EXTRA_CONNECTION_MODE, 2);
        if (TextUtils.isEmpty(mDeviceModel)) {
            mDeviceModel = DeviceInfoCache.getInstance().getDeviceModelById(mDeviceId);
        }
    }

    private void initView() {
        // No screen of this app holds the camera's settings, the media gallery or the cloud plans.
        displayViewAll(false, ivRight, tivPhoto, ivSeeHistoryBuyCloud, ivSeeHistoryBuyCloudLand);
        updateTitle();
        // Starts on the UTC day that holds the wished play time, or today; for example a play time
        // 5 h after some UTC midnight T selects T.
        mSelectedDay = dayStartUtc(mPlayTime > 0 ? mPlayTime : System.currentTimeMillis());
        dateSelectViewPortrait.setSelectedDay(mSelectedDay);
        dateSelectViewLand.setSelectedDay(mSelectedDay);
        // A single listener serves both date views, so picking a day in either one reloads the
        // same way.
        UtcDateSelectView.OnDateSelectedListener dateListener = new UtcDateSelectView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long dayStartUtc) {
                selectDay(dayStartUtc);
            }
        };
        dateSelectViewPortrait.setOnDateSelectedListener(dateListener);
        dateSelectViewLand.setOnDateSelectedListener(dateListener);
        UtcTimerShaft.OnTimeChangedListener timeListener = new UtcTimerShaft.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(long utcMillis, boolean fromUser) {
                // Changes reported with fromUser false are ignored, so moving the axis from code
                // never triggers another seek.
                if (fromUser) {
                    seekTo(utcMillis);
                }
            }
        };
        timerShaftPortrait.setOnTimeChangedListener(timeListener);
        timerShaftLand.setOnTimeChangedListener(timeListener);

        rcvPlaybackDetection.setLayoutManager(new LinearLayoutManager(this));
        rcvPlaybackDetection.setAdapter(mDetectionAdapter);
        // Only pulling up is used: it pages older events through loadMoreEvents.
        swtllPlaybackDetection.setRefreshEnabled(false);
        swtllPlaybackDetection.setLoadMoreEnabled(true);
        swtllPlaybackDetection.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreEvents();
            }
        });
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceList.setAdapter(mCameraAdapter);
        rvDeviceListLand.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceListLand.setAdapter(mCameraAdapterLand);
        // Initial state: both camera lists, the other-storage pickers and the arrows are hidden,
        // the controls are shown as not playing, and the tip stays hidden until the storage state
        // is known.
        deviceListContainer.setVisibility(View.GONE);
        rvDeviceListLand.setVisibility(View.GONE);
        containerOtherPlaybackLand.setVisibility(View.GONE);
        ivOtherPlayback.setVisibility(View.GONE);
        hideGestureArrows();
        updatePlayingViews(false);
        updateModeViews();
        updateStorageViews();
    }

    private void updateTitle() {
        BindDevice device = DorbevoDeviceHelper.getDeviceById(mDeviceId);
        // Falls back to the device id when the camera is not found or has an empty name; the same
        // text goes to the portrait title, the landscape title and the list header.
        String name = device != null && !TextUtils.isEmpty(device.getName()) ? device.getName() : mDeviceId;
        tvTitle.setText(name);
        tvCameraNameLand.setText(name);
        tvCurrentDeviceName.setText(name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be set before startCurrentMode, which returns at once while the screen is not
        // resumed.
        mIsResumed = true;
        keepScreenLongLight();
        startCurrentMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so connection results still in flight are dropped instead of starting
        // play.
        mIsResumed = false;
        clearKeepScreenLongLight();
        stopSiren();
        PlayerDelegate delegate = getPlayerDelegate();
        // Only a live picture that is playing gives a preview frame; the flag lets
        // onSnapShotResult tell this snapshot apart from the user's.
        if (delegate != null && delegate.isPlaying() && delegate.getPlayMode() == PlayerDelegate.PLAY_MODE_LIVE) {
            // The last frame becomes the camera's picture in the camera list.
            mTakingPreview = true;
            delegate.snapShot(getDevicePreviewFile(mDeviceId));
        }
        // The recording is stopped before stopPlay so its file is closed while the stream still
        // exists.
        if (delegate != null && delegate.isRecording()) {
            delegate.stopRecord();
        }
        stopPlay();
    }

    @Override
    public void onDestroy() {
        // Removes the pending siren-end and arrow-hide runnables so they cannot touch views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        unregisterConnectReceiver();
        if (mPresenter != null) {
            // Pending record loading is stopped before the presenter is destroyed.
            mPresenter.stopLoadRecordTask();
            mPresenter.destroy();
        }
        if (getPlayerDelegate() != null) {
            getPlayerDelegate().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back undoes the innermost state first: full screen, then the open camera list, then
        // playback entered from live, and only after that leaves the screen.
        if (mIsFullScreen) {
            setFullScreen(false);
        } else if (deviceListContainer.getVisibility() == View.VISIBLE) {
            deviceListContainer.setVisibility(View.GONE);
        } else if (mIsPlaybackMode && mPlayType == PLAY_TYPE_LIVE) {
            enterLive();
        } else {
            // A camera just added leaves the pairing screens behind it: back goes home.
            if (mFromType == FROM_TYPE_ADD) {
                HomeActivity.toHomeActivity(this, null);
            }
            super.onBackPressed();
        }
    }

    // region play and stop

    /**
     * Connects the camera, then plays live or the playback position; a camera that sleeps shows
     * its panel instead.
     */
    private void startCurrentMode() {
        if (!mIsResumed) {
            return;
        }
        BindDevice device = DorbevoDeviceHelper.getDeviceById(mDeviceId);
        // A camera the cache reports with online 1 and open status 0 gets the sleep panel instead
        // of a connection attempt.
        if (device != null && device.getOnline() == 1 && device.getOpen_status() == 0) {
            showPanel(PANEL_SLEEP);
            return;
        }
        // In playback nothing plays until showDayRecords has records, and a paused playback stays
        // paused; seekTo clears the pause and calls back in here.
        if (mIsPlaybackMode && (mRecordList.isEmpty() || mIsPlaybackPaused)) {
            return;
        }
        displayLoading(true);
        // Kept so the result can be matched against the camera shown at the time it arrives.
        final String deviceId = mDeviceId;
        connectDevice(deviceId, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                // Drops the result if the screen paused or another camera was chosen during the
                // connect.
                if (!mIsResumed || !deviceId.equals(mDeviceId)) {
                    return;
                }
                displayLoading(false);
                // Any non-zero result counts as a failed connection.
                if (result != 0) {
                    showPanel(PANEL_OFFLINE);
                    return;
                }
                showPanel(PANEL_NONE);
                PlayerDelegate delegate = getPlayerDelegate();
                // The device must be set on the delegate before live or playback is started.
                delegate.setDevice(mDeviceId, mChannel, getOldDeviceType(mDeviceModel));
                if (mIsPlaybackMode) {
                    // Playback resumes at the axis position, which seekTo or moveAxis set before
                    // this call.
                    playRecordAt(mAxisTime);
                } else {
                    delegate.startLive();
                    if (mPresenter != null) {
                        mPresenter.checkDeviceConfigure(mUserAccount, mDeviceId);
                    }
                }
            }
        });
    }

    private void stopPlay() {
        PlayerDelegate delegate = getPlayerDelegate();
        if (delegate != null) {
            delegate.stopPlay();
        }
        // Resets the controls straight away rather than waiting for onPlayStopped.
        updatePlayingViews(false);
    }

    private void showPanel(int panel) {
        mPanel = panel;
        // The restart tip shows only for an unreachable camera; for PANEL_NONE the panel is hidden
        // and its image and texts are left as they were.
        containerLpDeviceController.setVisibility(panel == PANEL_NONE ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvLpDeviceRestartTip).setVisibility(panel == PANEL_OFFLINE ? View.VISIBLE : View.GONE);
        if (panel == PANEL_OFFLINE) {
            ivPanelComponent.setImageResource(R.drawable.cam_close);
            tvPanelTip.setText(R.string.camera_play_offline);
            ((TextView) findViewById(R.id.btnLpDeviceRestart)).setText(R.string.camera_play_reconnect);
        } else if (panel == PANEL_SLEEP) {
            ivPanelComponent.setImageResource(R.drawable.cam_open);
            tvPanelTip.setText(R.string.camera_play_sleeping);
            ((TextView) findViewById(R.id.btnLpDeviceRestart)).setText(R.string.camera_play_wake_up);
        }
    }

    /**
     * The panel's button: wakes a sleeping camera, or connects an unreachable one again.
     */
    private void restartDevice() {
        // A sleeping camera is connected first and then told to stop sleeping; a failed connection
        // turns the panel into the offline one.
        if (mPanel == PANEL_SLEEP) {
            showLoadingDialog();
            final String deviceId = mDeviceId;
            connectDevice(deviceId, new OnActionResultListener() {
                @Override
                public void onResult(int connected) {
                    if (connected != 0) {
                        hideLoadingDialog();
                        showPanel(PANEL_OFFLINE);
                        return;
                    }
                    DeviceCmdService.getInstance(TeckinApplication.mCtx).setSleep(deviceId, false, new OnActionResultListener() {
                        @Override
                        public void onResult(int result) {
                            hideLoadingDialog();
                            if (result == 0) {
                                // Marks the camera awake in the helper's record, which
                                // startCurrentMode reads, so the next start does not show the
                                // sleep panel again.
                                DorbevoDeviceHelper.updateDeviceOpenStatus(deviceId, 1);
                                showPanel(PANEL_NONE);
                                startCurrentMode();
                            } else {
                                ToastUtil.showToast(DorbevoPlayActivity.this, R.string.camera_setting_warn_msg_set_sleep_fail);
                            }
                        }
                    });
                }
            });
        } else {
            // For an unreachable camera the button simply tries again from the start.
            showPanel(PANEL_NONE);
            startCurrentMode();
        }
    }

    @Override
    protected void onDeviceDisconnected(String deviceId) {
        // Only a drop of the camera on screen, while resumed, stops play and shows the panel.
        if (deviceId.equals(mDeviceId) && mIsResumed) {
            stopPlay();
            showPanel(PANEL_OFFLINE);
        }
    }

    private void updatePlayingViews(boolean playing) {
        vPlayerBg.setVisibility(playing ? View.GONE : View.VISIBLE);
        tvFps.setVisibility(playing ? View.VISIBLE : View.GONE);
        tvBitrate.setVisibility(playing ? View.VISIBLE : View.GONE);
        // Talk and siren work only in live play; record, snapshot and sound also work during
        // playback.
        boolean live = playing && !mIsPlaybackMode;
        tivTalk.setEnabled(live);
        tivRecord.setEnabled(playing);
        tivSnapShot.setEnabled(playing);
        tivAudio.setEnabled(playing);
        tivAlarm.setEnabled(live);
        ivTalkLand.setEnabled(live);
        ivAlarmLand.setEnabled(live);
        ivRecordLand.setEnabled(playing);
        ivSnapShotLand.setEnabled(playing);
        ivAudioLand.setEnabled(playing);
        // The restart/stop button shows its playing state only during playback.
        btnPlaybackRestartOrStop.setSelected(playing && mIsPlaybackMode);
        // With nothing playing, the record and talk states are cleared and the label replaces any
        // record timer text.
        if (!playing) {
            setRecordingViews(false);
            setTalkViews(false);
            tvLive.setText(mIsPlaybackMode ? R.string.camera_play_playback : R.string.camera_play_live);
        }
    }

    @Override
    public void onPlayStartFailed() {
        displayLoading(false);
        // Loading is hidden in any case, but the panel appears only on a visible screen.
        if (mIsResumed) {
            showPanel(PANEL_OFFLINE);
        }
    }

    @Override
    public void onPlayStarted() {
        displayLoading(false);
        showPanel(PANEL_NONE);
        updatePlayingViews(true);
        tvLive.setText(mIsPlaybackMode ? R.string.camera_play_playback : R.string.camera_play_live);
        PlayerDelegate delegate = getPlayerDelegate();
        // Completes a talk request whose permission was granted before live play had started.
        if (mTalkWanted && !mIsPlaybackMode) {
            mTalkWanted = false;
            delegate.startTalk();
        }
    }

    @Override
    public void onPlayStopped(boolean byUser) {
        updatePlayingViews(false);
        // A stop nobody asked for means the camera dropped the stream.
        if (!byUser && mIsResumed) {
            showPanel(PANEL_OFFLINE);
        }
    }

    @Override
    public void onPlayFinish() {
        updatePlayingViews(false);
        // Marks playback finished so onResume does not restart it; the restart button plays again
        // from mAxisTime.
        mIsPlaybackPaused = true;
    }

    @Override
    public void onFps(int fps) {
        tvFps.setText(getString(R.string.camera_play_fps, fps));
    }

    @Override
    public void onBitrate(double bitrate) {
        // The bit rate is truncated to a whole number, for example 512.8 becomes 512.
        tvBitrate.setText(getString(R.string.camera_play_bitrate, (int) bitrate));
    }

    // endregion

    // region live tools

    private void snapShot() {
        PlayerDelegate delegate = getPlayerDelegate();
        // Snapshots only of a picture that is playing, either live or playback, since the playback
        // save-photo button uses this too.
        if (!delegate.isPlaying()) {
            return;
        }
        delegate.snapShot(createSnapshotFile(mDeviceId));
    }

    @Override
    public void onSnapShotResult(boolean success, String filePath) {
        // The preview from onPause is recognised by both the flag and its file path; it is neither
        // added to the media store nor announced.
        if (mTakingPreview && getDevicePreviewFile(mDeviceId).equals(filePath)) {
            mTakingPreview = false;
            return;
        }
        if (success) {
            if (mPresenter != null) {
                mPresenter.updateFileToMediaStore(mUserAccount, filePath, MediaStoreUtil.MEDIA_TYPE_IMAGE_JPEG);
            }
            ToastUtil.showToast(this, R.string.camera_play_snapshot_saved);
        } else {
            ToastUtil.showToast(this, R.string.camera_play_snapshot_failed);
        }
    }

    private void toggleRecord() {
        PlayerDelegate delegate = getPlayerDelegate();
        // Stops if recording; otherwise starts only while a picture is playing, so a press with no
        // picture does nothing.
        if (delegate.isRecording()) {
            delegate.stopRecord();
        } else if (delegate.isPlaying()) {
            delegate.startRecord(createRecordFile(mDeviceId));
        }
    }

    @Override
    public void onRecordStarted(boolean success, String filePath) {
        setRecordingViews(success);
        if (!success) {
            ToastUtil.showToast(this, R.string.camera_play_record_failed);
        }
    }

    @Override
    public void onRecordStopped(boolean success, String filePath) {
        setRecordingViews(false);
        tvLive.setText(mIsPlaybackMode ? R.string.camera_play_playback : R.string.camera_play_live);
        // Only a successful stop with a file path adds the video to the media store and shows the
        // saved message.
        if (success && !TextUtils.isEmpty(filePath)) {
            if (mPresenter != null) {
                mPresenter.updateFileToMediaStore(mUserAccount, filePath, MediaStoreUtil.MEDIA_TYPE_VIDEO_MP4);
            }
            ToastUtil.showToast(this, R.string.camera_play_record_saved);
        }
    }

    @Override
    public void onRecordTimer(int seconds) {
        // Splits seconds into minutes and seconds, for example 125 gives 2 and 5.
        tvLive.setText(getString(R.string.camera_play_recording, seconds / 60, seconds % 60));
    }

    private void setRecordingViews(boolean recording) {
        tivRecord.setSelected(recording);
        ivRecordLand.setSelected(recording);
    }

    private void toggleTalk() {
        PlayerDelegate delegate = getPlayerDelegate();
        if (delegate.isTalking()) {
            delegate.stopTalk();
        } else if (delegate.isPlaying() && !mIsPlaybackMode) {
            mTalkWanted = true;
            requestAudioPermission();
        }
    }

    @Override
    protected void onAudioPermissionGranted() {
        PlayerDelegate delegate = getPlayerDelegate();
        // If play stopped in the meantime, the wish stays pending and onPlayStarted starts talk
        // when live play returns.
        if (mTalkWanted && delegate.isPlaying()) {
            mTalkWanted = false;
            delegate.startTalk();
        }
    }

    @Override
    public void onTalkChanged(boolean talking) {
        setTalkViews(talking);
    }

    private void setTalkViews(boolean talking) {
        tivTalk.setSelected(talking);
        ivTalkLand.setSelected(talking);
        if (talking) {
            tivTalk.startAnim();
        } else {
            tivTalk.stopAnim();
        }
    }

    private void toggleMute() {
        PlayerDelegate delegate = getPlayerDelegate();
        if (delegate.isPlaying()) {
            // Flips the delegate's mute state; the icons change only when onMuteChanged reports
            // back.
            delegate.setMute(!delegate.isMute());
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // Selected: the camera's sound plays.
        tivAudio.setSelected(!mute);
        ivAudioLand.setSelected(!mute);
        ivAudioPlaybackPortrait.setSelected(!mute);
    }

    /**
     * Sounds the camera's siren for a while, or stops it.
     */
    private void toggleSiren() {
        if (mPresenter == null) {
            return;
        }
        // The wanted state is computed now, but the icons and mSirenOn change only after the
        // camera confirms.
        final boolean on = !mSirenOn;
        mPresenter.setDeviceAlarmAudio(mDeviceId, on, 1, SIREN_SECONDS, 1, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                if (result != 0) {
                    ToastUtil.showToast(DorbevoPlayActivity.this, R.string.camera_play_siren_failed);
                    return;
                }
                setSirenViews(on);
                // Any earlier end timer is dropped; turning the siren on starts a new 10 s timer
                // (SIREN_SECONDS × 1000 = 10000 ms), and turning it off needs none.
                mHandler.removeCallbacks(mSirenEnd);
                if (on) {
                    mHandler.postDelayed(mSirenEnd, SIREN_SECONDS * 1000L);
                }
            }
        });
    }

    private final Runnable mSirenEnd = new Runnable() {
        @Override
        public void run() {
            // Only the icons are reset here; no command goes to the camera.
            setSirenViews(false);
        }
    };

    private void stopSiren() {
        // Sends the off command without waiting for its result and resets the icons at once, since
        // this runs while leaving the screen, entering playback or switching camera.
        if (mSirenOn && mPresenter != null) {
            mPresenter.setDeviceAlarmAudio(mDeviceId, false, 1, SIREN_SECONDS, 1, null);
            mHandler.removeCallbacks(mSirenEnd);
            setSirenViews(false);
        }
    }

    private void setSirenViews(boolean on) {
        mSirenOn = on;
        tivAlarm.setSelected(on);
        ivAlarmLand.setSelected(on);
        if (on) {
            tivAlarm.startAnim();
        } else {
            tivAlarm.stopAnim();
        }
    }

    // endregion

    // region gestures

    @Override
    public void onMoveLeft(DorbevoMediaPlayer player) {
        // Each swipe direction shows its matching arrow through flashArrow.
        flashArrow(ivGestureLeftArrow);
    }

    @Override
    public void onMoveRight(DorbevoMediaPlayer player) {
        flashArrow(ivGestureRightArrow);
    }

    @Override
    public void onMoveUp(DorbevoMediaPlayer player) {
        flashArrow(ivGestureTopArrow);
    }

    @Override
    public void onMoveDown(DorbevoMediaPlayer player) {
        flashArrow(ivGestureBottomArrow);
    }

    @Override
    public void onTouchUp(DorbevoMediaPlayer player) {
    }

    @Override
    public void onTouchDown(DorbevoMediaPlayer player) {
    }

    @Override
    public void onSingleClick(DorbevoMediaPlayer player) {
        // A single tap shows or hides the menu bar over the picture.
        playerMenuBar.setVisibility(playerMenuBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDoubleClick(DorbevoMediaPlayer player) {
        setFullScreen(!mIsFullScreen);
    }

    /**
     * Shows the direction the camera turns, for the models that turn, while live.
     */
    private void flashArrow(ImageView arrow) {
        // Arrows appear only in live play, on a model isPtzModel accepts, while the picture is
        // playing.
        if (mIsPlaybackMode || !isPtzModel(mDeviceModel) || !getPlayerDelegate().isPlaying()) {
            return;
        }
        // Other arrows are hidden first so only one shows; removing the pending hide restarts the
        // 600 ms timer on each swipe.
        hideGestureArrows();
        arrow.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mHideArrows);
        mHandler.postDelayed(mHideArrows, 600);
    }

    private final Runnable mHideArrows = new Runnable() {
        @Override
        public void run() {
            hideGestureArrows();
        }
    };

    private void hideGestureArrows() {
        displayViewAll(false, ivGestureLeftArrow, ivGestureTopArrow, ivGestureRightArrow, ivGestureBottomArrow);
    }

    // endregion

    // region modes and full screen

    private void enterLive() {
        mIsPlaybackMode = false;
        // Leaving playback clears the pause and stops record loading, and startCurrentMode then
        // plays live if the screen is resumed.
        mIsPlaybackPaused = false;
        stopPlay();
        if (mPresenter != null) {
            mPresenter.stopLoadRecordTask();
        }
        updateModeViews();
        startCurrentMode();
    }

    private void enterPlayback() {
        mIsPlaybackMode = true;
        mIsPlaybackPaused = false;
        PlayerDelegate delegate = getPlayerDelegate();
        // Talk and siren belong to live play, so both stop before playback begins.
        if (delegate.isTalking()) {
            delegate.stopTalk();
        }
        stopSiren();
        stopPlay();
        updateModeViews();
        // Forces the next storage report to choose a storage and load the day, even if it matches
        // the last choice.
        mStorageChosen = false;
        if (mPresenter != null) {
            // Marks the storage state as unknown so the no-cloud tip stays hidden until
            // onLoadStorageResult.
            delegate.setLoadStorageFinish(false);
            mPresenter.getDeviceStorageState(mUid, mDeviceId, true, false, 0, bindType());
        }
    }

    private int bindType() {
        BindDevice device = DorbevoDeviceHelper.getDeviceById(mDeviceId);
        // The camera's bind type, or 1 when the camera is not found or its bind type is 0.
        return device != null && device.getBind_type() != 0 ? device.getBind_type() : 1;
    }

    private void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        // Full screen follows the sensor between both landscape orientations; leaving it locks
        // portrait.
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both camera lists are closed because each belongs to one orientation.
        deviceListContainer.setVisibility(View.GONE);
        rvDeviceListLand.setVisibility(View.GONE);
        updateModeViews();
    }

    private void updateModeViews() {
        boolean portrait = !mIsFullScreen;
        findViewById(R.id.containerTitle).setVisibility(portrait ? View.VISIBLE : View.GONE);
        findViewById(R.id.containerBottom).setVisibility(portrait ? View.VISIBLE : View.GONE);
        View playerArea = findViewById(R.id.containerPlayer);
        // Assumes the player area sits in a LinearLayout: in portrait it takes the dimension's
        // height, and in full screen it fills the parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerArea.getLayoutParams();
        params.height = portrait ? getResources().getDimensionPixelSize(R.dimen.camera_play_player_height) : ViewGroup.LayoutParams.MATCH_PARENT;
        playerArea.setLayoutParams(params);

        containerOperationPortrait.setVisibility(portrait && !mIsPlaybackMode ? View.VISIBLE : View.GONE);
        containerPlaybackPortrait.setVisibility(portrait && mIsPlaybackMode ? View.VISIBLE : View.GONE);
        btnPlayFullScreenPortrait.setVisibility(portrait ? View.VISIBLE : View.GONE);
        containerOperationLand.setVisibility(portrait ? View.GONE : View.VISIBLE);
        findViewById(R.id.ivLeftLand).setVisibility(portrait ? View.GONE : View.VISIBLE);
        tvCameraNameLand.setVisibility(portrait ? View.GONE : View.VISIBLE);
        containerDateAndPlaybackLand.setVisibility(!portrait && mIsPlaybackMode ? View.VISIBLE : View.GONE);
        // Landscape talk and siren are shown only live, and the landscape save button only in
        // playback.
        displayViewAll(!mIsPlaybackMode, ivTalkLand, ivAlarmLand);
        ivCloudSaveLand.setVisibility(mIsPlaybackMode ? View.VISIBLE : View.GONE);
        ivPlaybackIcon.setSelected(mIsPlaybackMode);
        tvLive.setText(mIsPlaybackMode ? R.string.camera_play_playback : R.string.camera_play_live);
        containerPlaybackSave.setVisibility(mIsPlaybackMode && portrait ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region playback

    /**
     * Which storage the playback reads: the cloud when the camera has a plan, else the SD card.
     */
    private void updateStorageViews() {
        // The cloud/SD switch appears only when both storages are available.
        boolean both = mIsCloudOpen && mIsSdEnabled;
        containerOtherPlayback.setVisibility(both ? View.VISIBLE : View.GONE);
        ivSwitchCloudSdLand.setVisibility(both ? View.VISIBLE : View.GONE);
        // The icon shows the storage being played, and the other-storage picker shows the one it
        // would switch to.
        int current = mUseCloud ? R.drawable.ic_cam_cloud : R.drawable.ic_cam_sd;
        int other = mUseCloud ? R.drawable.ic_cam_sd : R.drawable.ic_cam_cloud;
        ivSwitchCloudSd.setImageResource(current);
        ivSwitchCloudSdLand.setImageResource(current);
        ivOtherPlayback.setImageResource(other);
        ivOtherPlaybackLand.setImageResource(other);
        // The tip waits for the storage state.
        boolean known = getPlayerDelegate() != null && getPlayerDelegate().isLoadStorageFinish();
        // The no-cloud tip shows only once the storage state is known and the camera has no cloud
        // plan; its text says whether an SD card exists.
        containerCloudTipPortrait.setVisibility(!known || mIsCloudOpen ? View.GONE : View.VISIBLE);
        tvSeeHistory.setText(mIsSdEnabled ? R.string.camera_play_no_cloud : R.string.camera_play_no_storage);
        tvSeeHistoryLand.setText(mIsSdEnabled ? R.string.camera_play_no_cloud : R.string.camera_play_no_storage);
        tvSeeHistoryLand.setVisibility(!known || mIsCloudOpen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyGetDeviceStorageState(boolean isCloudOpen, boolean isSdEnabled, int state) {
        mIsCloudOpen = isCloudOpen;
        mIsSdEnabled = isSdEnabled;
        // Outside playback the flags are only stored and shown; no records load.
        if (!mIsPlaybackMode) {
            updateStorageViews();
            return;
        }
        // Cloud is used only with a plan and either a cloud play type or no SD card. For example,
        // with a plan, an SD card and play type SD the choice is SD; with the same state and play
        // type CLOUD it is cloud; with a plan and no SD card it is cloud.
        boolean useCloud = isCloudOpen && (mPlayType == PLAY_TYPE_CLOUD || !isSdEnabled);
        // The day reloads when no storage has been chosen since entering playback or when the
        // rule's answer changed; with neither storage available nothing is chosen and nothing
        // loads.
        if (!mStorageChosen || useCloud != mUseCloud) {
            if (isCloudOpen || isSdEnabled) {
                mStorageChosen = true;
                mUseCloud = useCloud;
                updateStorageViews();
                selectDay(mSelectedDay);
                return;
            }
        }
        updateStorageViews();
    }

    @Override
    public void onLoadPackInfoSuccess(PackInfoResult packInfoResult) {
    }

    /**
     * Comes once the SD card has answered too: the storage state is complete.
     */
    @Override
    public void onLoadStorageResult(long storage) {
        // Marks the storage state as complete before refreshing, which lets the no-cloud tip
        // appear.
        getPlayerDelegate().setLoadStorageFinish(true);
        updateStorageViews();
    }

    @Override
    public void onLoadSDCardRecentDaySuccess(int[] dates) {
        if (dates == null) {
            return;
        }
        // Warns about an empty SD card only when SD is the storage being played.
        if (dates.length == 0 && mIsPlaybackMode && !mUseCloud) {
            ToastUtil.showToast(this, R.string.camera_play_no_record);
        }
    }

    private static long dayStartUtc(long time) {
        // Days are cut at UTC midnights, not local ones. For example T + 19,800,000 ms (5 h 30 min
        // after the UTC midnight T) gives T.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Loads the day's recordings and events for the axis and the event list.
     */
    private void selectDay(long dayStartUtc) {
        mSelectedDay = dayStartUtc;
        dateSelectViewPortrait.setSelectedDay(dayStartUtc);
        dateSelectViewLand.setSelectedDay(dayStartUtc);
        // Everything from the previous day is cleared and play stops before loading, so nothing
        // from the old day survives a slow load.
        mRecordList.clear();
        mCloudFragments.clear();
        mEventList.clear();
        mEventMoreStarted = false;
        mDetectionAdapter.notifyDataSetChanged();
        timerShaftPortrait.clearRecords();
        timerShaftLand.clearRecords();
        stopPlay();
        // Loading waits until a storage has been chosen; notifyGetDeviceStorageState calls again
        // once one is.
        if (mPresenter == null || !mStorageChosen) {
            return;
        }
        // The tag ties the answer to this day; the handlers drop answers whose tag is not the
        // current mSelectedDay. Both loaders take the day start in seconds.
        String tag = String.valueOf(dayStartUtc);
        if (mUseCloud) {
            mPresenter.loadDeviceCloudRecordList(mDeviceId, dayStartUtc / 1000, false, mUserAccount, bindType(), tag);
        } else {
            mPresenter.loadDeviceSdCardRecordList(mDeviceId, dayStartUtc / 1000, false, tag);
        }
    }

    private void loadEvents() {
        if (mPresenter == null) {
            return;
        }
        // Newest first ("desc") from the end of the day, EVENT_PAGE_ROWS at a time; a result of
        // type 1 replaces the list, other types append.
        long dayEnd = mSelectedDay + DAY_MS;
        mPresenter.loadDeviceMsgByTime(mUserAccount, mUid, mDeviceId, dayEnd, 1, dayEnd, 0, EVENT_PAGE_ROWS, "desc",
                mCloudFileType, mCloudStorage, mCloudFilePrefix, bindType());
    }

    /**
     * The next events, older than those shown: the first call of a day starts from the last event
     * shown (offset 0), later ones go on from where the presenter stopped.
     */
    private void loadMoreEvents() {
        // With nothing shown there is no last event to page from, so the pull-up spinner is
        // stopped at once.
        if (mPresenter == null || mEventList.isEmpty()) {
            swtllPlaybackDetection.setLoadingMore(false);
            return;
        }
        long dayEnd = mSelectedDay + DAY_MS;
        // Event times are a base in milliseconds plus a start in seconds, the same sum the adapter
        // shows.
        CloudFileBean last = mEventList.get(mEventList.size() - 1);
        // The first further page asks with offset 0 and later ones with the list size; for example
        // with 20 events shown the first request uses offset 0, and after it adds 20 more the next
        // uses 40.
        int offset = mEventMoreStarted ? mEventList.size() : 0;
        mEventMoreStarted = true;
        mPresenter.loadMoreDeviceMsgByTime(mUserAccount, mUid, offset, mDeviceId, last.getBaseTime() + last.getStartTime() * 1000,
                1, dayEnd, 0, EVENT_PAGE_ROWS, "desc", mCloudFileType, mCloudStorage, mCloudFilePrefix, bindType());
    }

    @Override
    public void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> recordInfoList, String tag) {
        // Ignored outside playback, when cloud is the storage, or when the tag belongs to another
        // day.
        if (!mIsPlaybackMode || mUseCloud || !String.valueOf(mSelectedDay).equals(tag)) {
            return;
        }
        showDayRecords(recordInfoList);
    }

    @Override
    public void onLoadDeviceCloudRecordSuccess(String tag, List<CloudRecordInfo> recordInfoList, List<RecordFragment> recordFragmentList,
                                               String fileType, int storage, String picType, String filePrefix) {
        // The cloud file parameters are stored before the checks, so event queries use the latest
        // ones even when the records are dropped.
        mCloudFileType = picType;
        mCloudStorage = storage;
        mCloudFilePrefix = filePrefix;
        if (!mIsPlaybackMode || !mUseCloud || !String.valueOf(mSelectedDay).equals(tag)) {
            return;
        }
        mCloudFragments.clear();
        // The fragments are what startCloudPlayback receives; the record list only feeds the axis
        // and seeking.
        mCloudFragments.addAll(CollectionUtil.safeFor(recordFragmentList));
        showDayRecords(recordInfoList);
    }

    private void showDayRecords(List<CloudRecordInfo> recordInfoList) {
        mRecordList.clear();
        for (CloudRecordInfo info : CollectionUtil.safeFor(recordInfoList)) {
            // Records that start at or after the day's end are left out; the others keep their
            // list order, which recordAt and stepRecord rely on.
            if (info.getStartTime() < mSelectedDay + DAY_MS) {
                mRecordList.add(info);
                timerShaftPortrait.addRecord(info.getStartTime(), info.getDuration(), info.getRecordType());
                timerShaftLand.addRecord(info.getStartTime(), info.getDuration(), info.getRecordType());
            }
        }
        // Events load after the records, once per loaded day, whether or not any record was found.
        loadEvents();
        if (mRecordList.isEmpty()) {
            moveAxis(mSelectedDay);
            ToastUtil.showToast(this, R.string.camera_play_no_record);
            return;
        }
        // Starts at the wished play time if it falls on this UTC day, else at the first record;
        // mPlayTime is then cleared so later loads start at the first record.
        long start = mPlayTime > 0 && dayStartUtc(mPlayTime) == mSelectedDay ? mPlayTime : mRecordList.get(0).getStartTime();
        mPlayTime = 0;
        mIsPlaybackPaused = false;
        seekTo(start);
    }

    private void moveAxis(long time) {
        mAxisTime = time;
        // Moves both axes together so each orientation shows the same position.
        timerShaftPortrait.setCurrentTime(time);
        timerShaftLand.setCurrentTime(time);
    }

    /**
     * Plays from time: in the recording that holds it, else from the next recording.
     */
    private void seekTo(long time) {
        // recordAt returns the first record, in list order, that ends after time; with no such
        // record the axis still moves and play stops.
        CloudRecordInfo record = recordAt(time);
        if (record == null) {
            moveAxis(time);
            stopPlay();
            ToastUtil.showToast(this, R.string.camera_play_no_record_here);
            return;
        }
        // A time inside a record plays from there; a time in a gap jumps ahead. For example, with
        // records at 10:00 and 11:00 lasting 5 min each, 10:30 plays from 11:00.
        long start = Math.max(time, record.getStartTime());
        moveAxis(start);
        mIsPlaybackPaused = false;
        PlayerDelegate delegate = getPlayerDelegate();
        // A running playback seeks in whole seconds; otherwise startCurrentMode connects and
        // playRecordAt starts at the new mAxisTime.
        if (delegate.isPlaying() && delegate.getPlayMode() != PlayerDelegate.PLAY_MODE_LIVE) {
            delegate.seek((int) (start / 1000));
        } else {
            startCurrentMode();
        }
    }

    private void playRecordAt(long time) {
        PlayerDelegate delegate = getPlayerDelegate();
        if (mUseCloud) {
            // Cloud playback needs the day's fragments and the day start; SD playback needs only
            // the start in seconds.
            delegate.startCloudPlayback(mCloudFragments, mSelectedDay, (int) (time / 1000));
        } else {
            delegate.startSdPlayback((int) (time / 1000));
        }
    }

    private CloudRecordInfo recordAt(long time) {
        for (CloudRecordInfo record : mRecordList) {
            if (time < record.getStartTime() + record.getDuration()) {
                return record;
            }
        }
        return null;
    }

    private void stepRecord(boolean next) {
        // current becomes the index of the record holding mAxisTime, or, for a gap, the index that
        // makes target the record after it (next) or before it (previous). With records r0, r1, r2
        // and the axis between r0 and r1: next gives target 1 and previous gives target 0. After
        // r2, next gives 3 and shows the no-more toast, and previous gives 2.
        int current = -1;
        for (int i = 0; i < mRecordList.size(); i++) {
            CloudRecordInfo record = mRecordList.get(i);
            if (mAxisTime >= record.getStartTime() && mAxisTime < record.getStartTime() + record.getDuration()) {
                current = i;
                break;
            }
            if (mAxisTime < record.getStartTime()) {
                current = next ? i - 1 : i;
                break;
            }
            current = next ? i : i + 1;
        }
        int target = next ? current + 1 : current - 1;
        // An empty list gives -1, so both directions end in the no-more toast.
        if (target < 0 || target >= mRecordList.size()) {
            ToastUtil.showToast(this, R.string.camera_play_no_more_record);
            return;
        }
        seekTo(mRecordList.get(target).getStartTime());
    }

    private void togglePlayback() {
        PlayerDelegate delegate = getPlayerDelegate();
        // Stopping marks a pause so onResume will not restart playback; pressing again restarts at
        // the axis if the day has records.
        if (delegate.isPlaying()) {
            mIsPlaybackPaused = true;
            stopPlay();
        } else if (!mRecordList.isEmpty()) {
            seekTo(mAxisTime);
        }
    }

    private void switchStorage() {
        // Switching needs both storages; the pickers close and the day reloads from the other
        // storage.
        if (!(mIsCloudOpen && mIsSdEnabled)) {
            return;
        }
        mUseCloud = !mUseCloud;
        ivOtherPlayback.setVisibility(View.GONE);
        containerOtherPlaybackLand.setVisibility(View.GONE);
        updateStorageViews();
        selectDay(mSelectedDay);
    }

    @Override
    public void onLoadDeviceMsgResult(String state, int type, String account, String userId, String deviceId,
                                      List<CloudFileBean> cloudFileBeanList, String fileType, int expiration, String filePrefix) {
        // The spinner stops for every answer, including failed ones and answers for another
        // camera, which are then dropped.
        swtllPlaybackDetection.setLoadingMore(false);
        if (!"SUCCESS".equalsIgnoreCase(state) || !mDeviceId.equals(deviceId)) {
            return;
        }
        if (type == 1) {
            mEventList.clear();
        }
        // A further page that brings nothing ends the paging for the day: the presenter would not
        // ask again.
        swtllPlaybackDetection.setLoadMoreEnabled(type == 1 || CollectionUtil.isNotEmpty(cloudFileBeanList));
        mEventList.addAll(CollectionUtil.safeFor(cloudFileBeanList));
        mDetectionAdapter.notifyDataSetChanged();
    }

    // endregion

    // region presenter

    @Override
    public void setPresenter(PlayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void displayLoading(boolean loading) {
        PlayerDelegate delegate = getPlayerDelegate();
        // Before setupPlayer there is no player view to show loading on.
        if (mPlayComponent.player == null) {
            return;
        }
        // The loading indicator only appears over a picture that is not already playing.
        if (loading && (delegate == null || !delegate.isPlaying())) {
            mPlayComponent.player.showLoading();
        } else {
            mPlayComponent.player.hideLoading();
        }
    }

    @Override
    public void onLoadFirmwareInfoSuccess(AppVersionResult appVersionResult) {
    }

    @Override
    public void onLoadFirmwareInfoFailed(String msg) {
    }

    @Override
    public void onQueryDeviceUpdateState(int type) {
    }

    @Override
    public void onLpCameraPlayFinish(String state, String deviceId, int cmdType) {
        // A successful finish report for the camera on screen stops the local player too.
        if ("SUCCESS".equalsIgnoreCase(state) && mDeviceId.equals(deviceId)) {
            stopPlay();
        }
    }

    /**
     * The first time a camera just added opens, the swipe directions are shown on the models that
     * turn.
     */
    @Override
    public void onQueryDeviceGuide(String state, boolean show) {
        // The guide shows all four arrows for 3 s; a swipe in that time runs flashArrow, which
        // cancels the timer and shows only its own arrow.
        if ("SUCCESS".equalsIgnoreCase(state) && show && isPtzModel(mDeviceModel)) {
            displayViewAll(true, ivGestureLeftArrow, ivGestureTopArrow, ivGestureRightArrow, ivGestureBottomArrow);
            ToastUtil.showToast(this, R.string.camera_play_ptz_guide);
            mHandler.postDelayed(mHideArrows, 3000);
        }
    }

    // endregion

    // region camera switch

    private void toggleDeviceList(View list, CameraAdapter adapter) {
        if (list.getVisibility() == View.VISIBLE) {
            list.setVisibility(View.GONE);
            return;
        }
        // The list is rebuilt from the device cache each time it opens, so it follows changes made
        // elsewhere.
        adapter.setData(DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo()));
        list.setVisibility(View.VISIBLE);
    }

    private void switchDevice(ListDeviceItem item) {
        deviceListContainer.setVisibility(View.GONE);
        rvDeviceListLand.setVisibility(View.GONE);
        // Choosing the current camera, or none, only closes the lists.
        if (item == null || item.getDeviceId().equals(mDeviceId)) {
            return;
        }
        stopSiren();
        stopPlay();
        mDeviceId = item.getDeviceId();
        mDeviceModel = item.getModel();
        // A new camera always starts on channel 0 and with a live play type, so back from its
        // playback returns to live.
        mChannel = 0;
        mPlayType = PLAY_TYPE_LIVE;
        updateTitle();
        showPanel(PANEL_NONE);
        // In playback the new camera's storage state is asked for again, because cloud and SD
        // availability differ between cameras.
        if (mIsPlaybackMode) {
            enterPlayback();
        } else {
            startCurrentMode();
        }
    }

    // endregion

    /**
     * The one handler of the bound controls.
     */
    public void onViewClicked(View view) {
        DorbevoLog.d("-->> DorbevoPlayActivity onViewClicked " + view.getId());
        // Portrait, landscape and playback buttons that do the same thing share a case.
        switch (view.getId()) {
            case R.id.ivLeft:
                onBackPressed();
                break;
            case R.id.ivLeftLand:
                setFullScreen(false);
                break;
            case R.id.tvTitle:
            case R.id.ivTitleRightIcon:
                toggleDeviceList(deviceListContainer, mCameraAdapter);
                break;
            case R.id.deviceListContainer:
                deviceListContainer.setVisibility(View.GONE);
                break;
            case R.id.tvCameraNameLand:
                toggleDeviceList(rvDeviceListLand, mCameraAdapterLand);
                break;
            case R.id.btnPlayFullScreenPortrait:
            case R.id.btnPlayFullScreen:
                setFullScreen(!mIsFullScreen);
                break;
            case R.id.tivSnapShot:
            case R.id.ivSnapShotLand:
            // In playback the save-photo and save-story buttons reuse the snapshot and record of
            // the playing picture.
            case R.id.btnPlaybackSavePhoto:
                snapShot();
                break;
            case R.id.tivRecord:
            case R.id.ivRecordLand:
            case R.id.btnPlaybackSaveStory:
                toggleRecord();
                break;
            case R.id.tivTalk:
            case R.id.ivTalkLand:
                toggleTalk();
                break;
            case R.id.tivAudio:
            case R.id.ivAudioLand:
            case R.id.ivAudioPlaybackPortrait:
                toggleMute();
                break;
            case R.id.tivAlarm:
            case R.id.ivAlarmLand:
                toggleSiren();
                break;
            case R.id.ivPlaybackIcon:
                if (mIsPlaybackMode) {
                    enterLive();
                } else {
                    enterPlayback();
                }
                break;
            case R.id.tivEvent:
                // The event button opens playback, where the day's events are listed.
                enterPlayback();
                break;
            case R.id.ivPlaybackFirst:
            case R.id.ivPlaybackSwitchArrow:
                // The storage played now; the other one opens beside it.
                ivOtherPlayback.setVisibility(ivOtherPlayback.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivSwitchCloudSdLand:
                // The landscape picker shows or hides the other storage beside the current one.
                containerOtherPlaybackLand.setVisibility(containerOtherPlaybackLand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivPlaybackSecond:
            case R.id.ivOtherPlaybackLand:
                switchStorage();
                break;
            case R.id.btnPlaybackPre:
                stepRecord(false);
                break;
            case R.id.btnPlaybackNext:
                stepRecord(true);
                break;
            case R.id.btnPlaybackRestartOrStop:
                togglePlayback();
                break;
            case R.id.ivCloudSaveLand:
                // Shows or hides the save buttons over the playback.
                containerPlaybackSave.setVisibility(containerPlaybackSave.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivPlaybackSaveClose:
                containerPlaybackSave.setVisibility(View.GONE);
                break;
            case R.id.ivCloseIcon:
                containerCloudTipPortrait.setVisibility(View.GONE);
                break;
            case R.id.btnLpDeviceRestart:
            case R.id.tvLpDeviceRestartTip:
                restartDevice();
                break;
            default:
                break;
        }
    }

    /**
     * The camera's events of the day, newest first; a tap plays from the event.
     */
    class DetectionAdapter extends RecyclerView.Adapter<DetectionAdapter.Holder> {
        /**
         * Shows times in the phone's own time zone, while the day itself is cut at UTC midnight.
         */
        private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvTime;
            final TextView tvType;

            Holder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvType = itemView.findViewById(R.id.tvDetectionType);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_detection, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final CloudFileBean event = mEventList.get(position);
            // Event time is the base in milliseconds plus the start in seconds × 1000; the tap
            // seeks to that time.
            final long time = event.getBaseTime() + event.getStartTime() * 1000;
            holder.tvTime.setText(mTimeFormat.format(new Date(time)));
            int type = event.getRecordType();
            // Motion, sound and PIR records get their own labels; any other type gets the generic
            // one.
            holder.tvType.setText(type == RecordType.MOTION_RECORD.getValue() ? R.string.camera_play_event_motion
                    : type == RecordType.SOUND_RECORD.getValue() ? R.string.camera_play_event_sound
                    : type == RecordType.PIR_RECORD.getValue() ? R.string.camera_play_event_pir : R.string.camera_play_event_other);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekTo(time);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEventList.size();
        }
    }

    /**
     * The account's cameras; a tap switches the player to the camera.
     */
    class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.Holder> {
        /**
         * Kept separate from the cache so the shown list only changes through setData.
         */
        private final List<ListDeviceItem> mDevices = new ArrayList<>();

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvDeviceName);
            }
        }

        void setData(List<ListDeviceItem> devices) {
            mDevices.clear();
            // A null list gives an empty adapter.
            mDevices.addAll(CollectionUtil.safeFor(devices));
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_device, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ListDeviceItem item = mDevices.get(position);
            holder.tvName.setText(item.getName());
            // The camera on screen is marked selected.
            holder.tvName.setSelected(item.getDeviceId().equals(mDeviceId));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchDevice(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDevices.size();
        }
    }
}
