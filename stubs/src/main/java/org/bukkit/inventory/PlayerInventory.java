// Stand-in for the Bukkit API: 36 slots, the held hotbar slot, and armour (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[36];
    private ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    /**
     * The armour is kept here, whereas Bukkit's clear empties it too.
     */
    public void clear() { Arrays.fill(items, null); }
    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setArmorContents(ItemStack[] newArmor) { armor = newArmor == null ? new ItemStack[4] : newArmor.clone(); }
    public void setBoots(ItemStack item) { armor[0] = item; }
    public void setLeggings(ItemStack item) { armor[1] = item; }
    public void setChestplate(ItemStack item) { armor[2] = item; }
    public void setHelmet(ItemStack item) { armor[3] = item; }
    public int getHeldItemSlot() { return heldItemSlot; }
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    public ItemStack getItemInMainHand() { return items[heldItemSlot] == null ? new ItemStack(Material.AIR) : items[heldItemSlot]; }

    public void addItem(ItemStack... added) {
        for (ItemStack item : added) {
            // There is no stacking, and when full the item is dropped unreported, whereas Bukkit
            // returns leftovers.
            int free = Arrays.asList(items).indexOf(null);
            if (free >= 0) items[free] = item;
        }
    }
}
