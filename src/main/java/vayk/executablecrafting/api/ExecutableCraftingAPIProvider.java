/*
 * Holds the one API instance that ExecutableCraftingAPI.get returns; register sets it and
 * unregister clears it back to null.
 */
package vayk.executablecrafting.api;

public final class ExecutableCraftingAPIProvider {

    static ExecutableCraftingAPI api;

    public static void register(ExecutableCraftingAPI api) {
        ExecutableCraftingAPIProvider.api = api;
    }

    public static void unregister() {
        api = null;
    }
}
