/*
 * Decides whether any platform codec of the requested direction and kind can handle a given frame
 * size. isMediaCodecSupportSize first refuses a few device models and one encoder size outright.
 * On API 21 and above it asks selectSupportCodec for matching codecs and checks each one's video
 * size limits. It is true if at least one codec fits.
 */
package com.dorbevo.sdk.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.dorbevo.sdk.log.NLog;

import java.util.ArrayList;
import java.util.List;

public class MediaCodecUtil {
    private static String TAG = "MediaCodecUtil";

    /**
     * Keeps codecs whose encoder flag equals isEncoder and that list a supported type containing
     * mediaType. Audio types are skipped for video queries and video types for non-video ones. The
     * break adds each codec at most once.
     */
    private static List<MediaCodecInfo> selectSupportCodec(boolean isEncoder, boolean isVideo, String mediaType) {
        NLog.e(TAG, "selectSupportCodec mimeType:" + mediaType + " encode:" + (isEncoder ? "true" : "false")
                + " video:" + (isVideo ? "true" : "false"));
        List<MediaCodecInfo> codecList = new ArrayList<>();
        // Iterate all codec info
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Taken together, these three tests skip any codec whose encoder flag differs from
            // isEncoder, whichever way round.
            if (codecInfo.isEncoder() != isEncoder && !isEncoder) {
                continue;
            }
            else if (codecInfo.isEncoder() && !isEncoder) {
                continue;
            }
            else if (!codecInfo.isEncoder() && isEncoder) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (isVideo && type.contains("audio")) {
                    continue;
                }
                else if (!isVideo && type.contains("video")) {
                    continue;
                }
                NLog.e(TAG, "MediaCodecInfo:" + codecInfo.getName() + " type:" + type);
                // Substring match, so a type of "video/hevc" passes for a mediaType of
                // "video/hevc" or just "hevc".
                if (type.contains(mediaType)) {
                    codecList.add(codecInfo);
                    break;
                }
            }
        }
        return codecList;
    }

    public static boolean isMediaCodecSupportSize(boolean isEncoder, boolean isVideo, String mediaType, int width, int height) {
        if (PhoneUtil.isRedmi7A() ||
                PhoneUtil.isSamSungSMG9910() ||
                PhoneUtil.isSamSungSMS908B()) {
            return false;
        }
        // An encoder request of exactly 2592 by 1456 is refused before any codec is queried.
        if (isEncoder && width == 2592 && height == 1456) {
            return false;
        }
        // VideoCapabilities exists only from API 21, so older devices always report no support.
        if (Build.VERSION.SDK_INT >= 21) {
            List<MediaCodecInfo> codecList = selectSupportCodec(isEncoder, isVideo, mediaType);
            MediaCodecInfo.CodecCapabilities capabilities = null;
            boolean supportSize = false;
            for (MediaCodecInfo codecInfo : codecList) {
                boolean encoderSupportSize = false;
                try {
                    // getCapabilitiesForType throws IllegalArgumentException for a type the codec
                    // lacks; capabilities is reset to null so the codec is skipped.
                    capabilities = codecInfo.getCapabilitiesForType(mediaType);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    capabilities = null;
                }
                if (capabilities != null && capabilities.getVideoCapabilities() != null) {
                    // The upper bound of supported widths rejects early. A codec topping out at
                    // 1920 is skipped for a 2560-wide request.
                    int supportWidth = capabilities.getVideoCapabilities().getSupportedWidths().getUpper();
                    if (supportWidth < width) {
                        continue;
                    }

                    // Height is read at the requested width, and a codec that cannot take that
                    // width is skipped.
                    // Example: 1080 wide and 1920 high is checked against the heights at width 1080.
                    int supportHeight;
                    try {
                        supportHeight = capabilities.getVideoCapabilities().getSupportedHeightsFor(width).getUpper();
                    } catch (IllegalArgumentException e) {
                        continue;
                    }
                    NLog.e(TAG, "MediaCodecInfo " + codecInfo.getName() + " support width:" + supportWidth + " height:" + supportHeight);
                    encoderSupportSize = supportWidth >= width && supportHeight >= height;
                } else {
                    // Codecs without video capabilities, such as audio codecs, are skipped, so an
                    // audio query ends with false.
                    continue;
                }

                if (encoderSupportSize) {
                    supportSize = true;
                }
            }
            // The loop does not stop at the first fit; the result is the OR over all matching
            // codecs.
            return supportSize;
        } else {
            return false;
        }
    }
}
