/*
 * Read-only view of configuration values looked up by string key, as booleans or strings.
 */
package app.remoteconfig;

public interface ConfigSource {
    boolean getBoolean(String key);
    String getString(String key);
}
