/*
 * Builds and shows the app's dialogs, mostly by forwarding to DialogNewStyleUtil and turning
 * resource ids into strings where the chosen library overload needs text. Its listener interfaces
 * extend the library's, so one implementation is accepted by both. showActiveMsgDialog and
 * showPrivacyPolicy adapt the library's two-button listener to a narrower one. showRc and
 * showLoadingDialog inflate their own layouts and call show() before returning, so callers keep
 * the returned dialog only in order to dismiss it; showRc also turns each conflicting timer into a
 * Schedule for ScheduleConflictAdapter.
 */
package com.lp.teckin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.device.adapter.ScheduleConflictAdapter;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.mivizo.quickui.utils.DialogNewStyleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs. The confirm, single-button, information and transparent loading dialogs are
 * DialogNewStyleUtil's; the listener types here extend its ones.
 */
public class DialogUtil {

    /**
     * Adds nothing to the library type; an instance can be passed straight to DialogNewStyleUtil,
     * as the methods below do.
     */
    public interface OnClickConfirmButtonListener extends DialogNewStyleUtil.OnClickConfirmButtonListener {
    }

    public interface OnClickSingleButtonListener extends DialogNewStyleUtil.OnClickSingleButtonListener {
    }

    public interface OnClickInformationDialogLisenter extends DialogNewStyleUtil.OnClickInformationDialogLisenter {
    }

    public interface OnClickActiveMsgListener extends DialogNewStyleUtil.OnClickActiveMsgListener {
    }

    /**
     * Answer of the dialog that lists the timers in conflict: right goes on, left keeps them.
     */
    public interface OnClickListConfirmButtonListener {
        void onClickRight();

        void onClickLeft();
    }

    public interface OnClickInputDialogListener {
        void onClickSave(String inputText);

        void onClickCancel();
    }

