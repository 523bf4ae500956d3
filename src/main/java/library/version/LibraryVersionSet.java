/*
 * Builds a space-separated "name/version" string from a set of LibraryVersion entries once, at
 * construction, and caches it in versionString. describe() then appends whatever the wrapper's set
 * holds at call time, so entries added after construction still show up.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String versionString;
    /**
     * Must hold a HashSet, as the no-argument ObjectWrapper constructor creates, because
     * describe() reads it through getUnmodifiableSet.
     */
    public final ObjectWrapper libraryVersionLogger;

    public LibraryVersionSet(Set<LibraryVersion> versions, ObjectWrapper libraryVersionLogger) {
        this.versionString = join(versions);
        this.libraryVersionLogger = libraryVersionLogger;
    }

    // Joins the entries as "name/version", separated by spaces.
    public static String join(Set<LibraryVersion> versionLoggers) {
        StringBuilder versionString = new StringBuilder();
        Iterator<LibraryVersion> loggers = versionLoggers.iterator();

        while (loggers.hasNext()) {
            LibraryVersion loggerString = loggers.next();
            versionString.append(loggerString.libraryName).append('/').append(loggerString.version);
            // The separator goes only between entries: {a/1, b/2} gives "a/1 b/2" in the set's
            // iteration order, and an empty set gives "".
            if (loggers.hasNext()) {
                versionString.append(' ');
            }
        }

        return versionString.toString();
    }

    public final String describe() {
        Set<LibraryVersion> optionalStrings = this.libraryVersionLogger.getUnmodifiableSet();
        // An empty wrapper set returns the cached string alone, so no trailing space appears.
        return optionalStrings.isEmpty() ? this.versionString : this.versionString + ' ' + join(this.libraryVersionLogger.getUnmodifiableSet());
    }
}
