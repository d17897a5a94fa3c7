// Stand-in for the Firebase components factory interface (the SDK's component wiring): makes a
// component from a container.
package components;

public interface RegistrarFactory {
    Object resolve(StorageInput container);
}
