// Stand-in for the Bukkit API (not the real library): stacks of items, without a size limit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;

public class Inventory {
    private final List<ItemStack> contents = new ArrayList<>();

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            ItemStack same = contents.stream().filter(item::isSimilar).findFirst().orElse(null);
            // Merges into one similar stack with no maximum stack size, unlike Bukkit.
            if (same != null) same.setAmount(same.getAmount() + item.getAmount());
            else contents.add(item.clone());
        }
        // Always empty here; Bukkit returns the items that did not fit.
        return new HashMap<>();
    }

    /** Takes what it can of each item; what could not be taken comes back, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int wanted = items[i].getAmount();
            for (ItemStack stack : new ArrayList<>(contents)) {
                if (wanted == 0 || !stack.isSimilar(items[i])) continue;
                int taken = Math.min(wanted, stack.getAmount());
                stack.setAmount(stack.getAmount() - taken);
                wanted -= taken;
                if (stack.getAmount() == 0) contents.remove(stack);
            }
            if (wanted > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(wanted);
                left.put(i, rest);
            }
        }
        return left;
    }

    public boolean contains(Material material, int amount) {
        int count = 0;
        for (ItemStack stack : contents) if (stack.getType() == material) count += stack.getAmount();
        return count >= amount;
    }

    public ItemStack[] getContents() {
        return contents.stream().map(ItemStack::clone).toArray(ItemStack[]::new);
    }
}
