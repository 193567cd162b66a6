/*
 * Reads locally stored chat contacts and robot users from a SQLite file into maps keyed by
 * username. The open helper is created with each UserDao from the context held by PublicUtils, and
 * both tables are created with the same three text columns on first open. Each read method loads
 * every row of its table.
 */
package net.galtenex.seldenor.apublic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

import net.galtenex.seldenor.apublic.model.RobotUser;
import net.galtenex.seldenor.apublic.util.PublicUtils;

/**
 * 本地保存的环信联系人和机器人（表 users、robots：username, nick, avatar）
 */
public class UserDao {

    private static final String DB_NAME = "hyuser.db";
    private static final String TABLE_USERS = "users";
    private static final String TABLE_ROBOTS = "robots";

    /**
     * Opening is lazy: the file and its tables are created on the first getReadableDatabase call,
     * not here.
     */
    private final DbOpenHelper helper = new DbOpenHelper(PublicUtils.getInstance().getContext());

    public Map<String, EaseUser> getContactList() {
        // Hashtable keyed by username, the primary key column, so each username appears at most
        // once; an empty table gives an empty map.
        Map<String, EaseUser> users = new Hashtable<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_USERS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex("username")));
            user.setNick(cursor.getString(cursor.getColumnIndex("nick")));
            user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            users.put(user.getUsername(), user);
        }
        // The cursor is closed after the loop; the database itself stays open in the helper for
        // later calls.
        cursor.close();
        return users;
    }

    /**
     * Same read as getContactList, against the robots table and building RobotUser objects.
     */
    public Map<String, RobotUser> getRobotUser() {
        Map<String, RobotUser> robots = new Hashtable<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_ROBOTS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            RobotUser robot = new RobotUser(cursor.getString(cursor.getColumnIndex("username")));
            robot.setNick(cursor.getString(cursor.getColumnIndex("nick")));
            robot.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            robots.put(robot.getUsername(), robot);
        }
        cursor.close();
        return robots;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            // Version 1 with no cursor factory; onCreate runs only when the file does not exist
            // yet.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_USERS + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_ROBOTS + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
        }

        /**
         * Left empty: with the version fixed at 1 there is no older schema to move from.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
