/*
 * Returns the context's no-backup files directory, whose contents automatic backup leaves out.
 */
package storage;

import android.content.Context;

import java.io.File;

/** A context's directories. */
public final class ContextDirs {

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
