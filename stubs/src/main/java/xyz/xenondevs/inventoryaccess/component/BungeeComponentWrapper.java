// Stand-in for InvUI's InventoryAccess (not the real library).
package xyz.xenondevs.inventoryaccess.component;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class BungeeComponentWrapper implements ComponentWrapper {
    private final BaseComponent[] components;

    public BungeeComponentWrapper(BaseComponent[] components) {
        this.components = components;
    }

    @Override
    public String serializeToJson() {
        return ComponentSerializer.toString(components);
    }
}
