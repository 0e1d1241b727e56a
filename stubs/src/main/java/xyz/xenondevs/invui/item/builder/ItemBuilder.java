// Stand-in for InvUI (not the real library).
package xyz.xenondevs.invui.item.builder;

import java.util.ArrayList;
import java.util.List;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.item.ItemProvider;

public class ItemBuilder implements ItemProvider {
    private final Material material;
    private String displayName;
    private List<ComponentWrapper> lore = new ArrayList<>();
    private final List<ItemFlag> itemFlags = new ArrayList<>();

    public ItemBuilder(Material material) {
        this.material = material;
    }

    public ItemBuilder setDisplayName(BaseComponent... displayName) {
        this.displayName = BaseComponent.toLegacyText(displayName);
        return this;
    }

    public ItemBuilder setLore(List<ComponentWrapper> lore) {
        this.lore = lore;
        return this;
    }

    public ItemBuilder addItemFlags(ItemFlag... flags) {
        itemFlags.addAll(List.of(flags));
        return this;
    }

    /**
     * Only the material and display name reach the stack; the lore and item flags set on this
     * builder are dropped, while InvUI applies both.
     */
    @Override
    public ItemStack get() {
        ItemStack stack = new ItemStack(material);
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(displayName);
            stack.setItemMeta(meta);
        }
        return stack;
    }
}