    /**
     * These four overloads cover each mix of resource id and text for title and message, and all
     * forward unchanged.
     */
    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleResId, int messageResId, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, titleResId, messageResId, cancelResId, okResId, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, int titleResId, String message, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, titleResId, message, cancelResId, okResId, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, int messageResId, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, title, messageResId, cancelResId, okResId, listener);
    }

    public static AlertDialog showConfirmWithSubMsgDialog(Context context, String title, String message, int cancelResId, int okResId, OnClickConfirmButtonListener listener) {
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, title, message, cancelResId, okResId, listener);
    }

    /**
     * A tip with two buttons; cancelable says whether back and outside touches close it.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, int cancelResId, int okResId, boolean cancelable, OnClickConfirmButtonListener listener) {
        // The title is always dialog_tip_title. The button ids are resolved to text here because
        // the overload that takes cancelable wants strings.
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, context.getString(R.string.dialog_tip_title), message,
                context.getString(cancelResId), context.getString(okResId), cancelable, listener);
    }

    /**
     * A message with an OK button that closes it.
     */
    public static AlertDialog showInformationDialog(Context context, String title, String message) {
        // Passes a null listener and cancelable true.
        return DialogNewStyleUtil.showConfirmDialog(context, title, message, context.getString(R.string.ok), true, null);
    }

    /**
     * A message whose button calls the listener and leaves the dialog open.
     */
    public static AlertDialog showInformationDialog(Context context, String title, String message, String okText, boolean cancelable, OnClickInformationDialogLisenter listener) {
        return DialogNewStyleUtil.showInformationDialog(context, title, message, okText, cancelable, listener);
    }

    public static AlertDialog showSingleBtnDialog(Context context, String title, String message, int okResId, boolean cancelable, OnClickSingleButtonListener listener) {
        return DialogNewStyleUtil.showSingleBtnDialog(context, title, message, okResId, cancelable, listener);
    }

    /**
     * Makes the same call as showSingleBtnDialog.
     */
    public static AlertDialog showSingleBtnDialogForMsg(Context context, String title, String message, int okResId, boolean cancelable, OnClickSingleButtonListener listener) {
        return DialogNewStyleUtil.showSingleBtnDialog(context, title, message, okResId, cancelable, listener);
    }

    /**
     * An offer from a push message: OK opens it, cancel closes the dialog.
     */
    public static AlertDialog showActiveMsgDialog(Context context, String title, String message, OnClickActiveMsgListener listener) {
        // Left (cancel) maps to onCloseClick and right to onOkClick. listener is used without a
        // null check, so a null one throws on the first tap.
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, title, message, context.getString(R.string.cancel_upper_case),
                context.getString(R.string.get_it_now), true, new DialogNewStyleUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickLeft() {
                        listener.onCloseClick();
                    }

                    @Override
                    public void onClickRight() {
                        listener.onOkClick();
                    }
                });
    }

    /**
     * Asks to agree to the terms and the privacy policy before a sign-in with another service;
     * the listener runs on agreement.
     */
    public static AlertDialog showPrivacyPolicy(Context context, String title, OnClickSingleButtonListener listener) {
        // The template gets the terms text then the privacy text, in that order.
        String message = String.format(context.getString(R.string.terms_of_service_privacy),
                context.getString(R.string.terms_of_service), context.getString(R.string.privacy_policy));
        return DialogNewStyleUtil.showConfirmWithSubMsgDialog(context, title, message, context.getString(R.string.cancel_upper_case),
                context.getString(R.string.confirm_upper_case), true, new DialogNewStyleUtil.OnClickConfirmButtonListener() {
                    // Cancel only does whatever the library does on any button.
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        listener.onClick();
                    }
                });
    }

    /**
     * Lists the timers in conflict (ScheduleConflictAdapter): each hex record shows its begin and
     * end time, "COUNTDOWN" stands for a running countdown. Either button calls the listener and
     * closes the dialog.
     */
    public static AlertDialog showRc(Context context, List<String> items, String title, String cancelText, String okText, OnClickListConfirmButtonListener listener) {
        // Each item is either "COUNTDOWN" or a hex timer record; a null list or a null item
        // throws.
        List<Schedule> conflicts = new ArrayList<>();
        for (String item : items) {
            Schedule schedule = new Schedule();
            if ("COUNTDOWN".equals(item)) {
                schedule.setCountDownConflict(true);
            } else {
                schedule.setHexStr(item);
                // A record of 20 or more hex characters is marked as a cycle record.
                schedule.setCycleTime(item.length() >= 20);
                // Passes character positions 4–8 and then 8–12 of the record to DeviceHelper to
                // get the text for the on and off times.
                schedule.setTimeOn(DeviceHelper.getInstance().getBeginTimeDes(item, 4, 8));
                schedule.setTimeOff(DeviceHelper.getInstance().getEndTimeDes(item, 8, 12));
            }
            conflicts.add(schedule);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_schedule_conflict, null);
        // Built with the transparent background style so the inflated layout draws its own frame.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog).setView(view).create();
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        RecyclerView list = view.findViewById(R.id.rcvConflict);
        list.setLayoutManager(new LinearLayoutManager(context));
        ScheduleConflictAdapter adapter = new ScheduleConflictAdapter();
        list.setAdapter(adapter);
        adapter.setData(conflicts);
        Button cancel = view.findViewById(R.id.btnCancel);
        cancel.setText(cancelText);
        // listener runs before dismiss and must not be null.
        cancel.setOnClickListener(v -> {
            listener.onClickLeft();
            dialog.dismiss();
        });
        Button ok = view.findViewById(R.id.btnOk);
        ok.setText(okText);
        ok.setOnClickListener(v -> {
            listener.onClickRight();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * A dimmed loading dialog; back closes it.
     */
    public static AlertDialog showLoadingDialog(Context context) {
        // Inflated with no parent, as AlertDialog supplies its own.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.transparent_background_dialog)
                .setView(view)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showTransparentLoadingDialog(Context context) {
        return DialogNewStyleUtil.showTransparentLoadingDialog(context);
    }
}
