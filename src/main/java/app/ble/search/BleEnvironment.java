/*
 * Empty marker type; BleSearcher casts it to BleEnvironmentChecker to run the checks.
 */
package app.ble.search;

public interface BleEnvironment {

}
