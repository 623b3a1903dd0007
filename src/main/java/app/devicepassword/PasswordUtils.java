/*
 * Static helpers for the four-value password pipeline. substituteLastDigit swaps a last value in
 * the 48–57 range for an entry of SUBSTITUTE_DIGITS, and mapPassword translates every value
 * through KEY_MAP. isValidPassword accepts exactly four values from 0 to 10, and savePassword
 * writes the application's password history as JSON to shared preferences. isPasswordInList and
 * the log helpers only read values.
 */
package app.devicepassword;

import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordUtils {
    /**
     * Lookup from raw value to mapped value for mapPassword; a value with no entry makes the whole
     * password unmappable.
     */
    public static final Map<Integer, Integer> KEY_MAP = new HashMap<>();
    public static final int[] SUBSTITUTE_DIGITS = {80, 67, 69, 88, 82, 90, 77, 74, 72, 65};
    public static void savePassword(){

        // Saves the application-wide history, not any instance a caller holds, so sdkCache must
        // already contain the change.
        PasswordHistory show = ((MyApp)(BaseApplication.instance)).sdkCache;
        String json;
        try {
            json = GsonUtils.toJson(show);
        } catch (NoSuchFieldError e) {
            throw new AssertionError(e);
        }
        Log.d("密码", "Password history saved");
        // Stored under key PasswordTool in the APP_MAC_Save_class preferences file, replacing the
        // previous JSON.
        SPUtils.getInstance("APP_MAC_Save_class").put("PasswordTool", json);

    }
    public static boolean isPasswordInList(int[] pwd,ArrayList<int[]> passwords) {
        if (!PasswordUtils.isValidPassword(pwd)){
            return false;
        }
        for (int i = 0; i < passwords.size(); i++) {
            int match = 0;
            // Only the first four values are compared. The loop stops at the first mismatch and
            // returns true once all four agree, so every stored entry needs at least four values.
            for (int j = 0; j < 4; j++) {
                if (pwd[j] == passwords.get(i)[j]) {
                    match++;
                } else {
                    break;
                }
                if (match == 4) {
                    Log.d("密码", "密码正确");
                    return true;
                }
            }
        }
        Log.d("密码", "密码错误");
        return false;
    }
    public static int[] mapPassword(int[] pwd) {
        if (pwd == null || pwd.length != 4) return null;
        int[] mappedPwd = new int[pwd.length];
        for (int i = 0; i < pwd.length; i++) {
            // Any unmapped value returns null at once, so callers get either four mapped values or
            // nothing.
            if(KEY_MAP.get(pwd[i])==null){
                mappedPwd[i]=-1;
                return null;
            }else {
                mappedPwd[i] = KEY_MAP.get(pwd[i]);
                Log.d("密码",  "Password["+i+"] mapped");
            }
        }
        return mappedPwd;
    }
    public static int[] substituteLastDigit(int[] pwd) {
        int[] modified = new int[pwd.length];
        for (int i = 0; i < 4; i++) {
            modified[i] = pwd[i];
        }

        if (isLastDigit(pwd)) {
            // Values 48 to 57 become indexes 0 to 9; for example, a last value of 51 gives index 3
            // and is replaced by 88.
            int digit =  pwd[3]-48 ;
            modified[3] = SUBSTITUTE_DIGITS[digit];
        }
        return modified;
    }
    public static boolean isPlaceholder(int[] pwd) {
        // True only when the first four values all equal the code of 'P'; shorter arrays return
        // false.
        return  pwd.length >= 4 &&
                pwd[0] == 'P' &&
                pwd[1] == 'P' &&
                pwd[2] == 'P' &&
                pwd[3] == 'P';
    }
    public static boolean isLastDigit(int[] pwd) {
        return   pwd[3] >= 48 && pwd[3] <= 57;
    }
    /**
     * 验证密码格式是否有效
     * @param pwd 要验证的密码
     * @return 密码有效返回true，无效返回false
     */
    public static boolean isValidPassword(int[] pwd) {
        if (pwd == null || pwd.length != 4) return false;
        for (int value : pwd) {
            if (value < 0 || value > 10) return false;
        }
        return true;
    }

    /**
     * Called once at start-up with the history read back from preferences; logs each stored
     * password (debug output only).
     */
    public static void loadPasswords(ArrayList<int[]> passwords) {
        for (int[] pwd : passwords) {
            logPassword(pwd);
        }
    }

    /**
     * 打印密码内容（用于调试）
     * @param pwd 要打印的密码
     */
    public static void logPassword(int[] pwd) {
        if (pwd == null) return;
        for (int i = 0; i < pwd.length; i++) {
            Log.d("密码", "Password["+i+"]:"+pwd[i]);
        }
    }
}
