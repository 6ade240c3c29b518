package app.task;

/**
 * runTask hands back a result typed by the task's own T.
 */
public interface TaskRunner {
    <T> T runTask(Task2<T> task2);

    interface Task2<T> {
        T execute();
    }
}
