/*
 * Stateless singleton callback that casts arg to Integer, records it with sender through
 * ApiClient.recordValue, and returns it unchanged.
 */
package service.api;

public final class ValueRecorder implements rx.b.A {
    public static final ValueRecorder INSTANCE = new ValueRecorder();

    private ValueRecorder() {
        // Singleton
    }

    @Override
    public final Object a(Object sender, Object arg) {
        // Any arg that is not an Integer fails here with a ClassCastException.
        Integer value = (Integer) arg;
        ApiClient.recordValue(sender, value);
        return value;
    }
}
