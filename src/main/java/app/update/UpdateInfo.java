package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Information about an available app update. See {@link AppUpdateManager#getAppUpdateInfo()} for how
 * to obtain this object.
 */
public class UpdateInfo {
  /**
   * The only mutable field; set by markInstallRequested and never reset in this class.
   */
  private boolean installRequested = false;
  @NonNull
  private final String packageName;
  private final int availableVersionCode;
  private final int updateAvailability;
  private final int installStatus;
  @Nullable
  private final Integer clientVersionStaleness;
  private final int updatePriority;
  private final long bytesDownloaded;
  private final long totalBytesToDownload;
  private final long daysSinceUpdateAvailable;
  private final long maxDaysSinceUpdateAvailable;
  @Nullable
  private final PendingIntent flexibleIntent;
  @Nullable
  private final PendingIntent immediateIntent;
  @Nullable
  private final PendingIntent flexibleFallbackIntent;
  @Nullable
  private final PendingIntent immediateFallbackIntent;
  private final Map extras;

  private UpdateInfo(
      @NonNull String packageName,
      int availableVersionCode,
      int updateAvailability,
      int installStatus,
      @Nullable Integer clientVersionStaleness,
      int updatePriority,
      long bytesDownloaded,
      long totalBytesToDownload,
      long daysSinceUpdateAvailable,
      long maxDaysSinceUpdateAvailable,
      @Nullable PendingIntent flexibleIntent,
      @Nullable PendingIntent immediateIntent,
      @Nullable PendingIntent flexibleFallbackIntent,
      @Nullable PendingIntent immediateFallbackIntent,
      Map extras) {
    this.packageName = packageName;
    this.availableVersionCode = availableVersionCode;
    this.updateAvailability = updateAvailability;
    this.installStatus = installStatus;
    this.clientVersionStaleness = clientVersionStaleness;
    this.updatePriority = updatePriority;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.daysSinceUpdateAvailable = daysSinceUpdateAvailable;
    this.maxDaysSinceUpdateAvailable = maxDaysSinceUpdateAvailable;
    this.flexibleIntent = flexibleIntent;
    this.immediateIntent = immediateIntent;
    this.flexibleFallbackIntent = flexibleFallbackIntent;
    this.immediateFallbackIntent = immediateFallbackIntent;
    this.extras = extras;
  }

  public static UpdateInfo create(
      @NonNull String packageName,
      int availableVersionCode,
      int updateAvailability,
      int installStatus,
      @Nullable Integer clientVersionStaleness,
      int updatePriority,
      long bytesDownloaded,
      long totalBytesToDownload,
      long daysSinceUpdateAvailable,
      long maxDaysSinceUpdateAvailable,
      @Nullable PendingIntent flexibleIntent,
      @Nullable PendingIntent immediateIntent,
      @Nullable PendingIntent flexibleFallbackIntent,
      @Nullable PendingIntent immediateFallbackIntent,
      Map extras) {
        return new UpdateInfo(packageName, availableVersionCode, updateAvailability, installStatus, clientVersionStaleness,
                updatePriority, bytesDownloaded, totalBytesToDownload, daysSinceUpdateAvailable,
                maxDaysSinceUpdateAvailable, flexibleIntent, immediateIntent, flexibleFallbackIntent,
                immediateFallbackIntent, extras);
  }

  /**
   * True only when the options allow asset pack deletion and daysSinceUpdateAvailable <=
   * maxDaysSinceUpdateAvailable, e.g. 3 <= 5 passes, 6 <= 5 fails.
   */
  private final boolean isEligibleForType(AppUpdateOptions option) {
    return option.allowAssetPackDeletion() && daysSinceUpdateAvailable <= maxDaysSinceUpdateAvailable;
  }

  /** Returns status: is it allowed to make a certain type of update now? */
  public boolean isUpdateTypeAllowed(int updateType) {
    // forUpdateType disallows asset pack deletion, so here the fallback intents never count and
    // only the primary intent decides.
    return pendingIntentFor(AppUpdateOptions.forUpdateType(updateType)) != null;
  }

  /**
   * Returns status: is it allowed to make an update with the given {@link AppUpdateOptions}?
   * @param option {@link AppUpdateOptions} Defines an update flow.
   */
  public boolean isOptionAllowed(@NonNull AppUpdateOptions option) {
    return pendingIntentFor(option) != null;
  }

  /** Returns the update availability status. */
  public int getUpdateAvailability() {
    return updateAvailability;
  }

  /**
   * PendingIntent to use for the update flow defined by the given options.
   * 
   * @param option {@link AppUpdateOptions} Defines an update flow.
   * @return an {@link PendingIntent} or {@code null} if none applies to the given options.
   */
  @Nullable
  final PendingIntent pendingIntentFor(AppUpdateOptions option) {
    // The primary intent wins when present. The fallback is returned only if eligible, and it may
    // itself be null. Any type other than 0 or 1 yields null.
    if (option.appUpdateType() == 0) {
      if (flexibleIntent != null) {
        return flexibleIntent;
      }
      if (isEligibleForType(option)) {
        return flexibleFallbackIntent;
      }
    } else if (option.appUpdateType() == 1) {
        if (immediateIntent != null) {
        return immediateIntent;
        }
        if (isEligibleForType(option)) {
          return immediateFallbackIntent;
        }
    }
    return null;
  }

  /** Records that the install has been requested. */
  final void markInstallRequested() {
    installRequested = true;
  }

  /** Whether the install has been requested. */
  final boolean isInstallRequested() {
    return installRequested;
  }
}
