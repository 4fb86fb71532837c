/*
 * Builds and shows styled AlertDialogs from inflated layouts, plus a frame-animation loading
 * dialog and fade-in/fade-out helpers for plain views. Each family of overloads turns string
 * resource ids into text and funnels into one String-based method. That method inflates the
 * layout, wires button clicks to a caller-supplied listener interface, applies the cancel flags,
 * calls show() and then, except for the loading dialog, resizes the window to 80% of the display
 * width, centred. Every show method returns the shown dialog so the caller can dismiss it later.
 * Message alignment is chosen either by measuring the text width up front (isSingleLine) or, in
 * showSingleBtnDialog, from the laid-out line count.
 */
package com.mivizo.quickui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lp.teckin.utils.DisplayUtil;
import com.mivizo.quickui.R;

import java.lang.ref.WeakReference;

public class DialogNewStyleUtil {
    public static final int DIALOG_OUT_SIDE_LENGTH = 78;

    /**
     * Returns the same context it was given, or null for a null argument. The parameter itself
     * keeps a strong reference for the whole call, so get() yields that context in both branches.
     */
    public static Context getSafeContext(Context context) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() == null) {
            weakReference = new WeakReference<>(context);
        }
        Context safeContext = weakReference.get();
        return safeContext;
    }

    /**
     * In showConfirmWithSubMsgDialog, onClickLeft is fired by the cancel button and onClickRight
     * by the OK button, each just before the dialog is dismissed.
     */
    public interface OnClickConfirmButtonListener {
        void onClickLeft();

        void onClickRight();
    }

    public interface OnClickCheckBoxConfirmButtonListener {
        void onClickLeft(boolean checkboxOn);

        void onClickRight(boolean checkboxOn);
    }

    public interface OnClickConfirmCheckBoxButtonListener {
        void onClickConfirm(boolean check_in);

        void onClickButtomConfirm();
    }

    public interface OnClickActiveMsgListener {
        void onCloseClick();

        void onOkClick();
    }

    public interface OnClickStorageConfirmButtonListener {
        void onClickStorage();

        void onClickCloud();
    }

    public interface OnShowDismissListener {
        void onDismiss();

        void onShow();
    }

    /**
     * Resolves the title and message resources, then resolves the button texts through the
     * String-title overload. The dialog stays cancelable with the back key.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleResId, int messageResId, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        return showConfirmWithSubMsgDialog(context, title, message, cancelResId, okResId, listener);
    }

    /**
     * The only int-resource overload that lets the caller choose whether the back key can cancel
     * the dialog.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleResId, int messageResId, int cancelResId, int okResId, boolean canCancel, OnClickConfirmButtonListener listener) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        String cancelText = context.getString(cancelResId);
        String okText = context.getString(okResId);
        return showConfirmWithSubMsgDialog(context, title, message, cancelText, okText, canCancel, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleResId, String message, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        String title = context.getString(titleResId);
        String cancelText = context.getString(cancelResId);
        String okText = context.getString(okResId);
        return showConfirmWithSubMsgDialog(context, title, message, cancelText, okText, true, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, int messageResId, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        String message = context.getString(messageResId);
        return showConfirmWithSubMsgDialog(context, title, message, cancelResId, okResId, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, String message, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        String cancelText = context.getString(cancelResId);
        String okText = context.getString(okResId);
        return showConfirmWithSubMsgDialog(context, title, message, cancelText, okText, true, listener);
    }

    /**
     * Uses the default button texts R.string.cancel_upper_case and R.string.confirm_upper. The
     * call passes through the resource overloads and ends in the full String version with
     * canCancel true.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleResId, int messageResId, OnClickConfirmButtonListener listener) {
        return showConfirmWithSubMsgDialog(context, titleResId, messageResId, R.string.cancel_upper_case, R.string.confirm_upper, listener);
    }

    /**
     * All confirm-with-cancel overloads end here. Both buttons call the listener first and then
     * dismiss, so a listener may read dialog state before it closes. A null listener only
     * dismisses the dialog.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, String message, String cancelText, String okText, boolean canCancel, OnClickConfirmButtonListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_comfirm_cancel_new_style, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogView)
                .create();
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        boolean singleLine = isSingleLine(context, message, tvMessage.getTextSize(), 48);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        btnCancel.setText(cancelText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClickLeft();
                dialog.dismiss();
            }
        });
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
        btnOk.setText(okText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClickRight();
                dialog.dismiss();
            }
        });
        // Only the back key follows canCancel; touch-outside behaviour is left at the dialog
        // default.
        dialog.setCancelable(canCancel);
        dialog.show();
        // Sizing happens after show(), on the window that is already displayed.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The MATCH_PARENT value is overwritten by the next line, so the window ends up 80% of the
        // display width; on a 1080 px wide display that is (int)(1080 * 0.8) = 864 px.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(params);
        return dialog;
    }

    /**
     * Single-button confirm with R.string.confirm as the button text; cancelable by default
     * through the next overload.
     */
    public static AlertDialog showConfirmDialog(Context context, int titleResId, int messageResId, OnClickSingleButtonListener lisenter) {
        return showConfirmDialog(context, titleResId, messageResId, R.string.confirm, lisenter);
    }

    public static AlertDialog showConfirmDialog(Context context, int titleResId, int messageResId, int okResId, OnClickSingleButtonListener lisenter) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        String okText = context.getString(okResId);
        return showConfirmDialog(context, title, message, okText, true, lisenter);
    }

    public static AlertDialog showConfirmDialog(Context context, int titleResId, int messageResId, String okText, OnClickSingleButtonListener lisenter) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        return showConfirmDialog(context, title, message, okText, true, lisenter);
    }

    public static AlertDialog showConfirmDialog(Context context, int titleResId, String message, int okResId, boolean cancelable, OnClickSingleButtonListener lisenter) {
        String title = context.getString(titleResId);
        String okText = context.getString(okResId);
        return showConfirmDialog(context, title, message, okText, cancelable, lisenter);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, int okResId, boolean cancelable, OnClickSingleButtonListener lisenter) {
        String okText = context.getString(okResId);
        return showConfirmDialog(context, title, message, okText, cancelable, lisenter);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String okText, OnClickSingleButtonListener lisenter) {
        return showConfirmDialog(context, title, message, okText, true, lisenter);
    }

    /**
     * All showConfirmDialog overloads end here. The OK button notifies the listener, which may be
     * null, and then dismisses the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String okText, boolean cancelable, OnClickSingleButtonListener lisenter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_comfirm_new_style, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogView)
                .create();
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        boolean singleLine = isSingleLine(context, message, tvMessage.getTextSize(), 48);
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
        btnOk.setText(okText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null)
                    lisenter.onClick();
                dialog.dismiss();
            }
        });
        // Both the back key and outside touches follow cancelable.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(params);
        return dialog;
    }




    // Whether the message fits on one line within the dialog width (80% of the screen) minus the
    // given padding (dp).
    private static boolean isSingleLine(Context context, String msg, float txtSize, int pandding) {
        // A null message counts as a single line.
        boolean isSingle = true;
        if (msg == null)
            return isSingle;
        // A fresh TextPaint carries only the text size, not the TextView's typeface or letter
        // spacing, so the measurement is an estimate of the rendered width.
        TextPaint paint = new TextPaint();
        paint.setTextSize(txtSize);
        float sum_slop = paint.measureText(msg);
        // The available width is 80% of DisplayUtil.SCREEN_WIDTH_PX minus the padding converted to
        // pixels. With a 1080 px screen and 48 dp converting to 144 px, the limit is 864 - 144 =
        // 720 px. A 700 px message is then single, and one exactly 720 px wide is not, because the
        // test is strict.
        isSingle = sum_slop < DisplayUtil.SCREEN_WIDTH_PX * 0.8 - DisplayUtil.dpToPx(context, pandding);
        return isSingle;
    }

    public interface OnClickInformationDialogLisenter {
        void onConfirmClick();
    }

    /**
     * The message is centred when the estimate says it fits on one line, otherwise left-aligned,
     * and its links are made clickable. The OK button does not dismiss the dialog; it only calls
     * onConfirmClick, so the caller must dismiss the returned dialog.
     */
    public static AlertDialog showInformationDialog(Context context, String title, String message, String okText, boolean cancelable, OnClickInformationDialogLisenter lisenter) {
        context = getSafeContext(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_information, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogView)
                .create();
        // Only the back key is governed here; touch-outside keeps the dialog default.
        dialog.setCancelable(cancelable);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        boolean singleLine = isSingleLine(context, message, tvMessage.getTextSize(), 48);
        tvMessage.setTextAlignment(singleLine ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
        // A null or empty okText keeps whatever text the layout defines for the button.
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null)
                    lisenter.onConfirmClick();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(params);
        return dialog;
    }

    /**
     * Unlike the other dialogs, alignment follows the real line count after layout, and the button
     * text comes straight from a resource id. The OK button calls the listener and then dismisses.
     */
    public static AlertDialog showSingleBtnDialog(Context context, String title, String message, int okResId, boolean cancelable, OnClickSingleButtonListener lisenter) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dorbevo_dialog_information, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogView)
                .create();
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        ViewTreeObserver viewTreeObserver = tvMessage.getViewTreeObserver();
        // The listener stays registered and runs before every draw, so the alignment keeps
        // tracking the line count if the text or width changes. Returning true lets each frame
        // draw.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // getLineCount() is 0 before the text has a layout; that case is treated as one
                // line and centred.
                if (tvMessage.getLineCount() <= 1) {
                    tvMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    tvMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
                return true;
            }
        });
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
        btnOk.setText(okResId);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null)
                    lisenter.onClick();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(params);
        return dialog;
    }

    /**
     * Shows a transparent, non-resized dialog whose ImageView background plays
     * R.drawable.loading_anim. The cast requires that drawable to be an AnimationDrawable.
     */
    public static AlertDialog showTransparentLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_loading, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_transparent_dialog)
                .setView(dialogView)
                .create();
        ImageView ivLoading = (ImageView) dialogView.findViewById(R.id.ivLoading);
        ivLoading.setBackgroundResource(R.drawable.loading_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        if (null != animationDrawable && !animationDrawable.isRunning())
            animationDrawable.start();
        // Stops the frame animation when the dialog closes. Calling setOnDismissListener again on
        // the returned dialog replaces this listener, and the animation would then no longer be
        // stopped here.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != animationDrawable && animationDrawable.isRunning())
                    animationDrawable.stop();
            }
        });
        dialog.show();

        return dialog;
    }


    /**
     * Fades the view out over 500 ms with no listener.
     */
    public static void hideWithAlphaAnim(View relativeLayout) {
        hideWithAlphaAnim(relativeLayout,500,null);
    }
    /**
     * time is the fade duration in milliseconds; the listener, which may be null, receives the
     * animation callbacks.
     */
    public static void hideWithAlphaAnim(View relativeLayout,int time,Animation.AnimationListener listener) {

        // The set shares its interpolator with its children, and its duration applies to the
        // single alpha animation added to it.
        AnimationSet animation = new AnimationSet(true);
        animation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animation.addAnimation(alphaAnimation);
        animation.setAnimationListener(listener);
        relativeLayout.startAnimation(animation);
        // Visibility switches to GONE as soon as the fade starts, not when it ends, so the view's
        // layout space is released immediately. Work meant for the end of the fade belongs in the
        // listener.
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * The fade-in always lasts 500 ms.
     */
    public static void showWithAlphaAnim(View relativeLayout, Animation.AnimationListener listener) {
        AnimationSet animation = new AnimationSet(true);
        animation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animation.addAnimation(alphaAnimation);
        animation.setAnimationListener(listener);
        // The view is made visible before the animation starts, so it is laid out at once and
        // fades from alpha 0 to 1.
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.startAnimation(animation);
    }

    /**
     * Shared by showConfirmDialog and showSingleBtnDialog; onClick fires before the dialog is
     * dismissed.
     */
    public interface OnClickSingleButtonListener {
        void onClick();
    }

    /**
     * In showUpgradeDialog, onConfirmClick comes from the OK button, onCloseClick from the close
     * icon, and onDontRemindClick from the remind text.
     */
    public interface OnClickUpgradeDialogListener {
        void onConfirmClick();

        void onCloseClick();

        void onDontRemindClick();
    }

    public interface OnClickSplashPrivacyListener {
        void onClickTerms();

        void onClickPrivacy();

        void onConfirm();

        void onCancel();
    }

    public interface OnClickPrivacyButtonListener {
        void onClickLeft();

        void onClickRight();

        void onClickConfirm();
    }

    public interface OnClickOwnerPrivacyButtonListener {
        void onClickTerms();

        void onClickPrivacy();

        void onClickConfirm(boolean checked);
    }


    /**
     * Upgrade prompt with OK, close and remind controls. istopdismiss decides whether OK also
     * closes the dialog. isshow_dnotr_remind and isshow_title toggle the remind text and the
     * title.
     */
    public static AlertDialog showUpgradeDialog(Context context, String title, String message, String okText, boolean cancelable, boolean isshow_dnotr_remind, boolean isshow_title,boolean istopdismiss, OnClickUpgradeDialogListener lisenter) {
        context = getSafeContext(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_dorbevo_upgrade, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(dialogView)
                .create();
        // Only the back key follows cancelable; touch-outside keeps the dialog default.
        dialog.setCancelable(cancelable);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        // Same alignment rule as showInformationDialog: centred if the measured width fits on one
        // line, otherwise left-aligned.
        boolean singleLine = isSingleLine(context, message, tvMessage.getTextSize(), 48);
        tvMessage.setTextAlignment(singleLine ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When istopdismiss is false, OK only notifies the listener and the dialog stays
                // open until the caller dismisses it.
                if (istopdismiss) {
                    if (dialog != null)
                        dialog.dismiss();

                }
                if (lisenter != null)
                    lisenter.onConfirmClick();
            }
        });
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
        // The close icon always dismisses first and then notifies the listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
                if (lisenter != null)
                    lisenter.onCloseClick();
            }
        });
        TextView tvRemind = (TextView) dialogView.findViewById(R.id.tvRemind);
        // The remind text also always dismisses before calling onDontRemindClick.
        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
                if (lisenter != null)
                    lisenter.onDontRemindClick();
            }
        });
        // INVISIBLE rather than GONE, so a hidden remind text or title still takes up its space in
        // the layout.
        tvRemind.setVisibility(isshow_dnotr_remind ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setVisibility(isshow_title ? View.VISIBLE : View.INVISIBLE);
        dialog.show();
        // Same sizing as the other dialogs: after show(), 80% of the display width, centred.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(params);

        return dialog;
    }

}
