/*
 * Shared integer codes for the SDK: result and support flags, media frame types, device error
 * codes, connection and model types, connection and feature states, stream, play and decoder
 * types, and event message numbers. All of them are plain static final ints rather than enums, so
 * a value carries no type of its own and callers compare raw numbers. Several groups reuse the
 * same numbers (6 and 7 are both support flags and audio frame types, and 1 appears in many
 * groups). A bare int therefore only makes sense together with the API field or callback it came
 * from.
 */
package com.dorbevo.sdk.base;

public class Constant {

    /**
     * General result and capability codes; success is 0 and failure is negative, while the support
     * pair sits at 6 and 7 rather than 0 and 1.
     */
    public static final int OK              = 0;
    public static final int ERROR           = -1;
    public static final int NOT_SUPPORT     = 7;
    public static final int SUPPORT         = 6;

    /**
     * Frame type codes run 3 to 9 with no gaps; 3 marks an invalid frame, 4 and 5 are the two
     * video codecs, and 6 to 9 are the audio formats.
     */
    public static final int FRAME_TYPE_INVALID      = 3;
    public static final int FRAME_TYPE_H264         = 4;
    public static final int FRAME_TYPE_HEVC         = 5;
    public static final int FRAME_TYPE_PCM          = 6;
    public static final int FRAME_TYPE_AAC          = 7;
    public static final int FRAME_TYPE_ALAW         = 8;
    public static final int FRAME_TYPE_ULAW         = 9;

    /**
     * Device-side error codes form one block from 128 to 137, above every other code in this class
     * except the 501+ messages, so they can be told apart from the small result codes.
     */
    public static final int DEV_TOO_MANY_CMD        = 128;
    public static final int DEV_TOO_MANY_USER       = 129;
    public static final int DEV_IS_BUSY             = 130;
    public static final int DEV_SESSION_INVALID     = 131;
    public static final int DEV_USER_INVALID        = 132;
    public static final int DEV_UUID_INVALID        = 133;
    public static final int DEV_TOO_MANY_SESSION    = 134;
    public static final int DEV_TOO_MANY_DATA       = 135;
    public static final int DEV_DATA_INVALID        = 136;
    public static final int DEV_CMD_EXCEPTION       = 137;

    /**
     * Two connection type codes, 1 and 2, which the model codes below split between.
     */
    public static final int CONN_TYPE_DORBEVO         = 1;
    public static final int CONN_TYPE_DANALE        = 2;
    /**
     * Model codes run 1 to 15 with no gaps: 1 to 5 belong to the first connection type, 6 to 9 to
     * the second, and 10 to 15 follow without a shared prefix.
     */
    public static final int MODEL_TYPE_DORBEVO_IPC007_720P   = 1;
    public static final int MODEL_TYPE_DORBEVO_IPC007_1080P  = 2;
    public static final int MODEL_TYPE_DORBEVO_IPC100        = 3;
    public static final int MODEL_TYPE_DORBEVO_IPC200        = 4;
    public static final int MODEL_TYPE_DORBEVO_IPC300        = 5;
    public static final int MODEL_TYPE_DANALE_IPC007_720P  = 6;
    public static final int MODEL_TYPE_DANALE_IPC007_1080P = 7;
    public static final int MODEL_TYPE_DANALE_IPC100       = 8;
    public static final int MODEL_TYPE_DANALE_IPC200       = 9;
    public static final int MODEL_TYPE_MH_EC810_CAM        = 10;
    public static final int MODEL_TYPE_MH_VP04 = 11;
    public static final int MODEL_TYPE_IPC530A = 12;
    public static final int MODEL_TYPE_IPC007D = 13;
    public static final int MODEL_TYPE_IPC100E = 14;
    public static final int MODEL_TYPE_W2 = 15;

    /**
     * Connection states run 0 to 3, but their numeric order does not follow the connect sequence,
     * since disconnecting is lowest, so compare them for equality only.
     */
    public static final int CONN_STATE_DISCONNECTING = 0;
    public static final int CONN_STATE_DISCONNECTED  = 1;
    public static final int CONN_STATE_CONNECTING    = 2;
    public static final int CONN_STATE_CONNECTED     = 3;

    /**
     * Generic state codes 1 to 5, holding in-progress and idle forms as well as on and off.
     */
    public static final int STATE_ING = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_IDLE_ING = 3;
    public static final int STATE_ON = 4;
    public static final int STATE_OFF = 5;

