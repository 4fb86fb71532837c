/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is native code that a
 * JVM host can't load. Written from the app's callers: they only set drawables on it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that shows GifDrawables (as any drawable). */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
