package tvsdk.core.tv.model.data;

/**
 * Stand-in for the TV SDK's CA card data.
 */
public class CaCardData {
    public String number;
    public int status;
    public int type;
}
