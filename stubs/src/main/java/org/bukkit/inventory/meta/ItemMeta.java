// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory.meta;

import java.util.Objects;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * A plain class here; in Bukkit ItemMeta is an interface whose instances come from the server.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private final PersistentDataContainer container = new PersistentDataContainer();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        container.copyTo(copy.container, true);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta m && Objects.equals(m.displayName, displayName) && m.container.equals(container);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, container);
    }
}
