// Stand-in for the Bukkit API (not the real library): a crafting grid holding one recipe.
package org.bukkit.inventory;

public class CraftingInventory extends Inventory {
    private final Recipe recipe;
    private ItemStack result;

    public CraftingInventory(Recipe recipe) {
        this.recipe = recipe;
        this.result = recipe.getResult();
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public ItemStack getResult() {
        return result == null ? null : result.clone();
    }

    public void setResult(ItemStack newResult) {
        this.result = newResult == null ? null : newResult.clone();
    }
}
