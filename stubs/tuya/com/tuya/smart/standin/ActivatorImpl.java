/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaActivatorManager;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's pairing. A token names the home that new devices join. A run finds the next
 * device of the fixture's "newDevices" of the signed-in account (a second apart: found, bound),
 * adds it to that home and hands it over; with none left it fails when its time is up.
 */
public final class ActivatorImpl implements ITuyaActivatorManager {
    private static final Map<String, Long> TOKENS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Cloud cloud = Cloud.get();

    @Override
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        if (cloud.current == null || cloud.current.home(homeId) == null) {
            cloud.post(() -> callback.onFailure(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return;
        }
        // Made here from random bits, unlike the SDK, which gets the token from the cloud; the
        // 48-bit mask makes %012x give exactly twelve hex digits.
        String token = String.format(Locale.US, "%012x", RANDOM.nextLong() & 0xffffffffffffL);
        synchronized (TOKENS) {
            TOKENS.put(token, homeId);
        }
        cloud.post(() -> callback.onSuccess(token));
    }

    @Override
    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return new Run(builder);
    }

    private final class Run implements ITuyaActivator {
        private final ActivatorBuilder builder;
        private final List<Runnable> scheduled = new ArrayList<>();

        Run(ActivatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void start() {
            ITuyaSmartActivatorListener listener = builder.getListener();
            Long homeId;
            synchronized (TOKENS) {
                homeId = builder.getToken() == null ? null : TOKENS.get(builder.getToken());
            }
            Account account = cloud.current;
            HomeBean home = homeId == null || account == null ? null : account.home(homeId);
            if (home == null) {
                later(0, () -> listener.onError(Errors.TOKEN_INVALID, "the pairing token is not valid"));
                return;
            }
            // Only the Wi-Fi name is checked; the password and pairing mode are never read, so a
            // wrong password still pairs.
            if (builder.getSsid() == null || builder.getSsid().isEmpty()) {
                later(0, () -> listener.onError(Errors.BAD_ARGUMENT, "no Wi-Fi name"));
                return;
            }
            DeviceBean next = account.pending.peek();
            if (next == null) {
                later(builder.getTimeOut() * 1000, () -> listener.onError(Errors.TIMEOUT, "no device was found"));
                return;
            }
            // Steps come at fixed one and two second marks, whatever the network.
            later(1000, () -> listener.onStep("device_find", next.devId));
            later(2000, () -> {
                if (account.pending.peek() != next) {
                    listener.onError(Errors.TIMEOUT, "no device was found");
                    return;
                }
                account.pending.poll();
                next.homeId = home.homeId;
                account.devices.put(next.devId, next);
                home.deviceList.add(next);
                listener.onStep("device_bind_success", next);
                listener.onActiveSuccess(next);
                cloud.notifyHome(home.homeId, l -> l.onDeviceAdded(next.devId));
            });
        }

        private void later(long millis, Runnable runnable) {
            scheduled.add(runnable);
            cloud.postDelayed(runnable, millis);
        }

        @Override
        public void stop() {
            for (Runnable runnable : scheduled) cloud.main().removeCallbacks(runnable);
            scheduled.clear();
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }
}
