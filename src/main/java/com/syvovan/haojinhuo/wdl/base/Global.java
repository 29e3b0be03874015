package com.syvovan.haojinhuo.wdl.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseaActivity;

import java.util.LinkedList;

/**
 * App-wide state and helpers. MyApp fills mContext and the screen size at start.
 */
public class Global {
    public static Context mContext;
    /** Screen size in pixels. */
    public static float mScreenWidth;
    public static float mScreenHeight;

    /** Started screens, the one in front last (BaseActivity pushes in onResume, pops in onStop). */
    private static final LinkedList<Activity> mActivities = new LinkedList<>();

    /** Shows a short toast; may be called from any thread. */
    public static void showToast(final String msg) {
        startThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Runs the runnable on the main thread (at once when already there). */
    public static void startThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static int dp2px(float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** A dialog holding the view, across the full width at the bottom of the screen. Not shown yet. */
    public static Dialog showDialog(Context context, View view) {
        Dialog dialog = makeDialog(context, view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** A plain dialog holding the view, in the middle of the screen. Not shown yet. */
    public static Dialog showDialogPT(Context context, View view) {
        Dialog dialog = makeDialog(context, view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /** The become-rich prompt: the view alone (no dialog frame) in the middle of the screen. Not shown yet. */
    public static Dialog showDialogRich(Context context, View view) {
        Dialog dialog = makeDialog(context, view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private static Dialog makeDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /** Closes the progress dialog of the screen in front. */
    public static void dismissProgressDialog() {
        if (mActivities.isEmpty()) {
            return;
        }
        Activity top = mActivities.getLast();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).dismissProgressDialog();
        } else if (top instanceof BaseaActivity) {
            ((BaseaActivity) top).dismissProgressDialog();
        }
    }

    public static void pushActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public static void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Keeps the soft keyboard closed when the screen opens, and closes it if it is open. */
    public static void hideInputMethod(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
