/*
 * Builds the platform InputContentInfo at construction from the content URI, the description and
 * an optional link URI; the platform class needs API 25.
 */
package platform;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Input content from API 25: wraps the platform InputContentInfo. */
public final class PlatformInputContent {

    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
