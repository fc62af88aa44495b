/*
 * Waits for an external process within a time limit while draining its output into the log.
 * waitForExitCode starts a StreamGobbler thread that reads stdout, then stderr, then calls
 * waitFor. The caller joins that thread for timeoutSeconds and reads the exit code or the error it
 * left in its fields. A waiter can be used only once, because a Thread can be started only once.
 */
package app.exec;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeoutException;

public class ProcessWaiter {
    public StreamGobbler gobbler;
    public Process process;
    /**
     * Join limit in seconds, read when waitForExitCode runs. The default of 5 gives a 5000 ms
     * join.
     */
    public int timeoutSeconds = 5;

    public ProcessWaiter(Process process) {
        this.process = process;
        this.gobbler = new StreamGobbler();
    }

    public int waitForExitCode() throws InterruptedException, TimeoutException, IOException {
        this.gobbler.start();

        try {
            // join returns when the thread ends or when the limit runs out, so the fields are
            // checked afterwards. A null exit code with no error means the limit ran out, or the
            // gobbler was interrupted inside waitFor; both cases raise TimeoutException.
            this.gobbler.join(1000 * this.timeoutSeconds);
            Integer exitCode = this.gobbler.exitCode;
            if (exitCode != null) {
                return exitCode;
            } else if (this.gobbler.error != null) {
                throw this.gobbler.error;
            } else {
                throw new TimeoutException();
            }
        } catch (InterruptedException e) {
            // The gobbler is interrupted too, and the interrupt flag is restored on this thread
            // before rethrowing, so callers further up still see the interruption.
            this.gobbler.interrupt();
            Thread.currentThread().interrupt();
            throw e;
        }
    }

    public class StreamGobbler extends Thread {
        public Integer exitCode;
        public IOException error;

        private StreamGobbler() {
        }

        public void run() {
            try {
                // Stdout is read to its end before stderr is opened, so all stderr lines appear in
                // the log after all stdout lines.
                InputStream stream = ProcessWaiter.this.process.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while((line = reader.readLine()) != null) {
                    Log.w("SAL-Ccos-StreamGobbler", "STDOUT>" + line);
                }

                stream = ProcessWaiter.this.process.getErrorStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                while((line = reader.readLine()) != null) {
                    Log.e("SAL-Ccos-StreamGobbler", "STDERR>" + line);
                }

                try {
                    // Set only after both streams close; an IOException leaves it null, and the
                    // waiter throws that exception instead.
                    this.exitCode = ProcessWaiter.this.process.waitFor();
                } catch (InterruptedException e) {
                    // exit code stays null
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Stored for the waiting thread, which rethrows it when no exit code was set.
                this.error = e;
            }
        }
    }
}
