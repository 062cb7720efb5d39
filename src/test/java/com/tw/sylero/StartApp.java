package com.tw.sylero;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`), not one of the tests: Robolectric
 * hosts the app. It starts the backend stand-in, lets Android's part create the Application and
 * launch the launcher activity, follows it to the screen it opens and prints that screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = AppDriver.startBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = build(launch);
            System.out.println("Launcher: " + launcher.getClass().getName());
            Activity screen = build(AppDriver.nextIntent());
            System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
            print(screen.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0)
                System.out.println("  " + text.getText());
            else if (view instanceof EditText && text.getHint() != null)
                System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
