/* Stand-in for the native P2P camera library (not the real one): written from the app's calls. */
package com.dorbevo.sdk.jni;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in cameras (DorbevoNative's table) as the world outside the app meets them: the user
 * shows a camera the QR code on the phone's screen, or unplugs it; the backend stand-in, in the
 * same process, reads which account each camera is bound to, its state and its events, hears of
 * every bind a camera asked for, and lets a camera go when the account removes it.
 */
public final class StandInCameras {

    private StandInCameras() {
    }

    /**
     * A camera that asked, on the network, to be bound to an account: bound, or refused because
     * another account (owner) holds it.
     */
    public static final class BindAttempt {
        public final String uuid;
        public final String model;
        public final String uid;
        public final String owner;
        public final boolean bound;
        public final long time;

        BindAttempt(String uuid, String model, String uid, String owner, boolean bound, long time) {
            this.uuid = uuid;
            this.model = model;
            this.uid = uid;
            this.owner = owner;
            this.bound = bound;
            this.time = time;
        }
    }

    /**
     * What a camera is and does now, as a copy.
     */
    public static final class Camera {
        public final String uuid;
        public final String model;
        public final String name;
        public final String firmware;
        public final String mac;
        public final boolean online;
        public final boolean paired;
        public final String owner;
        /** When the camera bound itself to its owner, in ms; 0 when the table gives it bound. */
        public final long boundAt;
        public final boolean sleeping;
        public final float timeZone;
        public final List<String> subDevices;
        /** {time in seconds, message type}. */
        public final List<int[]> events;

        Camera(StandInCamera c) {
            uuid = c.uuid;
            model = c.model;
            name = c.name;
            firmware = c.firmware;
            mac = c.mac;
            online = c.online;
            paired = c.paired;
            owner = c.owner;
            boundAt = c.boundAt;
            sleeping = c.isOn("sleep");
            timeZone = c.timeZone;
            subDevices = Collections.unmodifiableList(new ArrayList<>(c.subDevices));
            List<int[]> copy = new ArrayList<>();
            for (int[] event : c.events) {
                copy.add(event.clone());
            }
            events = Collections.unmodifiableList(copy);
        }
    }

    private static DorbevoNative library() {
        // The library keeps no use of the context.
        return DorbevoNative.getInstance(null);
    }

    /**
     * Holds the picture in front of the camera uuid (null: the camera waiting to be paired); the
     * camera reads the QR code in it and, given a network and an account, binds to that account.
     * False when no code can be read or the code doesn't carry them.
     */
    public static boolean showQrCode(String uuid, Bitmap picture) {
        return library().scanCode(uuid, decode(picture));
    }

    private static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // The picture is the code as the screen shows it, nothing around it: read it as such
            // (zxing's search for the finder patterns misses some codes of a clean picture).
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    /**
     * Plugs the camera in (true) or out.
     */
    public static void setOnline(String uuid, boolean online) {
        library().setOnline(uuid, online);
    }

    public static Camera get(String uuid) {
        StandInCamera camera = library().findCamera(uuid);
        return camera == null ? null : new Camera(camera);
    }

    /**
     * The cameras bound to the account, known by its uid or its account name.
     */
    public static List<Camera> ownedBy(String uid, String account) {
        List<Camera> owned = new ArrayList<>();
        for (StandInCamera camera : library().allCameras()) {
            if (camera.paired && camera.owner != null && (camera.owner.equals(uid) || camera.owner.equalsIgnoreCase(account))) {
                owned.add(new Camera(camera));
            }
        }
        return owned;
    }

    /**
     * The account's latest bind attempt of the last maxAgeMillis, or null; it is answered once.
     */
    public static BindAttempt takeBindAttempt(String uid, long maxAgeMillis) {
        return library().takeBindAttempt(uid, maxAgeMillis);
    }

    /**
     * The account removed the camera: it may be bound again.
     */
    public static void release(String uuid) {
        library().release(uuid);
    }
}
