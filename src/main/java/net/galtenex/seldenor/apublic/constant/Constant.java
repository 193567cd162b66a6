/*
 * Holds shared string keys and integer codes: a broadcast action name, the folder and file name of
 * the downloaded APK and the preference key for its download id, share texts, intent extra and
 * preference keys for chat users, chat type codes, and three more broadcast action names.
 */
package net.galtenex.seldenor.apublic.constant;

public class Constant {

    public static final String ACTION_FORCE_OFFLINE = "${applicationId}.FORCE_OFFLINE";


    public static final String APK_DIR_NAME = "yueyun";
    public static final String APK_NAME = "yueyun-member.apk";
    /**
     * Preference key for the pending download id; DownloadReceiver reads it with a default of -1
     * and removes it once the matching download completes.
     */
    public static final String SP_DOWNLOAD_ID = "downloadId";


    public static final String SHARE_TITLE = "粤运出行乘客";
    public static final String SHARE_TEXT = "点击下载粤运出行乘客端";
    public static final String SHARE_TARGET_URL = "${applicationId}/web/share-invitation/";


    //环信参数
    // extra user Id
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_NICK = "nick";
    public static final String SHARED_KEY_CURRENTUSER_NICK = "ry_current_nickname";
    public static final String SHARED_KEY_CURRENTUSER_AVATAR = "ry_current_avatar";

    /**
     * These are prefixes only: UserProfileManager appends the peer's username to build one
     * preference key per peer.
     */
    public static final String SHARED_KEY_TOCHATUSER_NICK = "ry_tochat_nickname";
    public static final String SHARED_KEY_TOCHATUSER_AVATAR = "ry_tochat_avatar";

    // 单聊
    public static final int CHATTYPE_SINGLE = 1;
    // 群聊
    public static final int CHATTYPE_GROUP = 2;
    //聊天室
    public static final int CHATTYPE_CHATROOM = 3;
    public static final String EXTRA_CHAT_TYPE = "chatType";

    //拦截
    public static final String ACTION_EXPRESSNUS_STOP =  "${applicationId}.EXPRESSNUS_STOP";
    public static final String ACTION_EXPRESSNUS_CONTINUE =  "${applicationId}.EXPRESSNUS_CONTINUE";
    public static final String ACTION_EXPRESSNUS_ORDER_DETAIL =  "${applicationId}.EXPRESSNUS_ORDER_DETAIL";


}
