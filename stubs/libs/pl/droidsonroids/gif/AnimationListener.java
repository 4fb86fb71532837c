/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is native code that a
 * JVM host can't load. Written from the app's callers.
 */
package pl.droidsonroids.gif;

/** Told each time a GifDrawable has played its frames once. */
public interface AnimationListener {

    /** loopNumber counts the loops played so far, from 1. */
    void onAnimationCompleted(int loopNumber);
}
