/*
 * Collects the update type and the asset-pack deletion flag. build() copies both into final
 * locals, so a built AppUpdateOptions keeps its values, and later setter calls affect only options
 * built afterwards.
 */
package app.update;

import androidx.annotation.NonNull;

/**
 * The builder AppUpdateOptions.newBuilder makes; the update type is set there and nowhere else.
 */
final class AppUpdateOptionsBuilder extends AppUpdateOptions.Builder {
    private int appUpdateType;
    private boolean allowAssetPackDeletion;

    /**
     * This setter is package-private and is not an override, so only code in app.update can set
     * the type. Until it is called, the type keeps the int default of 0.
     */
    AppUpdateOptions.Builder setAppUpdateType(int appUpdateType) {
        this.appUpdateType = appUpdateType;
        return this;
    }

    @NonNull
    @Override
    public AppUpdateOptions.Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
        this.allowAssetPackDeletion = allowAssetPackDeletion;
        return this;
    }

    @NonNull
    @Override
    public AppUpdateOptions build() {
        final int type = appUpdateType;
        final boolean deletion = allowAssetPackDeletion;
        return new AppUpdateOptions() {
            @Override
            public int appUpdateType() {
                return type;
            }

            @Override
            public boolean allowAssetPackDeletion() {
                return deletion;
            }
        };
    }
}
