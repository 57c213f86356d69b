/*
 * Keeps the device's saved sign-in accounts in one shared instance. On first use it loads a JSON
 * list from shared preferences and takes the first entry flagged current as the current user.
 * addAccount replaces or appends an account by user id, makes it current through switchAccount,
 * and writes the whole list back. setJwtToken updates the current account and saves it through
 * addAccount. A separate pre-login bean is created on demand and dropped by clearPreLoginUserData.
 */
package com.zenlador.es.student.signin.model.bean;

import android.util.Log;

import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountManager {
    private static final String PREFS_NAME = "UserDatas";
    private static AccountManager instance;
    private List<UserDataBean> userAccounts;
    private UserDataBean currentUser;
    private UserDataBean preLoginUser;

    private AccountManager() {
        userAccounts = new ArrayList<>();
        String userdatas = SpUtil.getString(PREFS_NAME, "");
        if (!StringUtil.isEmpty(userdatas)) {
            // The parsed list replaces the empty one; if several entries are flagged current, only
            // the first is used.
            userAccounts = GsonUtil.parseListJson(userdatas, UserDataBean.class);
            for (UserDataBean userAccount : userAccounts) {
                if (userAccount.isCurrent()) {
                    currentUser = userAccount;
                    break;
                }
            }
        }
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void addAccount(UserDataBean user) {
        // A null or zero user id returns early, so nothing is stored or switched.
        if (user.getUserId()==null|| user.getUserId().equals(0)) {
            return;
        }
        // Example: stored ids [5, 7] and an incoming id 7 replace index 1 in place, make it
        // current and save, so the size stays 2.
        for (int i = 0; i < userAccounts.size(); i++) {
            if (userAccounts.get(i).getUserId().equals(user.getUserId())) {
                userAccounts.set(i, user);
                switchAccount(user);
                SpUtil.saveString(PREFS_NAME, GsonUtil.toStr(userAccounts));
                Log.d("TAG", "addAccount: "+userAccounts.size());
                return;
            }
        }
        userAccounts.add(user);
        switchAccount(user);
        // Reached only for a new id; the rebuild keeps the first entry for each id, so duplicates
        // loaded from storage are dropped here.
        userAccounts=removeDuplicates();
        SpUtil.saveString(PREFS_NAME, GsonUtil.toStr(userAccounts));
        Log.d("TAG", "addAccount: "+userAccounts.size());
    }

    /**
     * Sets the flag on every stored account, and currentUser points at the list element rather
     * than the argument; if no id matches, all flags are cleared and currentUser keeps its old
     * value. It does not save by itself.
     */
    public void switchAccount(UserDataBean user) {
        for (UserDataBean account : userAccounts) {
            if (user.getUserId().equals(account.getUserId())) {
                currentUser = account;
                account.setCurrent(true);
            } else {
                account.setCurrent(false);
            }
        }
    }

    public UserDataBean getCurrentUser() {
        return currentUser;
    }

    /**
     * Created on first call and flagged current, but never added to userAccounts.
     */
    public UserDataBean getPreLoginData() {
        if (preLoginUser == null) {
            preLoginUser = new UserDataBean();
            preLoginUser.setCurrent(true);
        }
        return preLoginUser;
    }

    public void clearPreLoginUserData() {
        preLoginUser = null;
    }

    public void setJwtToken(String jwtToken) {
        UserDataBean currentUser = getCurrentUser();
        if (currentUser == null) {
            return;
        }
        currentUser.setJwtToken(jwtToken);
        addAccount(currentUser);
    }

    /**
     * List.remove matches by equals and drops only the first match before the list is saved.
     */
    public void removeAccount(UserDataBean user) {
        userAccounts.remove(user);
        SpUtil.saveString(PREFS_NAME, GsonUtil.toStr(userAccounts));
    }

    public List<UserDataBean> getUserAccounts() {
        return userAccounts;
    }


    /**
     * HashSet.add returns false for an id already seen, so only the first entry per id is kept, in
     * the original order. It returns a new list and leaves the field unchanged.
     */
    public List<UserDataBean> removeDuplicates() {
        Set<Integer> seenUserIds = new HashSet<>();
        List<UserDataBean> uniqueList = new ArrayList<>();

        for (UserDataBean user : userAccounts) {
            if (seenUserIds.add(user.getUserId())) {
                uniqueList.add(user);
            }
        }

        return uniqueList;
    }

}
