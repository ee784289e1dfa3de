/*
 * Turns each field of R.layout into a view-binding class name and, where that class exists,
 * inflates it. Each inflation runs in a new AppCompatActivity with the app's theme. Failures are
 * collected with their root cause, so one run reports every broken layout. The number of bindings
 * tried is also asserted.
 */
package com.minozo.busbankdriver.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.AppTestBase;
import com.minozo.busbankdriver.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Every layout that has a binding class inflates through it, in an activity with the app's theme. */
public class BindingsTest extends AppTestBase {

    @Test
    public void everyBindingInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            // Splits on runs of underscores and capitalises each part: "activity_map" becomes
            // "ActivityMap". Empty parts, such as the one a leading underscore makes, are skipped.
            for (String part : f.getName().split("_+"))
                if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            Class<?> binding;
            try {
                // Binding classes are looked up in this test's own package.
                binding = Class.forName(getClass().getPackage().getName() + "." + name + "Binding");
            } catch (ClassNotFoundException e) {
                // Layouts with no binding class are not counted.
                continue;
            }
            count++;
            // a fresh activity each, as fragments with the same id (the map) can't share one
            ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
            // The theme is set before create, so the window and the inflated views use it.
            c.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = c.create().get();
            try {
                assertNotNull(inflate(binding, LayoutInflater.from(activity), activity).getRoot());
            } catch (InvocationTargetException e) {
                // Goes down to the deepest cause, so the report shows the inflation error and not
                // the reflection wrapper.
                Throwable t = e;
                while (t.getCause() != null) t = t.getCause();
                failed.add(f.getName() + ": " + t);
            }
            c.destroy();
        }
        assertEquals("failed: " + failed, List.of(), failed);
        // An exact count means a layout whose derived name no longer finds its binding class shows
        // up here, not as a silent skip.
        assertEquals(86, count);
    }

    /** inflate(LayoutInflater), or for a merge layout inflate(LayoutInflater, parent). */
    private static ViewBinding inflate(Class<?> binding, LayoutInflater inflater, AppCompatActivity activity) throws Exception {
        try {
            // inflate is static, so it is invoked with a null receiver.
            return (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            // A merge layout's binding only offers the two-argument form, so a throwaway
            // FrameLayout is passed as the parent.
            return (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, new FrameLayout(activity));
        }
    }
}
