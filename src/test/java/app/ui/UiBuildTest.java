package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.ui.widget.DialogBuilderHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiBuildTest {
    @Test
    public void everyViewHolderAndListenerBuildsFromAContext() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light);
        File root = new File(DialogBuilderHolder.class.getResource("DialogBuilderHolder.class").toURI())
                .getParentFile().getParentFile();
        List<String> names = new ArrayList<>();
        collect(root, "app.ui", names);
        int views = 0;
        for (String name : names) {
            Class<?> type = Class.forName(name);
            if (type == DialogBuilderHolder.class) {
                assertNotNull(new DialogBuilderHolder(context).builder.create());
            } else if (View.class.isAssignableFrom(type)) {
                assertEquals(context, ((View) type.getConstructor(Context.class).newInstance(context)).getContext());
                views++;
            } else {
                assertNotNull(type.getConstructor().newInstance());
            }
        }
        assertEquals(66, names.size());
        assertEquals(17, views);
    }

    private static void collect(File dir, String pkg, List<String> names) {
        for (File file : dir.listFiles()) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + "." + name, names);
            } else if (name.endsWith(".class") && !name.contains("$")) {
                names.add(pkg + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
