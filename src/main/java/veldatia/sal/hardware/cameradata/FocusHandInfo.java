package veldatia.sal.hardware.cameradata;

/**
 * Has no fields, so an instance carries no hand position.
 */
public class FocusHandInfo {
}
