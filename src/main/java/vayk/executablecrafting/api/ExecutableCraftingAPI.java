package vayk.executablecrafting.api;

/**
 * get returns the registered API, or null while the plug-in is disabled.
 */
public interface ExecutableCraftingAPI {

    static ExecutableCraftingAPI get() {
        return ExecutableCraftingAPIProvider.api;
    }
}
