/*
 * Each method casts the held value to the one type it needs and delegates to it. A Bundle of
 * notification data is read through getString and the typed getters built on it, a
 * ContentInfo.Builder or ContentInfo backs the content-info interfaces, a SharedPreferences backs
 * clear, and a HashSet backs getUnmodifiableSet. Each constructor picks a type code and the
 * matching value, and a method whose cast does not match the held value throws ClassCastException.
 * Only toString and perform branch on type. The notification getters return null for absent data
 * and log a warning before returning null for malformed data, except getBoolean, which returns
 * false.
 */
package library.version;

import edit.EditTextHelper;

import api.ConnectionCallback;
import api.ContentInfoBuilderApi;

import core.ContentInfoBuilder;
import core.ContentInfoCompatBuilder;
import core.ContentInfoListener;
import core.InsetsControllerWrapper;
import core.OnReceiveContentListener;
import core.ViewCompat;
import core.WindowInsetsCompat;

import command.ContentInfoApi;

import connection.ConnectionFailedHandler;

import fallback.InputContentHolder;

import future.ResultHolder;

import listener.DismissListener;

import platform.PlatformInputContent;

import status.ConnectionResult;

import storage.ContextDirs;

import task.ViewRunnable;

import text.TextViewHelper;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import concurrent.AtomicReferenceUpdater;
import concurrent.Failure;

// Multi-purpose holder: the wrapped value and its meaning depend on type.
public class ObjectWrapper implements ConnectionCallback, ContentInfoBuilder, ContentInfoListener, ContentInfoApi, DismissListener, OnReceiveContentListener {
    public static volatile ObjectWrapper instance;
    /**
     * Fixed at construction; toString tests for 9 and perform for 16, while the constructors
     * assign 0, 8, 9, 11, 13, 17, 18, 27, 28 or a caller-given code.
     */
    public final int type;
    /**
     * Not final: the single-int constructor leaves it null until a caller assigns it.
     */
    public Object value;

