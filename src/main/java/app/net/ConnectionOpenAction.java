/*
 * When run as an ActionRunner.Action, opens a connection to the stored URL through the
 * EngineAdapter's platformEngine and rethrows any failure, checked or not, without wrapping it.
 */
package app.net;

import java.net.URL;

public final class ConnectionOpenAction implements ActionRunner.Action {

  public final EngineAdapter engine;
  public final URL url;

  public ConnectionOpenAction(EngineAdapter engine, URL url) {
    this.engine = engine;
    this.url = url;
  }

  @Override
  public final Object run() {
    try {
      return engine.platformEngine.openConnection(this.url);
    } catch (Throwable t) {
      throw rethrowUnchecked0(t);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <K extends Throwable> RuntimeException rethrowUnchecked0(Throwable t) throws K {
    throw (K) t;
  }
}
