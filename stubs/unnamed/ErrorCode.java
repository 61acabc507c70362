// Stand-in for OkHttp's HTTP/2 ErrorCode.
package unnamed;

public enum ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, CANCEL
}
