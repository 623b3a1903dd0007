/*
 * Wraps a single class reference that is supplied at construction.
 */
package app.device.target;

public class ClassRef {
    public Class type;

    public ClassRef(Class type) {
        this.type = type;
    }
}
