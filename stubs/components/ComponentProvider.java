// Stand-in for Firebase components' ComponentFactory (renamed package components): makes a component from the container.
package components;

public interface ComponentProvider {
    Object createComponent(StorageInput storage);
}
