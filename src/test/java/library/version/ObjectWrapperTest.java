/*
 * Robolectric tests of ObjectWrapper's other roles. Each test builds a wrapper from a particular
 * argument list, often an int followed by the target object, and then calls the methods that match
 * that target, checking the effect on the target itself. A plain set-up Activity supplies the
 * context, views and preferences. Some tests set public fields such as lockMode, swipeDirection,
 * scopes and pendingActions directly to put a target into the state under test.
 */
package library.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import concurrent.Failure;
import connection.ConnectionFailedHandler;
import core.InsetsControllerWrapper;
import core.WindowInsetsCompat;
import future.ResultHolder;
import platform.PlatformInputContent;
import status.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/** ObjectWrapper's purposes other than the notification params and the version set. */
@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own freshly
     * set-up activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void storeIsClearedOnceAfterRestore() {
        SharedPreferences prefs = activity.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("token", "t").commit();
        // The first wrapper built from a Context empties the file. The second, built after the
        // token is written again, leaves it in place, so the clearing does not repeat within the
        // test.
        new ObjectWrapper((Context) activity);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("token", "t").commit();
        new ObjectWrapper((Context) activity);
        assertEquals("t", prefs.getString("token", null));
    }

    @Test
    public void contentInfoIsBuiltAndRead() {
        ClipData clip = ClipData.newPlainText("label", "text");
        // This constructor works as a builder: the setters apply to it, and build() returns a
        // wrapper whose contentInfo field holds the finished object.
        ObjectWrapper builder = new ObjectWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        builder.setLinkUri(Uri.parse("https://example.org"));
        ObjectWrapper info = builder.build().contentInfo;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        // The link Uri is read through getContentInfo(), the platform ContentInfo held inside.
        assertEquals(Uri.parse("https://example.org"), info.getContentInfo().getLinkUri());
        // toString nests the platform ContentInfo's own text inside ContentInfoCompat{...}.
        assertTrue(info.toString().startsWith("ContentInfoCompat{ContentInfo{"));
    }

    @Test
    public void viewWrappersKeepTheirValues() {
        View view = new View(activity);
        // Each wrapper's value is a helper holding the exact object passed in: a View sets view,
        // and a WindowInsetsController sets insetsController.
        assertSame(view, ((InsetsControllerWrapper) new ObjectWrapper(view).value).view);
        assertSame(view.getWindowInsetsController(), ((InsetsControllerWrapper)
                new ObjectWrapper(view.getWindowInsetsController()).value).insetsController);
        Uri content = Uri.parse("content://spot/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // The (Uri, ClipDescription, null) form yields a PlatformInputContent whose info reports
        // the same content Uri.
        PlatformInputContent input = (PlatformInputContent) new ObjectWrapper(content, description, null).value;
        assertEquals(content, input.info.getContentUri());
        EditText editText = new EditText(activity);
        assertSame(editText, ((edit.EditTextHelper) new ObjectWrapper(editText).value).editText);
        // The cast decides which overload runs. Each overload rejects null at construction with a
        // NullPointerException carrying exactly the message checked here.
        assertEquals("editText cannot be null",
                assertThrows(NullPointerException.class, () -> new ObjectWrapper((EditText) null)).getMessage());
        assertEquals("textView cannot be null",
                assertThrows(NullPointerException.class, () -> new ObjectWrapper((TextView) null)).getMessage());
    }

    @Test
    public void setExceptionCompletesOnce() {
        ResultHolder holder = new ResultHolder();
        new ObjectWrapper(0, holder).setException(new IllegalStateException("first"));
        Object failure = holder.value;
        // Both wrappers share one ResultHolder. The second setException leaves the first Failure
        // in place, so the holder is completed only once, with the first exception.
        new ObjectWrapper(0, holder).setException(new IllegalStateException("second"));
        assertSame(failure, holder.value);
        assertEquals("first", ((Failure) failure).exception.getMessage());
    }

    @Test
    public void focusViewShowsTheKeyboard() {
        EditText editText = new EditText(activity);
        activity.setContentView(editText);
        ((ShadowViewRootImpl) Shadow.extract(editText.getViewRootImpl())).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        new ObjectWrapper(0, editText).focusView();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void performClosesDrawersAndSwipesViews() {
        DrawerLayout drawerLayout = new DrawerLayout(activity, null);
        View drawer = new View(activity);
        // Gravity.START in the layout params makes this child a drawer, and
        // DrawerLayout.onViewAdded sets it to GONE, so it starts closed.
        drawerLayout.addView(drawer, new FrameLayout.LayoutParams(10, 10, Gravity.START));
        ObjectWrapper closer = new ObjectWrapper(16, drawerLayout);
        // perform gives false while the drawer is closed, and again while lockMode is
        // LOCK_MODE_LOCKED_OPEN. An open drawer with lockMode 0 is closed, and perform gives true.
        assertFalse(closer.perform(drawer));
        drawerLayout.openDrawer(drawer);
        drawerLayout.lockMode = DrawerLayout.LOCK_MODE_LOCKED_OPEN;
        assertFalse(closer.perform(drawer));
        drawerLayout.lockMode = 0;
        assertTrue(closer.perform(drawer));
        assertFalse(drawerLayout.isDrawerOpen(drawer));

        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // With the default direction, an LTR view ends at left 100, its own width. END_TO_START
        // flips the sign in LTR, and in RTL start and end trade sides, so each sign is reversed.
        assertEquals(100, swipe(behavior, View.LAYOUT_DIRECTION_LTR));
        behavior.swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START;
        assertEquals(-100, swipe(behavior, View.LAYOUT_DIRECTION_LTR));
        assertEquals(100, swipe(behavior, View.LAYOUT_DIRECTION_RTL));
        behavior.swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
        assertEquals(-100, swipe(behavior, View.LAYOUT_DIRECTION_RTL));
    }

    /**
     * Lays out a view 100 wide whose layout direction is forced by the override. It runs perform,
     * which must succeed and leave alpha at 0, and returns the view's new left edge.
     */
    int swipe(SwipeDismissBehavior behavior, int direction) {
        View view = new View(activity) {
            @Override
            public int getLayoutDirection() {
                return direction;
            }
        };
        view.layout(0, 0, 100, 10);
        assertTrue(new ObjectWrapper(0, behavior).perform(view));
        assertEquals(0f, view.getAlpha(), 0f);
        return view.getLeft();
    }

    @Test
    public void insetsAreStoredOnlyWhenFitting() {
        AppBarLayout appBar = new AppBarLayout(activity, null);
        ObjectWrapper listener = new ObjectWrapper(0, appBar);
        WindowInsetsCompat insets = new WindowInsetsCompat(
                new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        // While the bar does not fit system windows, the insets are returned unchanged and
        // lastInsets stays null.
        assertSame(insets, listener.onApplyWindowInsets(appBar, insets));
        assertNull(appBar.lastInsets);
        appBar.setFitsSystemWindows(true);
        appBar.layout(0, 0, 10, 10);
        listener.onApplyWindowInsets(appBar, insets);
        // Once it fits, the insets are stored and a layout is requested; after the next layout
        // clears that request, applying the same insets again does not request another.
        assertSame(insets, appBar.lastInsets);
        assertTrue(appBar.isLayoutRequested());
        appBar.layout(0, 0, 10, 10);
        listener.onApplyWindowInsets(appBar, insets);
        assertFalse(appBar.isLayoutRequested());
    }

    @Test
    public void resultsDismissalsAndPendingActionsReachTheirTargets() {
        BaseGmsClient client = new BaseGmsClient();
        client.scopes = Set.of("profile");
        ObjectWrapper callback = new ObjectWrapper(0, client);
        // ConnectionResult(0) makes the client request its scopes, and requestedScopes ends up
        // being the scopes object itself.
        callback.onResult(new ConnectionResult(0));
        assertSame(client.scopes, client.requestedScopes);
        List<ConnectionResult> failures = new ArrayList<>();
        client.onConnectionFailedListener = new ObjectWrapper(0, (ConnectionFailedHandler) failures::add);
        ConnectionResult failed = new ConnectionResult(8);
        // ConnectionResult(8) is handed unchanged to the connection-failed listener, itself an
        // ObjectWrapper around a ConnectionFailedHandler.
        callback.onResult(failed);
        assertEquals(List.of(failed), failures);

        Dialog dialog = new Dialog(activity);
        dialog.show();
        // onDismiss dismisses the dialog given to the wrapped DialogFragment.
        new ObjectWrapper(0, new DialogFragment(dialog)).onDismiss();
        assertFalse(dialog.isShowing());

        Fragment fragment = new Fragment();
        List<String> ran = new ArrayList<>();
        fragment.mFragmentManager.pendingActions.add(() -> ran.add("action"));
        // commitPending runs the fragment manager's queued actions, and the one queued action runs
        // exactly once.
        new ObjectWrapper(0, fragment).commitPending();
        assertEquals(List.of("action"), ran);
    }
}
