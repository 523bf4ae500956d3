/*
 * Set the extras, link URI and flags, then build to get the wrapped result.
 */
package core;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content info. */
public interface ContentInfoBuilder {

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    ContentInfoCompatBuilder build();
}
