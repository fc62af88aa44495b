package app.device3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selsarix.app.core.downloader.data.AppCoreDownloadInfo;

import org.junit.Test;

public class JsonHelperTest {

    @Test
    public void parsesIntoTheClassAndGivesNullForBadJson() {
        AppCoreDownloadInfo info = (AppCoreDownloadInfo) JsonHelper.getInstance()
                .parse("{\"url\":\"http://127.0.0.1/a.apk\",\"md5\":\"abc\"}", AppCoreDownloadInfo.class);
        assertEquals("http://127.0.0.1/a.apk", info.url);
        assertEquals("abc", info.md5);
        // Truncated JSON gives null instead of throwing, so callers have to check the result
        // before using it.
        assertNull(JsonHelper.getInstance().parse("{\"url\":", AppCoreDownloadInfo.class));
    }
}
