/*
 * Declares a single getter for an owner's default CreationExtras.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface HasDefaultViewModelProviderFactory {
   CreationExtras getDefaultViewModelCreationExtras();
}
