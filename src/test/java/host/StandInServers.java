package host;

import com.selsarix.server.v2.server.AppConfigServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the config server stand-in at the licenseHost the build names, so every app start finds it. */
public class StandInServers extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // The property ends in ":port", e.g. "host:8080" gives 8080; with no colon the whole value
        // is parsed.
        String host = System.getProperty("sky.general.licenseHost");
        AppConfigServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)), AppConfigServer.DEFAULT_CONFIG);
    }
}
