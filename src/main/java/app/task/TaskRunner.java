/*
 * Runs a value-producing task and hands its result back to the caller.
 */
package app.task;

public interface TaskRunner {
    <T> T runTask(Task<T> task);

    interface Task<T> {
        T execute();
    }
}
