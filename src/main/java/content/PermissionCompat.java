/*
 * Checks a permission against this process's own pid and uid and returns the platform's granted or
 * denied code.
 */
package content;

import android.content.Context;
import android.os.Process;

/** Permission checks for this process. */
public final class PermissionCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
