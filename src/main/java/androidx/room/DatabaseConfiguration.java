package androidx.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Every field is final and assigned only in the constructor.
 */
public class DatabaseConfiguration {

    @NonNull
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;

    @NonNull
    public final Context context;

    @Nullable
    public final String name;

    @NonNull
    public final RoomDatabase.MigrationContainer migrationContainer;

    @Nullable
    public final List<RoomDatabase.Callback> callbacks;

    public final boolean allowMainThreadQueries;

    public final RoomDatabase.JournalMode journalMode;

    @NonNull
    public final Executor queryExecutor;

    @NonNull
    public final Executor transactionExecutor;

    public final boolean multiInstanceInvalidation;

    /**
     * When false, isMigrationRequired returns false for every version pair.
     */
    public final boolean migrationRequired;

    /**
     * Lets any downgrade, e.g. 5 to 3, skip migration even when migrationRequired is true and 5 is
     * not exempt.
     */
    public final boolean allowDestructiveMigrationOnDowngrade;

    /**
     * Null means no start version is exempt. Only the start version is checked: with {1}, 1 to 2
     * needs no migration but 2 to 3 does.
     */
    private final Set<Integer> migrationNotRequiredFrom;

    @Nullable
    public final String copyFromAssetPath;

    @Nullable
    public final File copyFromFile;

    /**
     * @param context The Context to use to open the database.
     * @param name The name of the database.
     * @param sqliteOpenHelperFactory The open helper factory to use.
     * @param migrationContainer The class which holds Migrations to start the Migration process.
     * @param callbacks The list of {@link RoomDatabase.Callback} to call on database open.
     * @param allowMainThreadQueries Whether main thread queries are allowed or not.
     * @param journalMode The journal mode configuration.
     * @param queryExecutor The Executor used to run database queries.
     * @param transactionExecutor The Executor used to run database transactions.
     * @param multiInstanceInvalidation Whether multi-instance invalidation is enabled or not.
     * @param migrationRequired Whether a valid migration is required or not.
     * @param allowDestructiveMigrationOnDowngrade Whether a downgrade needs no migration.
     * @param migrationNotRequiredFrom When {@code migrationRequired} is true, the start versions
     *                                 that need no migration.
     * @param copyFromAssetPath The name of a pre-packaged database asset.
     * @param copyFromFile A pre-package database file.
     */
    public DatabaseConfiguration(@NonNull Context context, @Nullable String name,
            @NonNull SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
            @NonNull RoomDatabase.MigrationContainer migrationContainer,
            @Nullable List<RoomDatabase.Callback> callbacks,
            boolean allowMainThreadQueries,
            RoomDatabase.JournalMode journalMode,
            @NonNull Executor queryExecutor,
            @NonNull Executor transactionExecutor,
            boolean multiInstanceInvalidation,
            boolean migrationRequired,
            boolean allowDestructiveMigrationOnDowngrade,
            @Nullable Set<Integer> migrationNotRequiredFrom,
            @Nullable String copyFromAssetPath,
            @Nullable File copyFromFile) {
        // Arguments are stored as given; nothing here checks them, including the @NonNull ones.
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.migrationRequired = migrationRequired;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
    }

    /**
     * Returns whether a valid migration is required given the two versions.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        // Migration is not required for a downgrade when destructive migration on downgrade is allowed.
        final boolean isMajorDowngrade = fromVersion > toVersion;
        // Equal versions are not a downgrade, so 4 to 4 falls through to the exemption check
        // below.
        if (isMajorDowngrade && allowDestructiveMigrationOnDowngrade) {
            return false;
        }

        // For all other cases, migration is required if migrationRequired is true and the from
        // version is not exempt from requiring migrations.
        return migrationRequired
                && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion));
    }
}
