package event;

import com.badlogic.gdx.utils.Array;

/**
 * Hands a value to every listener added, in the order they were added.
 */
public class ValueSignal<T> {
    private final Array<ValueListener<T>> listeners = new Array<>();

    public void addListener(ValueListener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(ValueListener<T> listener) {
        listeners.removeValue(listener, true);
    }

    public void invoke(T value) {
        for (ValueListener<T> listener : new Array<>(listeners)) {
            listener.invoke(value);
        }
    }
}
