/*
 * Plain holder of input content's URI, description, link URI and type, kept as given with no
 * checks. The API 25 path in PlatformInputContent wraps the platform InputContentInfo instead.
 */
package fallback;

import android.content.ClipDescription;
import android.net.Uri;

/** Input content before API 25: the content's parts as given. */
public final class InputContentHolder {

    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int type;

    public InputContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int type) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.type = type;
    }
}
