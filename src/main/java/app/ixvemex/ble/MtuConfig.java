/*
 * Static MTU values shared across the app: onResponse resets mtuSize and MtuCallback sets both.
 */
package app.ixvemex.ble;

public class MtuConfig {
    public static int mtuSize = 23;
    public static int mtuAgreementSize = 16;
}
