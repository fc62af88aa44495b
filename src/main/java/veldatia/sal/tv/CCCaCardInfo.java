package veldatia.sal.tv;

/**
 * CA card of the TV.
 */
public class CCCaCardInfo {
    /**
     * Mutable, with Java defaults until set: a null number, and zero status and type.
     */
    public String cardNumber;
    public int cardStatus;
    public int cardType;
}
