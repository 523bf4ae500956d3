/*
 * Result of ContentInfoBuilder.build, carrying the built content info inside an ObjectWrapper.
 */
package core;

import library.version.ObjectWrapper;

/** Holds a built content info. */
public final class ContentInfoCompatBuilder {

    public final ObjectWrapper contentInfo;

    public ContentInfoCompatBuilder(ObjectWrapper contentInfo) {
        this.contentInfo = contentInfo;
    }
}
