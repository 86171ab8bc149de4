/*
 * Wraps a stream and counts bytes read through the single-byte read. It reports to the listener
 * every step bytes and at the last byte of the expected total. InputStream's default bulk reads
 * call this method, so they are counted too.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {

    private InputStream input;
    private ProgressListener listener;
    private long total;
    private long bytesRead = 0;
    private long step = 1;

    public ProgressInputStream(InputStream input, ProgressListener listener, long total) {
        this.input = input;
        this.listener = listener;
        this.total = total;
        // report roughly once per percent for larger streams
        if (total > 100) {
            // For example, a total of 1234 gives step 12, so reports come at 12, 24, … 1224 and
            // then at 1234 through the equality check. Totals of 100 or less keep step 1 and
            // report every byte.
            step = total / 100;
        }
    }

    @Override
    public int read() throws IOException {
        int count = input.read();
        // At end of stream, -1 is returned without counting or reporting.
        if (count == -1) return count;
        bytesRead++;
        if (bytesRead % step == 0 || bytesRead == total) {
            // No task key is available here, so null is passed.
            listener.onProgress(null, bytesRead, total);
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

}
