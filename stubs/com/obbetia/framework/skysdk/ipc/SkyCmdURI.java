package com.obbetia.framework.skysdk.ipc;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

/**
 * Stand-in for the vendor IPC SDK's command address elraro://<package>/<receiver class>?cmd=<command>
 * (optional query flags override=true and needack=true).
 */
public class SkyCmdURI {

    public URI a;

    public SkyCmdURI(String uri) throws URISyntaxException, SkyCmdPathErrorException {
        a = new URI(uri);
        // the authority, not the host, since package names may hold '_'
        if (a.getAuthority() == null || a.getPath() == null || a.getPath().length() < 2) {
            throw new SkyCmdPathErrorException("no package or receiver in " + uri);
        }
    }

    /** The command, "" when the address names none. */
    public String a() {
        return query("cmd");
    }

    /** The target package. */
    public String b() {
        return a.getAuthority();
    }

    /** The receiver class: the first path segment. */
    public String c() {
        return a.getPath().substring(1).split("/")[0];
    }

    /** Whether the command replaces queued ones with the same name. */
    public boolean d() {
        return "true".equals(query("override"));
    }

    /** Whether the sender wants an ack. */
    public boolean e() {
        return "true".equals(query("needack"));
    }

    private String query(String name) {
        String query = a.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    try {
                        return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return a.toString();
    }

    public static class SkyCmdPathErrorException extends Exception {
        public SkyCmdPathErrorException(String message) {
            super(message);
        }
    }
}
