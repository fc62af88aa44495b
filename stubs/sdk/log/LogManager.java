// Stand-in for the vendor TV platform's log SDK (sdk.log): the logger app.log.Logger uses on
// version 8 firmware. It holds one shared configuration.
package sdk.log;

public class LogManager {

    public static LogConfig config;
    public static LogManager instance;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            config = new LogConfig();
            instance = new LogManager();
        }
        return instance;
    }
}
