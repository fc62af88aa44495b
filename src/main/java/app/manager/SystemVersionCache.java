package app.manager;

/**
 * The text of the platform version file, kept after the first read (null until then).
 */
public class SystemVersionCache {

    /**
     * Shared by the whole process; null means the file has not been read yet.
     */
    public static String version;
}
