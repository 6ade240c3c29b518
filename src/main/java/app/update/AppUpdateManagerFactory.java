/*
 * Obtains an AppUpdateManager through UpdateComponentProvider for the given context rather than
 * constructing one here.
 */
package app.update;

import android.content.Context;

import androidx.annotation.NonNull;

// factory για τη δημιουργία AppUpdateManager
public final class AppUpdateManagerFactory {
    @NonNull
    public static AppUpdateManager create(@NonNull Context context) {
        return UpdateComponentProvider.of(context).appUpdateManager();
    }
}
