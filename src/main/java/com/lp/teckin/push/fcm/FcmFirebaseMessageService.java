/*
 * Receives Firebase Cloud Messaging messages, posts a local notification for each, then relays the
 * data payload as JSON in a local broadcast. sendNotification takes the title and text from the
 * data map according to its code value, falling back to the notification part. For codes 2017 and
 * 2011 it also registers the notification id in NotificationManagerHelper and broadcasts
 * BROADCAST_KEY_RECEIVE_ACTIVE_PUSH. The tap PendingIntent targets FcmBroadcast, which reads the
 * same extras to choose a screen and removes the id again.
 */
package com.lp.teckin.push.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.push.NotificationManagerHelper;
import com.lp.teckin.push.helper.DorbevoPushMsgHelper;
import com.lp.teckin.utils.NotificationUtil;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.log.LogUtil;

import java.util.Map;
import java.util.Random;

public class FcmFirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every data entry is logged at error level.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            LogUtil.e("key  " + entry.getKey() + "   value " + entry.getValue());
        }
        // The notification is posted before the payload broadcast goes out.
        sendNotification(this,remoteMessage);
        // The open screens' push dialogs (BaseActivity) read the payload from this local broadcast.
        Bundle extras = new Bundle();
        extras.putString(DorbevoPushMsgHelper.DORBEVO_PUSH_MSG_EXTRA, GsonHelper.convertToJson(remoteMessage.getData()));
        NotificationUtil.sendBroadcast(this, new Intent("BROADCAST_KEY_RECEIVE_JG_PUSH").putExtra("INTENT_KEY_RECEIVE_JG_PUSH", extras));
    }


    private void sendNotification(Context context, RemoteMessage mRemoteMessage) {
        boolean isForceOffLine = false;
        // The id comes from a nanoTime-seeded Random, so it can be negative. It repeats only by
        // chance, and a repeat would replace the earlier notification.
        int id = new Random( System.nanoTime() ).nextInt();
        String channelId = getString(R.string.default_notification_channel_id);
        String title = "";
        String text = "";
        if (mRemoteMessage.getData() != null && mRemoteMessage.getData().containsKey("code")) {
            String code = mRemoteMessage.getData().get("code");
            // For 2017 the app name becomes the title and the payload's title becomes the body.
            // For example, data {code: "2017", title: "X"} shows the app name over "X".
            if (code.equals("2017")) {
                isForceOffLine = true;
                NotificationManagerHelper.getInstance().addNotificationId(id);
                sendActiveBroadcast(context);
                title = TeckinApplication.mCtx.getResources().getString(R.string.teckin_uppercase);
                text = mRemoteMessage.getData().containsKey("title")?mRemoteMessage.getData().get("title"):"";
            } else if (code.equals("2011")) {
                isForceOffLine = true;
                NotificationManagerHelper.getInstance().addNotificationId(id);
                sendActiveBroadcast(context);
                title = TeckinApplication.mCtx.getResources().getString(R.string.teckin_uppercase);
                text = TeckinApplication.mCtx.getResources().getString(R.string.login_elsewhere_detail_tip);
            } else {
                title = mRemoteMessage.getData().containsKey("title")?mRemoteMessage.getData().get("title"):"";
                text = mRemoteMessage.getData().containsKey("msg")?mRemoteMessage.getData().get("msg"):"";
            }
        }

        // The fallback fills only fields that are still empty. A data title "A" with a
        // notification title "B" keeps "A", and without a notification part the empty strings
        // stay.
        if (mRemoteMessage.getNotification() != null) {
            if(TextUtils.isEmpty(title)){
                title = mRemoteMessage.getNotification().getTitle();
            }
            if(TextUtils.isEmpty(text)){
                text = mRemoteMessage.getNotification().getBody();
            }
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_fcm).setContentTitle(title).setContentText(text)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(getClickPendingIntent(this,text, id,isForceOffLine));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels are required from Android 8.0. Creating a channel whose id already exists is
        // allowed, so this runs on every message.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Builds the tap target for FcmBroadcast. The request code is the current millis cast to int,
     * so notifications posted in different milliseconds get separate PendingIntents. A matching
     * request code would, through FLAG_CANCEL_CURRENT, cancel the earlier notification's tap
     * intent.
     */
    public PendingIntent getClickPendingIntent(Context context,String msg,int id,boolean isForceOffLine) {
        Intent i = new Intent();
        i.setClass(context, FcmBroadcast.class);
        i.putExtra(FcmBroadcast.EXTRA_KEY_MSG, msg);
        i.putExtra(FcmBroadcast.EXTRA_KEY_ACTION, FcmBroadcast.ACTION_CLICK);
        i.putExtra(FcmBroadcast.NOTIFICATION_ID,id);
        i.putExtra(FcmBroadcast.EXTRA_KEY_IS_ACTIVE_MSG,isForceOffLine);

        PendingIntent contentIntent = null;
        // FLAG_IMMUTABLE exists only from API 23, hence the version branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), i, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return contentIntent;
    }

    /**
     * Carries no extras, so receivers learn only that a code 2017 or 2011 message arrived.
     */
    private void sendActiveBroadcast(Context context){
        Intent intent = new Intent("BROADCAST_KEY_RECEIVE_ACTIVE_PUSH");
        context.sendBroadcast(intent);
    }

}
