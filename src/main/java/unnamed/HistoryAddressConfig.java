/*
 * Holds one public static key string for the saved address history.
 */
package unnamed;

public class HistoryAddressConfig {
    public static String HISTORY_ADDRESS_KEY = "sp_history_address";
}