    // Keeps only the analytics keys and "from".
    public Bundle filterKeys() {
        // The bundle is copied first so the held bundle is untouched, and keys are iterated on the
        // original while being removed from the copy. For example, {from, google.c.a.x,
        // gcm.n.title} keeps from and google.c.a.x.
        Bundle bundle = (Bundle) this.value;
        Bundle bundleFiltered = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundleFiltered.remove(key);
            }
        }
        return bundleFiltered;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBuilderApi.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilderApi.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public int getSource() {
        // Valid when value is a ContentInfo, as set by the ContentInfo constructor or by build().
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 9:
                // Type 9 wraps the platform ContentInfo's own text in "ContentInfoCompat{...}";
                // other types fall back to Object's class@hash form.
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void setFlags(int i) {
        ContentInfoBuilderApi.setFlags((ContentInfo.Builder) this.value, i);
    }

    public ObjectWrapper() {
        this.type = 0;
        // Type 0 starts with an empty HashSet, the form getUnmodifiableSet and LibraryVersionSet
        // expect.
        this.value = new HashSet();
    }

    public ObjectWrapper(int type) {
        // Leaves value null, so most methods fail with NullPointerException until a caller assigns
        // it; focusView instead just returns.
        this.type = type;
    }

    public ObjectWrapper(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    public ObjectWrapper(ClipData clip, int source) {
        this.type = 8;
        // Type 8 holds a ContentInfo.Builder. The setters and build cast to it.
        this.value = ContentInfoBuilderApi.createBuilder(clip, source);
    }

    // Clears the stored state when the marker file is missing, i.e. after a restore from backup.
    public ObjectWrapper(Context context) {
        this.type = 28;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.value = sharedPreferences;
        File filesDir = ContextDirs.getNoBackupFilesDir(context);
        File file = new File(filesDir, "com.google.android.gms.appid-no-backup");
        // The marker lives in the no-backup directory, so a restore brings the preferences back
        // without it. Missing marker plus non-empty preferences means restored data; on a fresh
        // install the preferences are empty and nothing is cleared.
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already exists by the time it runs,
                // and then the check is skipped.
                if (file.createNewFile()) {
                    boolean empty;
                    // This takes the same lock as the synchronized clear.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clear();
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level, so the preferences
                // are kept and the check runs again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public ObjectWrapper(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.type = 13;
        // From API 25 (N_MR1) the platform-backed input content is used; older versions get the
        // fallback holder, passed 3 as its last argument.
        this.value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new PlatformInputContent(contentUri, clipDescription, linkUri) : new InputContentHolder(contentUri, clipDescription, linkUri, 3);
    }

    public ObjectWrapper(Bundle bundle) {
        this.type = 27;
        // Null is rejected with the message "data", and the bundle is copied so later changes to
        // the caller's bundle do not reach the getters.
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.value = new Bundle(bundle);
    }

    public ObjectWrapper(ContentInfo wrapped) {
        this.type = 9;
        Objects.requireNonNull(wrapped);
        this.value = wrapped;
    }

    public ObjectWrapper(View view) {
        this.type = 11;
        ObjectWrapper controller;
        // On API 30 (R) and newer the controller is an InsetsControllerWrapper with its view field
        // set; earlier versions get a plain type-10 ObjectWrapper holding the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerWrapper impl30 = new InsetsControllerWrapper(10, view);
            impl30.view = view;
            controller = impl30;
        } else {
            controller = new ObjectWrapper(10, view);
        }
        this.value = controller;
    }

    public ObjectWrapper(WindowInsetsController insetsController) {
        this.type = 11;
        // Built from an existing platform controller with no view: only insetsController is set.
        InsetsControllerWrapper controller = new InsetsControllerWrapper(10, null);
        controller.insetsController = insetsController;
        this.value = controller;
    }

    public ObjectWrapper(EditText editText) {
        this.type = 17;
        Objects.requireNonNull(editText, "editText cannot be null");
        this.value = new EditTextHelper(editText);
    }

    public ObjectWrapper(TextView textView) {
        this.type = 18;
        Objects.requireNonNull(textView, "textView cannot be null");
        this.value = new TextViewHelper(textView);
    }

    public static String withoutPrefix(String key) {
        // Strips the six-character "gcm.n." prefix for log messages: "gcm.n.title" becomes
        // "title", and other keys come back unchanged.
        if (key.startsWith("gcm.n.")) {
            key = key.substring(6);
        }
        return key;
    }

    public static boolean isNotification(Bundle bundle) {
        // True only when the short or the long marker key holds exactly "1"; "true", any other
        // value or an absent key gives false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    // Completes the wrapped future with the given failure if it is still pending.
    public void setException(Exception exception) {
        ResultHolder resultHolder = (ResultHolder) this.value;
        Objects.requireNonNull(resultHolder);
        Failure failure = new Failure(exception);
        // The compare-and-set from null succeeds only while no result is stored, so a second call,
        // or a call after success, keeps the first outcome and skips completion.
        if (AtomicReferenceUpdater.atomicHelper.casValue(resultHolder, null, failure)) {
            AtomicReferenceUpdater.complete(resultHolder);
        }
    }

    public void focusView() {
        View view = (View) this.value;
        View focused = null;
        if (view == null) {
            return;
        }
        // Text editors, and any view in edit mode, take focus directly; otherwise the window's
        // focused view is used, then the android.R.id.content view.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focused = view;
        } else {
            focused = view.getRootView().findFocus();
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted when no view was found or its window lacks focus; otherwise the
        // runnable runs later from the chosen view's queue.
        if (focused == null || !focused.hasWindowFocus()) {
            return;
        }
        focused.post(new ViewRunnable(4, focused));
    }

    @Override
    public ContentInfoCompatBuilder build() {
        // Builds the platform ContentInfo and wraps it as type 9, so the result's getters read the
        // built info.
        return new ContentInfoCompatBuilder(new ObjectWrapper(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * Synchronized on this, the same lock as the block in the Context constructor; commit writes
     * synchronously, and its boolean result is ignored.
     */
    public synchronized void clear() {
        ((SharedPreferences) this.value).edit().clear().commit();
    }

    public boolean getBoolean(String str) {
        String string = getString(str);
        // Accepts "1" or "true" in any letter case; null, "0" and "yes" give false.
        if ("1".equals(string) || Boolean.parseBoolean(string)) {
            return true;
        }
        return false;
    }

    public Integer getInteger(String str) {
        Integer result;
        String string = getString(str);
        // Absent or empty gives null with no log; text such as "12a", or "3000000000" (past the
        // int range), logs a warning and also gives null.
        if (!TextUtils.isEmpty(string)) {
            try {
                result = Integer.valueOf(string);
            } catch (NumberFormatException e) {
                String shortKey = withoutPrefix(str);
                StringBuilder sb = new StringBuilder();
                sb.append("Couldn't parse value of ");
                sb.append(shortKey);
                sb.append("(");
                sb.append(string);
                sb.append(") into an int");
                Log.w("NotificationParams", sb.toString());
                return null;
            }
        } else {
            result = null;
        }
        return result;
    }

    public JSONArray getJsonArray(String str) {
        String string = getString(str);
        // Malformed JSON such as "[1," is logged and treated as absent, so the light, vibrate and
        // loc-args getters see the same null as for a missing key.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return new JSONArray(string);
        } catch (JSONException e) {
            String shortKey = withoutPrefix(str);
            StringBuilder sb = new StringBuilder();
            sb.append("Malformed JSON for key ");
            sb.append(shortKey);
            sb.append(": ");
            sb.append(string);
            sb.append(", falling back to default");
            Log.w("NotificationParams", sb.toString());
            return null;
        }
    }

    public int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        try {
            // Exactly three entries are required: a color string, then the two ints read with
            // optInt, which gives 0 for a non-numeric entry. For example, ["#FF0000", 100, 200]
            // gives {0xFFFF0000, 100, 200}.
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            // parseColor throws IllegalArgumentException for unknown color text; the second catch
            // takes it, along with the black check below.
            int color = Color.parseColor(jsonArray.optString(0));
            // A color equal to Color.BLACK goes down the same IllegalArgumentException path, with
            // its message added to the log line.
            if (color == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            return new int[]{color, jsonArray.optInt(1), jsonArray.optInt(2)};
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
            return null;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        }
    }

    public Object[] getLocArgs(String str) {
        JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        // Each element is turned into a string by optString, so [1, "a"] gives {"1", "a"}, ready
        // to be used as format arguments.
        String[] args = new String[jsonArray.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    public String getLocKey(String str) {
        // For example, "gcm.n.title" becomes "gcm.n.title_loc_key", which getString may map to the
        // gcm.notification. form.
        return getString(str.concat("_loc_key"));
    }

    public Long getEventTime() {
        String string = getString("gcm.n.event_time");
        // Same pattern as getInteger but for a long: a parse failure is logged and falls through
        // to the final return null.
        if (!TextUtils.isEmpty(string)) {
            try {
                return Long.valueOf(string);
            } catch (NumberFormatException e) {
                String shortKey = withoutPrefix("gcm.n.event_time");
                StringBuilder sb = new StringBuilder();
                sb.append("Couldn't parse value of ");
                sb.append(shortKey);
                sb.append("(");
                sb.append(string);
                sb.append(") into a long");
                Log.w("NotificationParams", sb.toString());
            }
        }
        return null;
    }

    // Returns the literal value, or else the string resource named by its localization key.
    public String getLocalizedString(Resources resources, String packageName, String key) {
        // Precedence: the literal value first, then the string resource named by the localization
        // key, looked up in packageName. Identifier 0 means no such resource.
        String string = getString(key);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            // The log names the stripped loc-key, for example "title_loc_key" for "gcm.n.title".
            String shortKey = withoutPrefix(key.concat("_loc_key"));
            StringBuilder sb = new StringBuilder();
            sb.append(shortKey);
            sb.append(" resource not found: ");
            sb.append(key);
            sb.append(" Default value will be used.");
            Log.w("NotificationParams", sb.toString());
            return null;
        }
        // Without args the raw resource text is returned. With args it is formatted, and a format
        // that needs more arguments than were supplied throws MissingFormatArgumentException,
        // which is logged and becomes null.
        Object[] locArgs = getLocArgs(key);
        if (locArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            String shortKey = withoutPrefix(key);
            String argsText = Arrays.toString(locArgs);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Missing format argument for ");
            sb2.append(shortKey);
            sb2.append(": ");
            sb2.append(argsText);
            sb2.append(" Default value will be used.");
            Log.w("NotificationParams", sb2.toString(), e);
            return null;
        }
    }

    public Set getUnmodifiableSet() {
        Set set;
        HashSet hashSet = (HashSet) this.value;
        synchronized (hashSet) {
            // Returns a read-only view, not a copy: later additions to the HashSet show through
            // it, and the lock covers only creating the view, not later iteration.
            set = Collections.unmodifiableSet(hashSet);
        }
        return set;
    }

    // Looks the key up, falling back to the "gcm.notification." form of a "gcm.n." key.
    public String getString(String str) {
        Bundle bundle = (Bundle) this.value;
        // The long form is tried only when the short key is absent. For example,
        // {"gcm.notification.title": "Hi"} read with "gcm.n.title" returns "Hi"; if both keys
        // exist the gcm.n. value wins, and a key absent in both forms gives null.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String altKey = str.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(altKey)) {
                str = altKey;
            }
        }
        return bundle.getString(str);
    }

    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            // At least two entries are required, so [0, 200, 100] gives {0, 200, 100} while a
            // single-entry array is rejected; non-numeric entries become 0 through optLong.
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            long[] timings = new long[jsonArray.length()];
            for (int i = 0; i < timings.length; i++) {
                timings[i] = jsonArray.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public void commitPending() {
        ((Fragment) this.value).mFragmentManager.executePendingTransactions();
    }

    @Override
    public boolean perform(View view) {
        boolean dismissToLeft = true;
        boolean isRtl = false;
        // Type 16 closes an open drawer with animation; every other type treats value as a
        // SwipeDismissBehavior. The boolean reports whether anything was done.
        switch (this.type) {
            case 16:
                DrawerLayout drawerLayout = (DrawerLayout) this.value;
                // Returns false, leaving the drawer as it is, when the drawer is already closed or
                // locked open.
                if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    return false;
                }
                drawerLayout.closeDrawer(view, true);
                return true;
            default:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
                if (behavior.canSwipeDismissView(view)) {
                    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        isRtl = true;
                    }
                    int swipeDirection = behavior.swipeDirection;
                    // The view slides left when swiped start to end in right-to-left layout or end
                    // to start in left-to-right layout. Otherwise it slides right. The offset is the
                    // view's full width, and the view is then made fully transparent.
                    if ((swipeDirection != SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END || !isRtl)
                            && (swipeDirection != SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START || isRtl)) {
                        dismissToLeft = false;
                    }
                    // For example, a 300-pixel view swiped start to end in left-to-right layout
                    // leaves dismissToLeft false, so it moves right by 300.
                    ViewCompat.offsetLeftAndRight(view, dismissToLeft ? -view.getWidth() : view.getWidth());
                    view.setAlpha(0.0f);
                    return true;
                }
                return false;
        }
    }

    @Override
    public void onDismiss() {
        ((DialogFragment) this.value).dismiss();
    }

    @Override
    public void onResult(ConnectionResult result) {
        // Status code 0 counts as success and requests the remote service with the client's
        // scopes. Any other code goes to the client's failure listener, whose value must be a
        // ConnectionFailedHandler, and is dropped when no listener is set.
        boolean success = result.statusCode == 0;
        BaseGmsClient client = (BaseGmsClient) this.value;
        if (success) {
            client.getRemoteService(null, client.scopes);
            return;
        }
        ObjectWrapper listener = client.onConnectionFailedListener;
        if (listener != null) {
            ((ConnectionFailedHandler) listener.value).onConnectionFailed(result);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        // Stores the insets only when the bar fits system windows, otherwise null. Only on a
        // change does it allow drawing, and only when a status-bar foreground exists and the top
        // inset is positive, then request layout; the insets are returned unchanged either way.
        WindowInsetsCompat storedInsets = appBarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
        if (!Objects.equals(appBarLayout.lastInsets, storedInsets)) {
            appBarLayout.lastInsets = storedInsets;
            appBarLayout.setWillNotDraw(appBarLayout.statusBarForeground == null || appBarLayout.getTopInset() <= 0);
            appBarLayout.requestLayout();
        }
        return windowInsetsCompat;
    }
}
