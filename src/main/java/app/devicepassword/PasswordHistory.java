/*
 * Keeps a list of four-value passwords. addPassword appends only values that pass
 * PasswordUtils.isValidPassword, then saves the application's cached history to preferences.
 */
package app.devicepassword;

import java.util.ArrayList;

public class PasswordHistory {
    public ArrayList<int[]> passwords;
    public PasswordHistory() {
        this.passwords = new ArrayList<>();
    }

    /**
     * Null or invalid input returns false, and nothing is added or saved.
     */
    public boolean addPassword(int[] pwd) {
        if (PasswordUtils.isValidPassword(pwd)) {
            passwords.add(pwd);
            PasswordUtils.savePassword();
            return true;
        }
        return false;
    }

    public ArrayList<int[]> getPasswords() {
        return passwords;
    }

    /** 获取第一个密码，无则 null */
    public int[] getFirst() {
        return  passwords.size() >= 1 ? passwords.get(0) : null;
    }
}
