// Stand-in for InvUI's InventoryAccess (not the real library).
package xyz.xenondevs.inventoryaccess.component;

public interface ComponentWrapper {
}
