// Stand-in for InvUI (not the real library): a rectangle of slots holding items.
package xyz.xenondevs.invui.gui;

import xyz.xenondevs.invui.item.Item;

public class Gui {
    private final Item[] slots;

    private Gui(int size) {
        this.slots = new Item[size];
    }

    public static Gui empty(int width, int height) {
        return new Gui(width * height);
    }

    public int getSize() {
        return slots.length;
    }

    public void setItem(int index, Item item) {
        slots[index] = item;
    }

    public Item getItem(int index) {
        return index >= 0 && index < slots.length ? slots[index] : null;
    }
}
