package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.widget.DialogBuilderHolder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UiBuildTest {
    /**
     * AppCompat widgets need an AppCompat theme; the wrapper lays one over the plain application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light);

    @Test
    public void everyViewBuildsFromAndHoldsItsContext() throws Exception {
        // getResource("") is DialogBuilderHolder's package directory; its parent is the compiled
        // app.ui directory.
        check(new File(DialogBuilderHolder.class.getResource("").toURI()).getParentFile(), "app.ui");
    }

    private void check(File dir, String pkg) throws Exception {
        for (File file : dir.listFiles()) {
            String name = pkg + "." + file.getName().replace(".class", "");
            if (file.isDirectory()) {
                check(file, name);
            } else if (!name.contains("$") && View.class.isAssignableFrom(Class.forName(name))) {
                assertEquals(name, context, ((View) Class.forName(name).getConstructor(Context.class)
                        .newInstance(context)).getContext());
            }
        }
    }

    @Test
    public void holderDialogShowsItsItemsAndReportsTheClickedOne() {
        String[] items = {"first", "second"};
        int[] clicked = {-1};
        ListView list = new DialogBuilderHolder(context).builder
                .setItems(items, (d, which) -> clicked[0] = which).show().getListView();
        // List rows are laid out only after the main looper runs.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 2; i++) {
            assertEquals(items[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
        // Position 1 is the second item, so the listener gets which = 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, clicked[0]);
    }
}
