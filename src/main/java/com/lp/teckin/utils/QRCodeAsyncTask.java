/*
 * Renders the first string argument as a 540×540 QR code bitmap on a background thread, using
 * zxing's CodeUtils. It then passes the bitmap to the listener in onPostExecute.
 */
package com.lp.teckin.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private OnLoadFinishListener listener;
    public QRCodeAsyncTask(OnLoadFinishListener listener) {
        this.listener = listener;
    }
    @Override
    protected Bitmap doInBackground(String... params) {
        // Only params[0] is used; calling execute with no argument throws
        // ArrayIndexOutOfBoundsException.
        return CodeUtils.createImage(params[0], 540, 540, null);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (null != listener) {
            listener.onLoadBitmap(bitmap);
        }
    }

    public interface OnLoadFinishListener {
        void onLoadBitmap(Bitmap bitmap);
    }
}
