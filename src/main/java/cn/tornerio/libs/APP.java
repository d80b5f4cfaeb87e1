/*
 * Holds the single Application instance in a static field once onCreate runs, so getInstance and
 * getApplication return null before that. Activities registered through addActivity form a stack
 * in insertion order, and its last element is the current activity.
 */
package cn.tornerio.libs;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 库的 Application：全局 Context、Activity 栈（TornerioBaseActivity 创建时加入、销毁时移除）和全局 Toast
 */
public class APP extends Application {

    private static APP instance;

    private List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static APP getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes by equals; removing an activity that was never added does nothing.
        activityList.remove(activity);
    }

    /**
     * 栈顶的 Activity，没有时返回 null
     */
    public Activity getCurrentActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAll() {
        // Iterates over a copy so that removeActivity calls on activityList cannot disturb the
        // loop. Clearing afterwards empties the stack at once, before the activities are actually
        // destroyed.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    public void showToast(String text) {
        // Uses the application context, so it works without any activity in front.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
