/*
 * Drives ViewUtil's UI helpers in a Robolectric FragmentActivity. runSafe runs a task only while
 * the activity is alive. initializeFragmentStack and addToBackStack place fragments in
 * R.id.content_main_frame. doWithoutCheckedListener changes a CompoundButton without firing its
 * listener. The second test moves the activity through stop and destroy to show that the helpers
 * then do nothing.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import br.com.draranix.apputils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    /**
     * Kept so the second test can stop and destroy the activity.
     */
    private final ActivityController<FragmentActivity> controller =
            Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity activity = controller.get();

    @Test
    public void runsOnUiThreadSwapsFragmentsAndChecksWithoutListener() {
        final FrameLayout frame = new FrameLayout(activity);
        // The helpers place fragments in the view with this id, and findFragmentById reads them
        // back from it below.
        frame.setId(R.id.content_main_frame);
        activity.setContentView(frame);
        final FragmentManager manager = activity.getSupportFragmentManager();

        final AtomicInteger runs = new AtomicInteger();
        ViewUtil.runSafe(activity, runs::incrementAndGet);
        // On a live activity the task has already run, without idling the looper.
        assertEquals(1, runs.get());

        final Fragment first = new Fragment(), second = new Fragment(), root = new Fragment();
        ViewUtil.initializeFragmentStack(manager, first);
        ViewUtil.addToBackStack(manager, second);
        manager.executePendingTransactions();
        assertSame(second, manager.findFragmentById(R.id.content_main_frame));
        // Two entries show that the first fragment is also put on the back stack, with the second
        // on top.
        assertEquals(2, manager.getBackStackEntryCount());

        ViewUtil.initializeFragmentStack(manager, root);
        manager.executePendingTransactions();
        assertSame(root, manager.findFragmentById(R.id.content_main_frame));
        // A new initialization clears the stack down to the new root alone.
        assertEquals(1, manager.getBackStackEntryCount());

        final CheckBox box = new CheckBox(activity);
        final AtomicInteger changes = new AtomicInteger();
        final CompoundButton.OnCheckedChangeListener listener = (b, checked) -> changes.incrementAndGet();
        box.setOnCheckedChangeListener(listener);
        ViewUtil.doWithoutCheckedListener(box, listener, () -> box.setChecked(true));
        assertTrue(box.isChecked());
        // The listener is detached during the action and put back afterwards, so no change is
        // counted here and one is counted for the later setChecked.
        assertEquals(0, changes.get());
        box.setChecked(false);
        assertEquals(1, changes.get());
    }

    @Test
    public void skipsWhenDestroyedOrStateSaved() {
        final FragmentManager manager = activity.getSupportFragmentManager();
        controller.pause().stop();
        ViewUtil.addToBackStack(manager, new Fragment());
        manager.executePendingTransactions();
        // After stop the state is saved, so the addition is skipped rather than committed.
        assertEquals(0, manager.getBackStackEntryCount());

        final AtomicInteger runs = new AtomicInteger();
        controller.destroy();
        ViewUtil.runSafe(activity, runs::incrementAndGet);
        ViewUtil.runSafe(null, runs::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither a destroyed nor a null activity runs the task, even after the looper is idled.
        assertEquals(0, runs.get());
    }
}
