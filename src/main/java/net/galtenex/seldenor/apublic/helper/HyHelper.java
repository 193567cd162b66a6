/*
 * Process-wide singleton that sets up the EaseUI chat layer and caches data for the logged-in
 * user. init must run first: it creates the HyUserModel that the contact, robot and username
 * getters read from, and it registers a profile provider that sends EaseUI's user lookups to
 * UserProfileManager. Contacts, robots, the username and the profile manager are loaded on first
 * request and kept until reset clears them.
 */
package net.galtenex.seldenor.apublic.helper;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.Hashtable;
import java.util.Map;

import net.galtenex.seldenor.apublic.db.HyUserModel;
import net.galtenex.seldenor.apublic.manage.UserProfileManager;
import net.galtenex.seldenor.apublic.model.RobotUser;

public class HyHelper
{

    private static HyHelper instance = null;

    private HyUserModel userModel = null;

    private EaseUI easeUI;

    /**
     * contact list in cache
     */
    private Map<String, EaseUser> contactList;
    
    private Map<String, RobotUser> robotList;
    
    private UserProfileManager userProManager;

    private String username;
    
    private HyHelper()
    {
    }

    /**
     * Synchronized so that two threads making the first call at once cannot create two instances.
     */
    public synchronized static HyHelper getInstance()
    {
        if (instance == null)
        {
            instance = new HyHelper();
        }
        return instance;
    }

    public void init(Context context)
    {
        userModel = new HyUserModel(context);

        EMOptions options = new EMOptions();

        options.setAcceptInvitationAlways(false);

        // On a false return the method stops early, so easeUI stays null and no profile provider
        // is set.
        if (false == EaseUI.getInstance().init(context, options))
        {
            return;
        }
        easeUI = EaseUI.getInstance();

        setEaseUIProviders();

    }

    /**
     * set user profile provider
     */
    protected void setEaseUIProviders()
    {

        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider()
        {

            @Override
            public EaseUser getUser(String username)
            {
                return getUserInfo(username);
            }
        });

    }
    
    /**
     * get EaseUser
     * 
     * @param username
     * @return
     */
    private EaseUser getUserInfo(String username){
        EaseUser user = null;
        // The logged-in account gets its own profile, built from its stored nick and avatar; any
        // other name is looked up as a chat peer.
        if(username.equals(EMClient.getInstance().getCurrentUser()))
            return getUserProfileManager().getCurrentUserInfo();
        user = getUserProfileManager().getToChatUserInfo(username);
        
        return user;
    }


    /**
     * get user profile manager
     * @return
     */
    public UserProfileManager getUserProfileManager() {
        // Created on demand and dropped by reset, so after logout a new manager starts with empty
        // caches.
        if(userProManager == null){
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    /**
     * get contact list
     * 
     * @return
     */
    public Map<String, EaseUser> getContactList()
    {
        // Loads at most once per login; while logged out nothing is loaded and a new empty
        // Hashtable is returned on each call.
        if (isLoggedIn() && contactList == null)
        {
            contactList = userModel.getContactList();
        }

        // return a empty non-null object to avoid app crash
        if (contactList == null)
        {
            return new Hashtable<String, EaseUser>();
        }

        return contactList;
    }
    
    /**
     * get robot list
     * 
     * @return
     */
    public Map<String, RobotUser> getRobotList(){
        // Unlike getContactList, this returns null when no robot list has been loaded.
        if(isLoggedIn() && robotList == null){  
            robotList = userModel.getRobotList();
        }
        return robotList;   
    }


    public boolean isLoggedIn()
    {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String getCurrentUsernName()
    {
        // Cached after the first read; reset sets it back to null so the next account reads its
        // own name.
        if (username == null)
        {
            username = userModel.getCurrentUsernName();
        }
        return username;
    }

    /**
     * For logout: forgets what was cached for the signed-in user, so that the next account reads
     * its own name, contacts, robots and profile.
     */
    public synchronized void reset()
    {
        username = null;
        contactList = null;
        robotList = null;
        userProManager = null;
    }

    public EaseNotifier getNotifier(){
        return easeUI.getNotifier();
    }
}
