// The start of the app under its host here, Robolectric: starts the stand-in backend on the port that
// BuildConfig.BASE_URL names, does the host's part (the content providers Robolectric does not run), launches the
// manifest's MAIN/LAUNCHER activity as a launcher would, lets the main looper run, prints the activity in front with
// the texts on screen and saves a screenshot. Not matched by surefire's includes: `mvn -Pstandin test -Dtest=LaunchApp`.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.minozo.busbankdriver.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Backend backend = new Backend().start(URI.create(BuildConfig.BASE_URL).getPort());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.minozo.busbankdriver.androidx-startup");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.minozo.busbankdriver.firebaseinitprovider");
        Context app = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String cls = launchers.get(0).activityInfo.name;
        System.out.println("launching " + cls + " against " + backend.url());
        Activity front = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), main.setClassName(app, cls)).setup().get();
        long until = System.currentTimeMillis() + Long.getLong("launch.millis", 8000);
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("started " + next.getComponent().getClassName());
                // Only the newly built activity is driven through create, start and resume here;
                // unlike Android, the activity it replaces is not paused or stopped, and `front`
                // simply stops referring to it.
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(50);
        }
        System.out.println("in front: " + front.getClass().getName());
        dump(front.getWindow().getDecorView(), "  ");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog in front:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        View decor = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/screenshots/launch.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
        backend.shutdown();
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
