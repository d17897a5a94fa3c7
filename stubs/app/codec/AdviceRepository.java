// Stand-in for a renamed SDK helper whose Operation (a deferred call answering a value) the merged ConnectionOpener implements.
package app.codec;

public class AdviceRepository {
    public interface Operation {
        Object execute();
    }
}
