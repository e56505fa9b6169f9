package library.version;

/** Gives the user-agent string of the registered library versions. */
public interface VersionInfoSource {
    String getVersionInfo();
}
