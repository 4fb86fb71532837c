package com.dorbevo.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.jni.DorbevoNative;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * DeviceCmdService against the camera stand-in: the rules the camera commands rest on (a command
 * sent while the camera connects waits for it; checkConn's wait and its -1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceCmdServiceTest {

    /**
     * Runs once, before any test, so the property is set before the service is first used.
     */
    @BeforeClass
    public static void cameraTable() throws Exception {
        File table = File.createTempFile("cameras", ".json");
        table.deleteOnExit();
        // CAM-LIVE starts with sleep false, so reading back true at the end shows that setSleep
        // took effect; CAM-OFF is marked offline.
        String json = "{\"cameras\": ["
                + "{\"uuid\": \"CAM-LIVE\", \"settings\": {\"sleep\": false}},"
                + "{\"uuid\": \"CAM-OFF\", \"online\": false}]}";
        Files.write(table.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(DorbevoNative.CAMERAS_PROPERTY, table.getPath());
    }

    private static DeviceCmdService service() {
        return DeviceCmdService.getInstance(RuntimeEnvironment.getApplication());
    }

    private static DeviceConnInfo conn(String uuid) {
        DeviceConnInfo info = new DeviceConnInfo();
        info.setUuid(uuid);
        return info;
    }

    /** Runs the main looper until done holds, for at most timeoutMillis of real time. */
    private static long await(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() - start < timeoutMillis) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        return System.currentTimeMillis() - start;
    }

    @Test
    public void connectsACameraThenSetsAndReadsBackSleep() throws Exception {
        List<String> connected = Collections.synchronizedList(new ArrayList<>());
        // Registered before the connect, so the CONNECT_CREATE broadcast can't come before the
        // receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                connected.add(intent.getStringExtra(DeviceCmdService.UUID));
            }
        }, new IntentFilter(DeviceCmdService.CONNECT_CREATE));

        service().connecDorbevoDevice(conn("CAM-LIVE"));
        // Sent while the camera is still connecting: checkConn holds it until the camera is up.
        AtomicReference<Integer> setResult = new AtomicReference<>();
        service().setSleep("CAM-LIVE", true, setResult::set);
        await(() -> setResult.get() != null, 5000);
        assertEquals(Integer.valueOf(0), setResult.get());
        // Exactly one broadcast, for CAM-LIVE, even though setSleep waited on the same connection.
        assertEquals(Collections.singletonList("CAM-LIVE"), connected);

        AtomicReference<Boolean> sleeping = new AtomicReference<>();
        AtomicReference<Integer> code = new AtomicReference<>();
        service().getSleep("CAM-LIVE", (errorCode, enable) -> {
            code.set(errorCode);
            sleeping.set(enable);
        });
        // The callback sets sleeping after code, so once sleeping is set, code is set too.
        await(() -> sleeping.get() != null, 5000);
        assertEquals(Integer.valueOf(0), code.get());
        assertEquals(Boolean.TRUE, sleeping.get());
    }

    @Test
    public void checkConnGivesUpWithMinusOneWhenTheCameraNeverComesUp() throws Exception {
        service().connecDorbevoDevice(conn("CAM-OFF"));
        AtomicReference<Integer> code = new AtomicReference<>();
        AtomicReference<Boolean> state = new AtomicReference<>();
        service().getLED("CAM-OFF", (errorCode, enable) -> {
            code.set(errorCode);
            state.set(enable);
        });
        // 15 s lets the expected wait of about 9 s or more finish before await stops.
        long waited = await(() -> code.get() != null, 15000);

        assertEquals(Integer.valueOf(-1), code.get());
        assertEquals(Boolean.FALSE, state.get());
        // At least 9000 ms shows that checkConn waited for the camera before it answered -1,
        // rather than failing at once.
        assertTrue("answered after " + waited + " ms", waited >= 9000);
    }
}
