// Stand-in for Cronet's request outcome (renamed); only the type is used.
package app.net;

public class RequestOutcome {
}
