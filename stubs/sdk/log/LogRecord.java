// Stand-in for the vendor TV platform's log SDK (sdk.log): one log line (logger name, message,
// optional tag); its text names the thread that logged it.
package sdk.log;

public class LogRecord {

    public String name;
    public String msg;
    public String tag;
    public String thread = Thread.currentThread().getName();

    public LogRecord(String name, String msg, String tag) {
        this.name = name;
        this.msg = msg;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "[" + thread + "] " + msg;
    }
}
