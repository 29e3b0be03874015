/*
 * Checks under Robolectric that the running Application is MyApp, and that the login screen starts
 * from the manifest, sets Global.mContext to the application context and shows its login button
 * labelled 登录.
 */
package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host starts a screen of the app from its manifest, with the app's Application running. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void loginScreenStartsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // and shown before the checks below read it.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertEquals(login.getApplicationContext(), Global.mContext);
        TextView button = login.findViewById(R.id.btn_login);
        assertTrue(button.isShown());
        assertEquals("登录", button.getText().toString());
    }
}
