/*
 * Inflates every file under src/main/res/layout with a themed Robolectric activity, collecting
 * each RuntimeException under the layout's name so one run reports all failing layouts at once.
 */
package com.syvovan.haojinhuo;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout under res/layout inflates: no screen fails for want of a resource or a view class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // A file with no matching resource yields 0 here, and inflating 0 throws a
            // RuntimeException that is recorded like any other failure.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // With attachToRoot false, the parent only supplies layout params.
                inflater.inflate(id, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Guards against a wrong or empty directory passing vacuously.
        assertTrue(files.length > 250);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
