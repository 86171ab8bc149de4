/*
 * Mutable settings read by OssClient. The two timeouts become okhttp's connect and read/write
 * timeouts, maxConcurrentRequest the dispatcher limit, and maxErrorRetry the number of extra
 * attempts.
 */
package unnamed;

/**
 * Network settings of the OSS client (timeouts in ms, concurrency, retries).
 */
public class OssClientConfig {
    /**
     * Timeouts and concurrency are read once, when OssClient is built. maxErrorRetry is read on
     * every putObject, so only it changes for an existing client.
     */
    private int connectionTimeout = 15000;
    private int socketTimeout = 15000;
    private int maxConcurrentRequest = 5;
    /**
     * Counts extra attempts after the first, so the default of 2 allows three tries.
     */
    private int maxErrorRetry = 2;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
