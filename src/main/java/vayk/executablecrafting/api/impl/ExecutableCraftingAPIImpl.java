/*
 * Supplies one eagerly created implementation of the API interface; it adds no methods of its own,
 * so getInstance only hands out that shared object.
 */
package vayk.executablecrafting.api.impl;

import vayk.executablecrafting.api.ExecutableCraftingAPI;

public class ExecutableCraftingAPIImpl implements ExecutableCraftingAPI {

    private static final ExecutableCraftingAPIImpl instance = new ExecutableCraftingAPIImpl();

    public static ExecutableCraftingAPIImpl getInstance() {
        return instance;
    }
}
