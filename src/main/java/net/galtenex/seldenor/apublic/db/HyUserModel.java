/*
 * Thin data access for HyHelper: contacts and robots come from a new UserDao on each call, and the
 * current username is the mobile phone number held by PublicUtils.
 */
package net.galtenex.seldenor.apublic.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

import net.galtenex.seldenor.apublic.model.RobotUser;
import net.galtenex.seldenor.apublic.util.PublicUtils;

public class HyUserModel {

	UserDao dao = null;
	
	protected Context context = null;
	
	public HyUserModel(Context ctx){
		context = ctx;
	}
	
	/**
	 * 获取contact list
	 * @return 返回联系人列表
	 */
    public Map<String, EaseUser> getContactList(){
        // A fresh UserDao is made on each call, so nothing is cached here; HyHelper keeps the
        // result.
        UserDao dao = new UserDao();
        return dao.getContactList();
    }
	
	/**
	 * 获取当前用户的username
	 * @return 当前用户的username
	 */
	public String getCurrentUsernName(){
		return PublicUtils.getInstance().getMobilePhone();
	}

    public Map<String, RobotUser> getRobotList(){
        UserDao dao = new UserDao();
        return dao.getRobotUser();
    }
}
