package util;

/**
 * A call back with no argument and no result.
 */
public interface Callback {
    void invoke();
}
