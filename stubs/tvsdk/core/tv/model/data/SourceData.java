package tvsdk.core.tv.model.data;

/**
 * Stand-in for the TV SDK's source reference (name and index).
 */
public class SourceData {
    public final String name;
    public final int index;

    public SourceData(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public String toString() {
        return "SourceData{name=" + name + ", index=" + index + "}";
    }
}
