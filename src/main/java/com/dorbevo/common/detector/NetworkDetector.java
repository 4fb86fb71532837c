/*
 * Keeps one shared detector that offers two ways to watch network reachability: a loop that pings
 * configured addresses in the background, and an event channel that turns incoming (event, arg1,
 * double) triples into handler messages. For the loop, startNetworkDetectingTask runs the pings on
 * an IO thread and hands each TrackerRouterInfo to OnNetworkDetectionListener on the main thread.
 * For events, open() passes a weak reference that postEventFromNative later unwraps, and
 * EventHandler hands each message to OnNetworkDetectionEventListener on its looper's thread.
 * Tracker configuration and results travel as Bundles and are parsed into NetworkTrackerConfig and
 * TrackerRouterInfo.
 */
package com.dorbevo.common.detector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NetworkDetector {
    /**
     * Public event codes that arrive as Message.what and reach OnNetworkDetectionEventListener
     * unchanged as its event argument.
     */
    public static final int NETWORK_DETECTION_EVENT_FINISH = 2;
    public static final int NETWORK_DETECTION_EVENT_ERROR = 3;
    public static final int NETWORK_DETECTION_EVENT_ONCE_DONE = 1;

    /**
     * Default pause between repeated detection rounds, in seconds; it is multiplied by 1000 before
     * use as milliseconds.
     */
    private static final long NETWORK_DETECTION_DEFAULT_DELAY_TL = 15;
    /**
     * Bundle key holding how many router entries the result bundle contains.
     */
    private final String TRACKER_ROUTER_KEY_ROUTER_NUMBER = "router_number";

    private static final int NETWORK_DETECTION_EVENT_STATISTICS = 0;
    private static final int NETWORK_DETECTOR_TYPE_MONITOR = 0;
    public static final int NETWORK_DETECTOR_TYPE_TRACKER = 1;
    public static final int NETWORK_TRACKER_TYPE_DESTINATION = 1;

    private OnNetworkDetectionEventListener mOnNetworkDetectionEventListener;
    private OnNetworkDetectionListener mOnNetworkDetectionListener;
    private Disposable mStartNetworkDetectingTask;
    private NetworkTrackerConfig mTrackerConfig;
    /**
     * Null only when neither the constructing thread nor the process has a looper; events are then
     * dropped.
     */
    private EventHandler mEventHandler;

    private static NetworkDetector _instance;

    public static NetworkDetector getInstance() {
        if (_instance == null) {
            synchronized (NetworkDetector.class) {
                if (_instance == null) {
                    _instance = new NetworkDetector();
                }
            }
        }
        return _instance;
    }

    /**
     * Events are delivered on the looper of the thread that first calls getInstance if it has one,
     * otherwise on the main looper.
     */
    private NetworkDetector() {
        Looper looper;

        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
    }

    public interface OnNetworkDetectionEventListener {
        void onNetworkDetectInfo(int event, int arg1, double info);
    }

    public interface OnNetworkDetectionListener {
        void onNetworkDetectInfo(TrackerRouterInfo trackerRouterInfo);
    }

    public enum DetectorPacketType {
        DETECTOR_PACKET_TYPE_ICMP,
        DETECTOR_PACKET_TYPE_UDP,
        DETECTOR_PACKET_TYPE_TCP
    }

    /**
     * Accepts only the monitor (0) or tracker (1) type and returns -1 for anything else without
     * touching state.
     */
    public int open(int detectorType) {
        int type;
        switch (detectorType) {
            case NETWORK_DETECTOR_TYPE_MONITOR:
                type = NETWORK_DETECTOR_TYPE_MONITOR;
                break;
            case NETWORK_DETECTOR_TYPE_TRACKER:
                type = NETWORK_DETECTOR_TYPE_TRACKER;
                break;
            default:
                return -1;
        }
        // A weak reference lets the event path reach this detector without keeping it alive.
        WeakReference<NetworkDetector> weakReference = new WeakReference<NetworkDetector>(this);
        return _open(type, weakReference);
    }

    /**
     * With a null config, the cached or freshly loaded tracker config is used instead. The flags
     * value 0 is passed as the type argument, and the method returns 0 whatever _start does.
     */
    public int start(String address, NetworkTrackerConfig networkTrackerConfig) {
        Bundle data;
        int flags = 0;
        if (networkTrackerConfig != null) {
            data = networkTrackerConfig.toBundle();
        } else {
            mTrackerConfig = getTrackerConfig();
            data = mTrackerConfig.toBundle();
        }
        _start(address, flags, data);
        return 0;
    }

    /**
     * Loads the config once and caches it in mTrackerConfig, so later calls return the same
     * object.
     */
    public NetworkTrackerConfig getTrackerConfig() {
        if (mTrackerConfig != null) {
            return mTrackerConfig;
        }
        Bundle data = _getTrackerConfig();
        mTrackerConfig = new NetworkTrackerConfig();
        mTrackerConfig.parse(data);
        return mTrackerConfig;
    }

    /**
     * The result bundle holds a count under "router_number" and one child bundle per router keyed
     * "0", "1", and so on. Entries whose parse returns a negative value are skipped, so a count of
     * 3 with entry "1" failing yields a list of 2. Returns null when there is no bundle or the
     * count is 0 or less.
     */
    public ArrayList<TrackerRouterInfo> getTrackerDetectResult() {
        Bundle data = _getTrackerDetectResult();
        if (data == null) {
            return null;
        }
        int routerNumber = data.getInt(TRACKER_ROUTER_KEY_ROUTER_NUMBER);
        if (routerNumber <= 0) {
            return null;
        }

        ArrayList<TrackerRouterInfo> trackerRouterList = new ArrayList<>();
        String key;
        TrackerRouterInfo trackerRouterInfo;
        for (int i = 0; i < routerNumber; i++) {
            key = String.valueOf(i);
            trackerRouterInfo = new TrackerRouterInfo();
            if (trackerRouterInfo.parse(data.getBundle(key)) >= 0) {
                trackerRouterList.add(trackerRouterInfo);
            }
        }
        return trackerRouterList;
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void setOnNetworkDetectionEventListener(OnNetworkDetectionEventListener onNetworkDetectionEventListener) {
        mOnNetworkDetectionEventListener = onNetworkDetectionEventListener;
    }

    public void setOnNetworkDetectionListener(OnNetworkDetectionListener onNetworkDetectionListener) {
        mOnNetworkDetectionListener = onNetworkDetectionListener;
    }

    // Invoked from native code; forwards the event to the handler's looper thread.
    private static void postEventFromNative(Object weakThis, int what, int arg1, double arg2, Object obj) {
        if (weakThis == null) {
            return;
        }
        // weakThis must be the WeakReference built in open(); the event is dropped once the
        // detector has been collected.
        NetworkDetector networkDetector = ((WeakReference<NetworkDetector>)weakThis).get();
        if (networkDetector == null) {
            return;
        }
        double info = arg2;

        if (networkDetector.mEventHandler != null) {
            // The double travels boxed as Message.obj and is parsed back from its string form in
            // handleMessage.
            Message message = networkDetector.mEventHandler.obtainMessage(what, arg1, 0, info);
            networkDetector.mEventHandler.sendMessage(message);
        }
    }

    /**
     * Any running task is disposed first, so only one loop exists at a time.
     */
    public void startNetworkDetectingTask(final NetworkTrackerConfig trackerConfig) {
        DorbevoLog.d("-->> NetworkDetector startNetworkDetectingTask trackerConfig=" + trackerConfigToString(trackerConfig));
        stopNetworkDetectingTask();
        Observable.just(trackerConfig)
                .flatMap(new Function<NetworkTrackerConfig, ObservableSource<TrackerRouterInfo>>() {
                    @Override
                    public ObservableSource<TrackerRouterInfo> apply(NetworkTrackerConfig config) throws Exception {
                        // A null config yields a single empty TrackerRouterInfo.
                        TrackerRouterInfo info = new TrackerRouterInfo();
                        if (config == null) {
                            return Observable.just(info);
                        }

                        // Addresses are tried in order and the first with result 0 stops the
                        // search; if none succeeds, the info from the last address is emitted.
                        for (String address : CollectionUtil.safeFor(config.getAddresses())) {
                            info = NetworkUtil.getTrackRouterInfoByPing(address, config.getPingCount());
                            if (info != null && info.getResult() == 0) {
                                break;
                            }
                        }
                        return Observable.just(info);
                    }
                })
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> observable) throws Exception {
                        return observable.flatMap(new Function<Object, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Object o) throws Exception {
                                // A detect count of 0 means repeat indefinitely: each round waits
                                // delayTL seconds, so delayTL 5 gives 5000 ms and 0 or less falls
                                // back to 15000 ms. Any other count, or a null config, ends the
                                // loop after one round by raising an error, which onError ignores.
                                if (trackerConfig != null && trackerConfig.getDetectCount() == 0) {
                                    long delayTL = NETWORK_DETECTION_DEFAULT_DELAY_TL * 1000;
                                    if (trackerConfig.getDelayTL() > 0) {
                                        delayTL = trackerConfig.getDelayTL() * 1000;
                                    }
                                    return Observable.just(1).delay(delayTL, TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(new Throwable("End"));
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrackerRouterInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so stopNetworkDetectingTask can cancel the loop, including its
                        // pending delay.
                        mStartNetworkDetectingTask = d;
                    }

                    @Override
                    public void onNext(TrackerRouterInfo info) {
                        if (mOnNetworkDetectionListener != null) {
                            mOnNetworkDetectionListener.onNetworkDetectInfo(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void stopNetworkDetectingTask() {
        // Disposing also clears the field; an already disposed task is left as it is.
        if (mStartNetworkDetectingTask != null && !mStartNetworkDetectingTask.isDisposed()) {
            mStartNetworkDetectingTask.dispose();
            mStartNetworkDetectingTask = null;
        }
    }

    /**
     * Produces text like "address:a b detectCount:0 detectTL:5" for logging; a null config gives
     * an empty string.
     */
    public String trackerConfigToString(NetworkTrackerConfig config) {
        if (config == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("address:");
        for (String address : CollectionUtil.safeFor(config.getAddresses())) {
            builder.append(address).append(" ");
        }
        builder.append("detectCount:").append(config.getDetectCount()).append(" ");
        builder.append("detectTL:").append(config.getDelayTL());
        return builder.toString();
    }

    /**
     * Produces text like "address:x result:0"; a null info gives an empty string.
     */
    public String trackInfoToString(TrackerRouterInfo info) {
        if (info == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("address:").append(info.getAddress()).append(" ");
        builder.append("result:").append(info.getResult());
        return builder.toString();
    }

    private int _open(int type, Object object) {
        int detectorType = 1;
        return detectorType;
    }

    private void _start(String address, int type, Object obj) {

    }

    private Bundle _getTrackerConfig() {
        return null;
    }

    private Bundle _getTrackerDetectResult() {
        return null;
    }

    /**
     * Runs on the looper chosen in the constructor, and reads the outer detector's event listener
     * each time a message arrives.
     */
    private class EventHandler extends Handler {
        private WeakReference<NetworkDetector> mHandlerReference;

        public EventHandler(NetworkDetector networkDetector, Looper looper) {
            super(looper);
            mHandlerReference = new WeakReference<>(networkDetector);
        }

        @Override
        public void handleMessage(Message msg) {
            int event = msg.what;
            int arg1 = msg.arg1;
            double info = 0;
            // A message without obj reports 0 as info.
            if (msg.obj != null) {
                info = Double.parseDouble(msg.obj.toString());
            }

            if (mOnNetworkDetectionEventListener != null) {
                mOnNetworkDetectionEventListener.onNetworkDetectInfo(event, arg1, info);
            }
        }
    }
}
