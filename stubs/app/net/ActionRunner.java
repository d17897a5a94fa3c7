// Stand-in for Cronet's privileged-action runner (renamed); only its Action type.
package app.net;

public class ActionRunner {
    public interface Action {
        Object run();
    }
}
