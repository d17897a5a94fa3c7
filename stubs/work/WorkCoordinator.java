// Stand-in for a renamed work coordinator; only its listener type.
package work;

public class WorkCoordinator {
    public interface Listener {
    }
}
