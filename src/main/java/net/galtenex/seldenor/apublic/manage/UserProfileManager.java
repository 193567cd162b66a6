/*
 * Builds EaseUser profiles for chat screens from values kept in shared preferences. The current
 * user's nick and avatar sit under fixed keys, while each peer's sit under the peer keys with the
 * username appended, so every peer has its own entries. One current-user object and one peer
 * object are cached, and the current-user setters update both the cached object and the preference
 * so later reads agree.
 */
package net.galtenex.seldenor.apublic.manage;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import net.galtenex.seldenor.apublic.constant.Constant;
import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.apublic.util.SPUtils;

public class UserProfileManager {

	private EaseUser currentUser;
    private EaseUser toChatUser;

	public synchronized EaseUser getCurrentUserInfo(){
		// Built once from EMClient's current user; the stored nick defaults to null, in which case
		// the username is used, and the avatar defaults to an empty string.
		if(currentUser == null){
			String username = EMClient.getInstance().getCurrentUser();
			currentUser = new EaseUser(username);
			String nick = getCurrentUserNick();
	        currentUser.setNick((nick != null) ? nick : username);
	        currentUser.setAvatar(getCurrentUserAvatar());
		}
		
		return currentUser;
	}

    public synchronized EaseUser getToChatUserInfo(String userName){
        // Only the last peer is cached: asking for peer a, then b, then a again builds three
        // objects and reads preferences each time.
        if(toChatUser == null || !(toChatUser.getUsername().equals(userName))){
            toChatUser = new EaseUser(userName);
            String nick = getToChatUserNick(userName);
            // The peer nick defaults to an empty string, so isEmpty rather than a null check
            // decides the fallback to the username.
            toChatUser.setNick(TextUtils.isEmpty(nick) ? userName : nick);
            toChatUser.setAvatar(getToChatUserAvatar(userName));
        }

        return toChatUser;
    }


    public void updateCurrentUserNickName(final String nickname) {
    	setCurrentUserNick(nickname);
    }
    
    public void uploadUserAvatar(final String avatar){
    	setCurrentUserAvatar(avatar);
    }

	private void setCurrentUserNick(String nickname) {
		getCurrentUserInfo().setNick(nickname);
        SPUtils.put(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_CURRENTUSER_NICK,nickname);
	}
	
	private void setCurrentUserAvatar(String avatar) {
		getCurrentUserInfo().setAvatar(avatar);
        SPUtils.put(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_CURRENTUSER_AVATAR,avatar);
	}
	
	private String getCurrentUserNick() {
		return (String) SPUtils.get(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_CURRENTUSER_NICK,null);
	}

	private String getCurrentUserAvatar() {
		return (String) SPUtils.get(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_CURRENTUSER_AVATAR,"");
    }

    public static void updateToChatUserNickName(String userName ,final String nickname) {
        setToChatUserNick(userName,nickname);
    }

    public static void uploadToChatUserAvatar(String userName,final String avatar){
        setToChatUserAvatar(userName,avatar);
    }

    /**
     * Static and writes only the preference: a peer object already cached keeps its old nick until
     * a different peer is requested.
     */
    public static void setToChatUserNick(String userName,String nickname) {
        SPUtils.put(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_TOCHATUSER_NICK+userName,nickname);
    }

    public static void setToChatUserAvatar(String userName,String avatar) {
        SPUtils.put(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_TOCHATUSER_AVATAR+userName,avatar);
    }

    public static String getToChatUserNick(String userName) {
        Log.i("3424hohui4",PublicUtils.getInstance().getContext()+"1");
        return (String) SPUtils.get(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_TOCHATUSER_NICK+userName,"");
    }

    public static String getToChatUserAvatar(String userName) {
        return (String) SPUtils.get(PublicUtils.getInstance().getContext(),Constant.SHARED_KEY_TOCHATUSER_AVATAR+userName,"");
    }


}
