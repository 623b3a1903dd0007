/*
 * Abstract base for commands that adds a display name, parse status codes and a hook for decoding
 * the device's reply payload.
 */
package app.ble.command2;

public abstract class BaseCommand extends BaseDiyCommand {

    public String name = "";


    public enum ParseStatus {
        ERROR_LENGTH,
        ERROR_TYPE,
        ERROR_PARSING,
        ERROR_CHECKSUM,
        OK
    }


    public abstract void parseResponse(byte[] bytes);


}
