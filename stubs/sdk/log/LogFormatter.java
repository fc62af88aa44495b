// Stand-in for the vendor TV platform's log SDK (sdk.log): builds the log tag from a logger name.
package sdk.log;

public class LogFormatter {

    public String formatTag(String name) {
        return "SkyLog-" + name;
    }
}
