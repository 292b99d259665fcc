/*
 * Declares a callback that takes a value supplier and returns an object.
 */
package app.callback;

public interface Transformer {

    Object transform(Supplier supplier);

    interface Supplier {

        Object get();
    }
}
