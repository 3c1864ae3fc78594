/*
 * Holds the app's one platform bridge.
 */
package app.bridge;

public class PlatformBridgeHolder {
    private static final PlatformBridge INSTANCE = new PlatformBridge();

    public static PlatformBridge getInstance() {
        return INSTANCE;
    }
}
