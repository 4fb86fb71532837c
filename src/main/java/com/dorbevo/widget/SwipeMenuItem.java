package com.dorbevo.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One button of a row's swipe menu: image, text, background and size. The setters return the
 * item so they can be chained.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private int mImage;
    private String mText;
    private int mBackground;
    private int mTextColor;
    private int mTextSize;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setImage(int resId) {
        mImage = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    /** A drawable resource. */
    public SwipeMenuItem setBackground(int resId) {
        mBackground = resId;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /** In sp. */
    public SwipeMenuItem setTextSize(int size) {
        mTextSize = size;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams size. */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams size. */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    Context getContext() {
        return mContext;
    }

    int getImage() {
        return mImage;
    }

    String getText() {
        return mText;
    }

    int getBackground() {
        return mBackground;
    }

    int getTextColor() {
        return mTextColor;
    }

    int getTextSize() {
        return mTextSize;
    }

    int getWidth() {
        return mWidth;
    }

    int getHeight() {
        return mHeight;
    }
}
