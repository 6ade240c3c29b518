/*
 * A one-method listener that ValueSignal calls with each value it hands out.
 */
package event;

public interface ValueListener<T> {
    void invoke(T value);
}
