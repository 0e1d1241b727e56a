// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    /**
     * No limit on the count here, unlike Bukkit, which rejects a recipe that would grow past nine
     * ingredients.
     */
    public ShapelessRecipe addIngredient(int count, Material ingredient) {
        for (int i = 0; i < count; i++) ingredients.add(new ItemStack(ingredient));
        return this;
    }

    public List<ItemStack> getIngredientList() {
        List<ItemStack> copy = new ArrayList<>();
        for (ItemStack stack : ingredients) copy.add(stack.clone());
        return copy;
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
