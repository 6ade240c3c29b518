package androidx.room;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(u.f_2 statement, T entity);
    /**
     * The statement goes back through release in finally, even when bind or N() throws.
     */
    public final void insert(T entity) {
        final u.f_2 stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.N();
        } finally {
            release(stmt);
        }
    }

}
