package app.update;

import androidx.annotation.NonNull;

/**
 * Defines the options of an update flow.
 *
 * <p>Instances are created using {@link AppUpdateOptions#forUpdateType(int)} or
 * {@link AppUpdateOptions#newBuilder(int)}.
 */
public abstract class AppUpdateOptions {
    /**
     * Creates options for the given update type, with asset pack deletion disallowed.
     * @param appUpdateType The type of update you wish to perform.
     */
    @NonNull
    public static AppUpdateOptions forUpdateType(int appUpdateType) {
        // Builds at once with the newBuilder defaults, so deletion stays false.
        return newBuilder(appUpdateType).build();
    }

    /**
     * Create a new {@link AppUpdateOptions.Builder} for {@link AppUpdateOptions}, with asset pack
     * deletion disallowed.
     *
     * @param appUpdateType The type of update you wish to perform.
     */
    @NonNull
    public static AppUpdateOptions.Builder newBuilder(int appUpdateType) {
        // Builder has no type setter, so the update type is fixed here and cannot change
        // afterwards.
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.setAppUpdateType(appUpdateType);
        // With false, UpdateInfo never hands out fallback intents for these options. Callers must
        // call setAllowAssetPackDeletion(true) to make them reachable.
        builder.setAllowAssetPackDeletion(false);
        return builder;
    }

    /** The type of the update. */
    public abstract int appUpdateType();

    /** Whether asset pack deletion is allowed. */
    public abstract boolean allowAssetPackDeletion();

    /** Builder class for {@link AppUpdateOptions}. */
    public abstract static class Builder {
        @NonNull
        public abstract Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion);

        @NonNull
        public abstract AppUpdateOptions build();
    }
}
