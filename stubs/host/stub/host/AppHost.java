/*
 * Stand-in for the phone that hosts the app (the start command): starts the backend and checkout
 * stand-ins on 127.0.0.1, has Robolectric create the Application and launch the manifest's
 * launcher activity, lets the looper run so that the app moves on by itself, and for each activity
 * it reaches prints the class name and writes a PNG screenshot under target/screens (a text dump
 * of the views on machines whose Robolectric has no native graphics, such as Arm).
 */
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import stub.backend.BackendStandIn;
import stub.backend.CheckoutStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = SCApplication.class)
public class AppHost {
    private static final boolean NATIVE = System.getProperty("os.arch").matches("amd64|x86_64");
    private static final File SCREENS = new File("target/screens");

    public static void main(String[] args) {
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("smartcommute.backend", backend.baseUrl());
        CheckoutStandIn checkout = CheckoutStandIn.start(0);
        System.setProperty("smartcommute.checkout", checkout.baseUrl());
        if (NATIVE) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        boolean ok = result.wasSuccessful();
        backend.stop();
        checkout.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SCREENS.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(activity);
        // Unlike a phone, which keeps running the app until it is closed, this loop stops after 20
        // seconds whatever screen the app has reached.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Each started activity is built and resumed on its own, and the activity that
                // started it is left as it was, whereas Android would pause and stop that earlier
                // activity.
                show(Robolectric.buildActivity(type, next).setup().get());
            }
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getName();
        System.out.println(name);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        String file = activity.getClass().getSimpleName();
        if (NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(SCREENS, file + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            try (PrintWriter out = new PrintWriter(new File(SCREENS, file + ".txt"))) {
                dump(root, "", out);
            }
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof android.widget.TextView
                ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
