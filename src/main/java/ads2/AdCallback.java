/*
 * Delivers a slot's ad config and whether its setup completed.
 */
package ads2;

import ads.AdConfig;

public interface AdCallback {
    void onResult(AdConfig config, boolean isCompleted);
}
