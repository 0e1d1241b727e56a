// Stand-in for InvUI (not the real library).
package xyz.xenondevs.invui.item.impl;

import xyz.xenondevs.invui.item.Item;

public abstract class AbstractItem implements Item {
    /** The stand-in's windows read each item's provider whenever they are shown, so nothing is stale. */
    @Override
    public void notifyWindows() {
    }
}
