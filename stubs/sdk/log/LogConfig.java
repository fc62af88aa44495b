// Stand-in for the vendor TV platform's log SDK (sdk.log): the logger configuration (name used
// when a record has no tag, enabled levels as bits: 1 error, 2 warn, 4 info, 8 debug).
package sdk.log;

public class LogConfig {

    public String name = "SAL";
    public int levelMask = 0xF;
    public LogFormatter formatter = new LogFormatter();
}
