// Stand-in for a media player SDK's upstream data source (merged into app/codec/FloatListConverter,
// which only closes one): a source that can be closed.
package upstream;

import java.io.IOException;

public interface DataSource {
    void close() throws IOException;
}
