/*
 * Immutable name and version pair with value equality, so equal pairs collapse in a hash set such
 * as the one LibraryVersionSet joins; only a null version is rejected.
 */
package library.version;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LibraryVersion)) {
            return false;
        } else {
            LibraryVersion other = (LibraryVersion) obj;
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
        }
    }

    public int hashCode() {
        // Mixes the name hash with 1000003 before the XOR with the version hash, so swapping name
        // and version usually gives a different hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
