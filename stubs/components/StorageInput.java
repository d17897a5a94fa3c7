// Stand-in for the Firebase components container that a registrar factory is handed.
package components;

public class StorageInput {
}
