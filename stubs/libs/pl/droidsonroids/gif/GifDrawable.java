/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is native code that a
 * JVM host can't load. Written from the app's callers: only the members they call.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A GIF from a resource. It shows the first frame (as the platform decodes it) and plays in time
 * only: the GIF's blocks are read for its frame delays and its loop count (NETSCAPE2.0), and while
 * running, each time the delays have passed (divided by the speed) the listeners are told a loop
 * ended. After loopCount loops (0: no end) it stops.
 */
public class GifDrawable extends Drawable implements Animatable {

    /** Used for a frame whose delay is under 20 ms, as browsers do. */
    private static final int DEFAULT_FRAME_DELAY_MS = 100;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int width;
    private final int height;
    private final long loopDurationMs;
    private Bitmap firstFrame;
    private int loopCount;
    private float speed = 1f;
    private boolean running;
    private boolean recycled;
    private int loopsPlayed;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            loopsPlayed++;
            for (AnimationListener l : listeners) {
                l.onAnimationCompleted(loopsPlayed);
            }
            if (loopCount != 0 && loopsPlayed >= loopCount) {
                running = false;
                return;
            }
            scheduleLoopEnd();
        }
    };

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        byte[] data = readAll(res.openRawResource(id));
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("Not a GIF: resource " + id);
        }
        width = (data[6] & 0xff) | (data[7] & 0xff) << 8;
        height = (data[8] & 0xff) | (data[9] & 0xff) << 8;
        long[] timing = readTiming(data);
        loopDurationMs = timing[0];
        loopCount = (int) timing[1];
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Walks the GIF blocks: returns {sum of frame delays in ms, loop count (0: forever)}. */
    private static long[] readTiming(byte[] d) throws IOException {
        long total = 0;
        int frames = 0;
        int loops = 1;
        int p = 13;
        int flags = d[10] & 0xff;
        if ((flags & 0x80) != 0) {
            p += 3 * (1 << ((flags & 0x07) + 1));
        }
        int pendingDelay = -1;
        while (p < d.length) {
            int b = d[p] & 0xff;
            if (b == 0x3B) {
                break;
            } else if (b == 0x21) {
                if (p + 2 >= d.length) {
                    throw new IOException("Truncated GIF");
                }
                int label = d[p + 1] & 0xff;
                int q = p + 2;
                if (label == 0xF9 && q + 4 < d.length) {
                    pendingDelay = ((d[q + 2] & 0xff) | (d[q + 3] & 0xff) << 8) * 10;
                } else if (label == 0xFF && q + 11 < d.length
                        && new String(d, q + 1, 11, java.nio.charset.StandardCharsets.US_ASCII).equals("NETSCAPE2.0")) {
                    int sub = q + 12;
                    if (sub + 3 < d.length && (d[sub] & 0xff) >= 3 && d[sub + 1] == 1) {
                        loops = (d[sub + 2] & 0xff) | (d[sub + 3] & 0xff) << 8;
                    }
                }
                p = skipSubBlocks(d, q);
            } else if (b == 0x2C) {
                if (p + 10 > d.length) {
                    throw new IOException("Truncated GIF");
                }
                int iflags = d[p + 9] & 0xff;
                int q = p + 10;
                if ((iflags & 0x80) != 0) {
                    q += 3 * (1 << ((iflags & 0x07) + 1));
                }
                q++; // LZW minimum code size
                p = skipSubBlocks(d, q);
                frames++;
                total += pendingDelay >= 20 ? pendingDelay : DEFAULT_FRAME_DELAY_MS;
                pendingDelay = -1;
            } else {
                throw new IOException("Bad GIF block " + b);
            }
        }
        if (frames == 0) {
            total = DEFAULT_FRAME_DELAY_MS;
        }
        return new long[]{total, loops};
    }

    private static int skipSubBlocks(byte[] d, int p) {
        while (p < d.length) {
            int size = d[p] & 0xff;
            p += 1;
            if (size == 0) {
                break;
            }
            p += size;
        }
        return p;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Loops to play before stopping; 0 plays without end. */
    public void setLoopCount(int loopCount) {
        if (loopCount < 0 || loopCount > 0xffff) {
            throw new IllegalArgumentException("Loop count of range <0, 65535>");
        }
        this.loopCount = loopCount;
    }

    /** Playing speed: 2 plays twice as fast. */
    public void setSpeed(float factor) {
        if (factor <= 0f || Float.isNaN(factor)) {
            throw new IllegalArgumentException("Speed factor is not positive");
        }
        this.speed = factor;
        if (running) {
            handler.removeCallbacks(loopEnd);
            scheduleLoopEnd();
        }
    }

    private void scheduleLoopEnd() {
        // The library advances frame by frame at each frame's delay; this stub posts one callback
        // for a whole loop's summed delays, so nothing on screen changes between loop ends.
        handler.postDelayed(loopEnd, Math.max(1L, (long) (loopDurationMs / speed)));
    }

    @Override
    public void start() {
        if (running || recycled) {
            return;
        }
        running = true;
        loopsPlayed = 0;
        scheduleLoopEnd();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Frees the frame; the drawable can't play or show anything after this. */
    public void recycle() {
        stop();
        recycled = true;
        if (firstFrame != null) {
            firstFrame.recycle();
            firstFrame = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Unlike the library, which draws the frame the animation has reached, this stub always
        // draws the first frame, so the picture never changes while running.
        if (firstFrame != null && !firstFrame.isRecycled()) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