    /**
     * Codes 16 to 18 stay clear of the 1 and 2 connection types above, so the two sets cannot be
     * confused.
     */
    public static final int AP_CONN_TYPE_P2P_AP = 16;
    public static final int AP_CONN_TYPE_TCP = 17;
    public static final int AP_CONN_TYPE_HTTP = 18;

    /**
     * Stream index 0 is the main video stream and 1 the first sub-stream.
     */
    public static final int VID_STREAM_MAIN = 0;
    public static final int VID_STREAM_SUB_1 = 1;

    /**
     * Play types are numbered 1 to 11 in one run, split into live and playback forms for each
     * source.
     */
    public static final int PLAY_TYPE_OTHER                 = 1;
    public static final int PLAY_TYPE_DORBEVO_LIVE            = 2;
    public static final int PLAY_TYPE_DORBEVO_PLAYBACK_SDCARD = 3;
    public static final int PLAY_TYPE_DORBEVO_PLAYBACK_CLOUD  = 4;
    public static final int PLAY_TYPE_MH_LIVE               = 5;
    public static final int PLAY_TYPE_MH_PLAYBACK_SDCARD    = 6;
    public static final int PLAY_TYPE_MH_PLAYBACK_CLOUD     = 7;
    public static final int PLAY_TYPE_AP_LIVE               = 8;
    public static final int PLAY_TYPE_AP_PLAYBACK           = 9;
    public static final int PLAY_TYPE_AP_P2P_LIVE = 10;
    public static final int PLAY_TYPE_AP_P2P_PLAYBACK = 11;

    /**
     * Decoder choice codes; the automatic option is 4, not 3.
     */
    public static final int VID_DECODE_TYPE_FFMPEG = 1;
    public static final int VID_DECODE_TYPE_MEDIACODEC = 2;
    public static final int VID_DECODE_TYPE_AUTO = 4;

    /**
     * Event message codes: 99 is the flush message, 101 and 102 report client setup, and 501 to
     * 527 cover player and connection events in one run with no gaps.
     */
    public static final int FP_MSG_FLUSH                            = 99;
    public static final int FP_MSG_P2P_CLIENT_INIT_FAILED           = 101;
    public static final int FP_MSG_P2P_CLIENT_INIT_SUCCESS          = 102;
    public static final int FP_MSG_PLAYER_START_FAILED              = 501;
    public static final int FP_MSG_PLAYER_START_FRAME               = 502;
    public static final int FP_MSG_PLAYER_STOP_FRAME                = 503;
    public static final int FP_MSG_PLAYER_SNAP_SHOT_SUCCESS         = 504;
    public static final int FP_MSG_PLAYER_SNAP_SHOT_FAILED          = 505;
    public static final int FP_MSG_PLAYER_RECORD_START_SUCCESS      = 506;
    public static final int FP_MSG_PLAYER_RECORD_START_FAILED       = 507;
    public static final int FP_MSG_PLAYER_RECORD_STOP_SUCCESS       = 508;
    public static final int FP_MSG_PLAYER_RECORD_STOP_FAILED        = 509;
    public static final int FP_MSG_PLAYER_RECORD_TIMER              = 510;
    public static final int FP_MSG_PLAYER_START_TALKING             = 511;
    public static final int FP_MSG_PLAYER_STOP_TALKING              = 512;
    public static final int FP_MSG_PLAYER_START_SOUND               = 513;
    public static final int FP_MSG_PLAYER_STOP_SOUND                = 514;
    public static final int FP_MSG_PLAYER_FPS                       = 515;
    public static final int FP_MSG_PLAYER_BITRATE                   = 516;
    public static final int FP_MSG_PLAYER_BUFFERING_START           = 517;
    public static final int FP_MSG_PLAYER_BUFFERING_STOP            = 518;
    public static final int FP_MSG_PLAYER_EOS                       = 519;
    public static final int FP_MSG_PLAYER_EOF                       = 520;
    public static final int FP_MSG_CONN_BROKE                       = 521;
    public static final int FP_MSG_CONN_CREATE                      = 522;
    public static final int FP_MSG_PLAYER_RECORD_STOP_SUCCESS_FFMPEG= 523;
    public static final int FP_MSG_PLAYER_FILE_BAD                  = 524;
    public static final int FP_MSG_CONN_START_LIVE_CMD              = 525;
    public static final int FP_MSG_CONN_CREATE_EVERY_TIME_RESULT    = 526;
    public static final int FP_MSG_CONN_CREATE_EVERY_TIME_START     = 527;
}
