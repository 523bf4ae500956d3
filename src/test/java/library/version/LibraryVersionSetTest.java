/*
 * Checks that describe lists the fixed entries in the LinkedHashSet's insertion order as
 * name/version joined by spaces, and that it also reads entries added later to the wrapper's value
 * set on each call.
 */
package library.version;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionSetTest {

    @Test
    public void describeJoinsFixedThenAddedEntries() {
        ObjectWrapper added = new ObjectWrapper();
        LibraryVersionSet versions = new LibraryVersionSet(
                new LinkedHashSet<>(List.of(new LibraryVersion("alpha", "1.0"), new LibraryVersion("beta", "2.0"))), added);
        assertEquals("alpha/1.0 beta/2.0", versions.describe());
        ((Set<LibraryVersion>) added.value).add(new LibraryVersion("gamma", "3.0"));
        assertEquals("alpha/1.0 beta/2.0 gamma/3.0", versions.describe());
    }
}
