/*
 * Read access to a content info's source, clip, flags and platform ContentInfo.
 */
package core;

import android.content.ClipData;
import android.view.ContentInfo;

/** Reads a content info. */
public interface ContentInfoListener {

    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();
}
