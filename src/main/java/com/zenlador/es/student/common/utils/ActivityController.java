/*
 * Keeps a static list of activities in the order they were registered and uses it to find the
 * newest activity, count HomeActivity instances and finish activities by class. Only
 * finishActivityExcept removes entries itself, so the other finish methods leave finished
 * activities in the list until removeActivity is called.
 */
package com.zenlador.es.student.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityController {

    private static List<Activity> sActivityList = new ArrayList<>();

    private ActivityController() {
    }

    /**
     * Matches by simple class name, so any class named HomeActivity counts; for example, two open
     * home screens give 2.
     */
    public static int getSize() {
        int count = 0;
        for (Activity activity : sActivityList) {
            if (activity.getClass().getSimpleName().equals("HomeActivity")) {
                count++;
            }
        }
        return count;
    }

    public static void addActivity(Activity activity) {
        sActivityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivityList.remove(activity);
    }

    public static Activity currentActivity() {
        // Treats the last added activity as the current one and throws IndexOutOfBoundsException
        // when the list is empty.
        return sActivityList.get(sActivityList.size() - 1);
    }

    public static void finishActivity(Class<?> clazz) {
        for (Activity activity : sActivityList) {
            // Only the first unfinished instance of the class is finished, and other instances of
            // the same class stay open.
            if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
                activity.finish();
                break;
            }
        }
    }

    /**
     * If several instances match, only the last one is kept in the list; earlier matches are
     * dropped without being finished.
     */
    public static void finishActivityExcept(Class<?> clazz) {
        Activity activity = null;
        for (Activity act : sActivityList) {
            if (act.getClass().equals(clazz)) {
                activity = act;
            } else {
                act.finish();
            }
        }
        sActivityList.clear();
        if (activity != null) {
            addActivity(activity);
        }
    }

    public static void finishAllActivity() {
        int length = sActivityList.size();
        for (int i = 0; i < length; i++) {
            Activity activity = sActivityList.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
