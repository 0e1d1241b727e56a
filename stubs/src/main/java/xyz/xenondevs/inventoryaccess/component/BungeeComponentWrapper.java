// Stand-in for InvUI's InventoryAccess (not the real library): holds a text, such as a lore line.
package xyz.xenondevs.inventoryaccess.component;

import net.md_5.bungee.api.chat.BaseComponent;

public class BungeeComponentWrapper implements ComponentWrapper {
    private final BaseComponent[] components;

    public BungeeComponentWrapper(BaseComponent[] components) {
        this.components = components;
    }
}
