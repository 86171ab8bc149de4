package unnamed;

/**
 * Marker for screens; no request-code constant is referenced yet.
 */
public interface RequestCodes {
}
