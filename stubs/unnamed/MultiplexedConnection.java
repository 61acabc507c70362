// Stand-in for OkHttp's Http2Connection under another name (see Http2Connection).
package unnamed;

public class MultiplexedConnection extends Http2Connection {
}
